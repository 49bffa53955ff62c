/*
 * Shows news items read from a fixed public feed and opens a web detail page for a tapped item.
 * initView creates the list and adapter, hooks up pull-to-refresh and taps, then calls loadNews,
 * and each later refresh calls loadNews again. dataList stays the list object the adapter was
 * built with; loadNews refills it in place. On failure the error text appears in a snackbar and
 * the list keeps what it already held.
 */
package com.norratra.ui.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.DigiccyInfoAdapter;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyInfoModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;

public class FragDigiccyInfo extends FragBase {
    private DigiccyInfoAdapter adapter;
    /**
     * Shared with the adapter from initView on; only its contents change, never the reference.
     */
    private ArrayList<DigiccyInfoModel> dataList;
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;

    public FragDigiccyInfo() {
    }

    public int getLayoutId() {
        return R.layout.frag_info_news;
    }

    protected void initView() {
        this.dataList = new ArrayList();
        this.adapter = new DigiccyInfoAdapter(this.getActivity(), this.dataList);
        this.infoNewsXlv.setAdapter(this.adapter);
        // Only load-more is turned off; pull-to-refresh stays enabled and drives onRefresh below.
        this.infoNewsXlv.setPullLoadEnable(false);
        this.infoNewsXlv.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                FragDigiccyInfo.this.loadNews("");
            }
        });
        this.infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position 0 is ignored and position n reads entry n-1, so tapping position 3
                // opens the third news item; taps beyond the data do nothing.
                if(0 != position && position <= FragDigiccyInfo.this.dataList.size()) {
                    // The detail page receives the item's URL under the key id.
                    bundle.putSerializable("id", ((DigiccyInfoModel)FragDigiccyInfo.this.dataList.get(position - 1)).getUrl());
                    FragDigiccyInfo.this.openPageWithBundle(ActWebNewsDetail.class, bundle);
                }

            }
        });
        this.loadNews("");
    }

    public void loadNews(String url) {
        final String finalUrl = "http://news-feed.example/news.json";

        NetworkClient.getInstance(this.getActivity()).getPublic(finalUrl, null, new HttpCallback() {
            public void onSuccess(String data) {
                // The reply may come after the fragment has left its activity; then nothing is
                // touched.
                if(FragDigiccyInfo.this.getActivity() != null) {
                    ArrayList list = (ArrayList) ResponseParser.parseDigiccyInfoList(data);
                    // A null parse result keeps the current entries, yet setItems and stopRefresh
                    // still run, so a pull-to-refresh indicator still ends.
                    if (list != null) {
                        // Each load reads the whole feed, so it replaces the entries shown.
                        FragDigiccyInfo.this.dataList.clear();
                        FragDigiccyInfo.this.dataList.addAll(list);
                    }


                    adapter.setItems(dataList);
                    infoNewsXlv.stopRefresh();
                }
            }

            public void onFailure(String error) {
                if(FragDigiccyInfo.this.getActivity() != null) {
                    FragDigiccyInfo.this.showSnackbar(error, false);
                    // Both indicators are stopped so neither stays visible after a failed request.
                    FragDigiccyInfo.this.infoNewsXlv.stopRefresh();
                    FragDigiccyInfo.this.infoNewsXlv.stopLoadMore();
                }
            }

            public void onStatus(int code) {
            }
        });
    }

    public void onResume() {
        super.onResume();
    }

    public void onStop() {
        super.onStop();
    }
}
