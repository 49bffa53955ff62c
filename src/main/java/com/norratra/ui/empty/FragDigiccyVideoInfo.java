/*
 * Shows videos read from a fixed public feed and opens a web page for a tapped video. initView
 * creates the list and adapter, hooks up pull-to-refresh and taps, then calls loadVideos, and each
 * later refresh calls loadVideos again. dataList stays the list object the adapter was built with;
 * loadVideos refills it in place and trims its head. On failure the error text appears in a
 * snackbar and the list keeps what it already held.
 */
package com.norratra.ui.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.norratra.adapter.DigiccyVideoAdapter;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.digiccy.DigiccyVideoModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;

public class FragDigiccyVideoInfo extends FragBase {
    private DigiccyVideoAdapter adapter;
    /**
     * Shared with the adapter from initView on; only its contents change, never the reference.
     */
    private ArrayList<DigiccyVideoModel> dataList;
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;

    public FragDigiccyVideoInfo() {
    }

    public int getLayoutId() {
        return R.layout.frag_info_news;
    }

    protected void initView() {
        this.dataList = new ArrayList();
        this.adapter = new DigiccyVideoAdapter(this.getActivity(), this.dataList);
        this.infoNewsXlv.setAdapter(this.adapter);
        // Only load-more is turned off; pull-to-refresh stays enabled and drives onRefresh below.
        this.infoNewsXlv.setPullLoadEnable(false);
        this.infoNewsXlv.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefresh() {
                FragDigiccyVideoInfo.this.loadVideos("");
            }
        });
        this.infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position 0 is ignored and position n reads entry n-1 of the trimmed list, so
                // tapping position 1 opens the first video left after trimming.
                if(0 != position && position <= FragDigiccyVideoInfo.this.dataList.size()) {
                    // The web page receives the video's URL under the key id.
                    bundle.putSerializable("id", ((DigiccyVideoModel)FragDigiccyVideoInfo.this.dataList.get(position - 1)).getVideoUrl());
                    FragDigiccyVideoInfo.this.openPageWithBundle(ActWebNewsDetail.class, bundle);
                }

            }
        });
        this.loadVideos("");
    }

    public void loadVideos(String url) {
        final String finalUrl = "http://news-feed.example/json/videolist.json";

        NetworkClient.getInstance(this.getActivity()).getPublic(finalUrl, null, new HttpCallback() {
            public void onSuccess(String data) {
                // The reply may come after the fragment has left its activity; then nothing is
                // touched.
                if(FragDigiccyVideoInfo.this.getActivity() != null) {
                    ArrayList list = (ArrayList) ResponseParser.parseDigiccyVideoList(data);
                    // A null parse result keeps the current entries, yet setItems and stopRefresh
                    // still run, so a pull-to-refresh indicator still ends.
                    if (list != null) {
                        // Each load reads the whole feed, so it replaces the entries shown.
                        FragDigiccyVideoInfo.this.dataList.clear();
                        FragDigiccyVideoInfo.this.dataList.addAll(list);

                        // once more than seven videos are loaded, the first seven are dropped
                        if(dataList.size() > 7) {
                            // Removing index 0 seven times shifts the list each time, so a feed of
                            // 10 leaves its former 8th to 10th items; a feed of exactly 7 keeps
                            // all seven, since the check needs more than 7.
                            for(int i = 0; i < 7; ++i) {
                                dataList.remove(0);
                            }
                        }
                    }


                    adapter.setItems(dataList);
                    infoNewsXlv.stopRefresh();
                }
            }

            public void onFailure(String error) {
                if(FragDigiccyVideoInfo.this.getActivity() != null) {
                    FragDigiccyVideoInfo.this.showSnackbar(error, false);
                    // Both indicators are stopped so neither stays visible after a failed request.
                    FragDigiccyVideoInfo.this.infoNewsXlv.stopRefresh();
                    FragDigiccyVideoInfo.this.infoNewsXlv.stopLoadMore();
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
