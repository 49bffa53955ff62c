/*
 * Shows the child entries of the first group in the guide-type list and opens a detail page for a
 * tapped entry. initView builds an empty list and adapter, wires the tap handler and then calls
 * loadData. The network callback later points dataList at the fetched children and hands that list
 * to the adapter. The tap handler reads the dataList field at tap time, so it indexes the same
 * list the adapter was last given.
 */
package com.norratra.ui.empty;

import app.log.Logger;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.NewHandAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyNewHandModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.ActCommonFutrue;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragDigiccyNewHands extends FragBase {
    private NewHandAdapter adapter;
    /**
     * Starts as the empty list the adapter is built with; onSuccess rebinds this reference to
     * group 0's child list rather than copying into it.
     */
    private List<DigiccyNewHandModel.ChildBean> dataList;
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;
    @Override
    public int getLayoutId() {
        return R.layout.frag_info_news;
    }

    @Override
    protected void initView() {


        dataList = new ArrayList<>();
        adapter = new NewHandAdapter(getActivity(), dataList);
        infoNewsXlv.setAdapter(adapter);
        // Both pull gestures are off, so the one loadData call in initView is the only load this
        // page makes.
        infoNewsXlv.setPullLoadEnable(false);
        infoNewsXlv.setPullRefreshEnable(false);

        infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position 0 is ignored and position n reads entry n-1, so tapping position 1
                // opens dataList.get(0); taps past the data do nothing.
                if (0 != position && position <= dataList.size()) {
                    // FragDigiccyNewHandDetail reads id and type back from its activity's
                    // bundle_data extra as guideType and newsType.
                    bundle.putInt("id", dataList.get(position - 1).getValue());
                    bundle.putInt("type", 3);
                    launchIntent(ActCommonFutrue.createIntent(getActivity(), FragDigiccyNewHandDetail.class, dataList.get(position - 1).getName(), bundle), false);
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
        NetworkClient.getInstance(getActivity()).getWithAppHeaders(ApiUrls.guideTypeListUrl, null, new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The reply can arrive after the fragment has left its activity; the early return
                // then skips every update.
                if (getActivity() == null) {
                    return;
                }
                Logger.log(data);
                ArrayList<DigiccyNewHandModel> list=(ArrayList) ResponseParser.parseDigiccyNewHandList(data);
                // this page shows the children of the first guide group
                if (list != null && !list.isEmpty()){
                    // An empty or null result skips this, so dataList keeps its earlier reference
                    // and setItems shows that list again.
                    dataList=list.get(0).getChild();
                }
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
