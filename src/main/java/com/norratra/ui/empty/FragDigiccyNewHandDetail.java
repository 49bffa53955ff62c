/*
 * Lists articles for one guide group and opens a web article page for a tapped row. initView reads
 * a group id and type from the hosting activity's bundle_data extra, sets up the list and calls
 * loadData once; both pull gestures are off, so nothing reloads it. loadData sends those two
 * values with fixed paging to the search endpoint, and onSuccess rebinds dataList to the parsed
 * result and passes it to the adapter.
 */
package com.norratra.ui.empty;

import app.log.Logger;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.DigiccyNewsAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyNewsModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragDigiccyNewHandDetail extends FragBase {
    private List<DigiccyNewsModel> dataList;
    private DigiccyNewsAdapter adapter;
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;
    /**
     * Value that the guide list pages put under id; sent as guideType.
     */
    private int guideType;
    /**
     * Read from the same bundle; both guide list pages shown here pass 3.
     */
    private int newsType;
    @Override
    public int getLayoutId() {
        return R.layout.frag_info_news;
    }

    @Override
    protected void initView() {
        // The activity intent must carry a bundle_data extra, or getBundleExtra returns null and
        // this line throws; a missing key inside it reads as 0.
        guideType=getActivity().getIntent().getBundleExtra("bundle_data").getInt("id");
        newsType=getActivity().getIntent().getBundleExtra("bundle_data").getInt("type");
        dataList = new ArrayList<>();
        adapter = new DigiccyNewsAdapter(getActivity(), dataList);
        infoNewsXlv.setAdapter(adapter);
        infoNewsXlv.setPullLoadEnable(false);
        infoNewsXlv.setPullRefreshEnable(false);
        infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position n maps to entry n-1 and position 0 is ignored, so position 2 opens the
                // second article.
                if (0 != position && position <= dataList.size()) {
                    // Concatenating with an empty string turns the id and type into strings,
                    // matching putString.
                    bundle.putString("id", ""+dataList.get(position - 1).getId());
                    bundle.putString("type", ""+dataList.get(position - 1).getType());
                    openPageWithBundle(ActWebFutureNews.class,bundle);
                }
            }
        });
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    private void loadData(){

        HashMap<String,String> map =new HashMap<>();
        map.put("guideType",""+guideType);
        map.put("type",""+newsType);
        map.put("pageSize","30");
        // Asks for currentPage 1 with pageSize 30; no other page is ever requested here.
        map.put("currentPage","1");

        NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.knowledgeSearchUrl, map, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (getActivity() == null) {
                    return;
                }
                Logger.log(data);
                // Rebinding the field keeps the click handler indexing the same list the adapter
                // now shows.
                dataList=(ArrayList) ResponseParser.parseDigiccyNewsList(data);
                adapter.setItems(dataList);
                infoNewsXlv.stopRefresh();
            }

            @Override
            public void onFailure(String error) {
                if (getActivity() == null) {
                    return;
                }
            }

            @Override
            public void onStatus(int status) {

            }

        });
    }

}
