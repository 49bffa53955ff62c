/*
 * Shows a future's daily figures: high, low, open, previous close, change and change rate.
 * initData reads the code stored by newInstance and calls loadDetail, which requests
 * ApiUrls.futuresMarketUrl with the code appended. On success the reply is parsed into detail and
 * passed to showDetail, which writes the values into the six bound TextViews and colours the
 * change red or green. A failure shows a snackbar. The refresh hooks called from onResume, onPause
 * and setUserVisibleHint have empty bodies, so the figures load once per initData call.
 */
package com.norratra.ui.frag.kline;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.R;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.format.MoneyFormat;
import com.norratra.model.future.FutureDetailModel;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.base.FragBase;

import java.math.BigDecimal;

public class FragFutureKLineHand extends FragBase {
    @BindView(R.id.tv_hightprice)
    TextView tvHightprice;
    @BindView(R.id.tv_lowprice)
    TextView tvLowprice;
    @BindView(R.id.tv_openprice)
    TextView tvOpenprice;
    @BindView(R.id.tv_yesterdayprice)
    TextView tvYesterdayprice;
    @BindView(R.id.tv_updown)
    TextView tvUpdown;
    @BindView(R.id.tv_updownspeed)
    TextView tvUpdownspeed;
    private FutureDetailModel detail;
    private String code;

    public static FragFutureKLineHand newInstance(String code) {

        FragFutureKLineHand fragment = new FragFutureKLineHand();
        Bundle bundle = new Bundle();
        bundle.putString("bundle_data", code);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void startRefresh() {
    }

    private void stopRefresh(){
    }

    private void showDetail(FutureDetailModel detail){
        // Returns without touching any view if the fragment is detached, there is no model, or the
        // high, change or rate view is unbound, because the later lines write to those three
        // without further checks.
        if (getActivity()==null|| detail==null||tvHightprice==null||tvUpdown==null||tvUpdownspeed==null){
            return;
        }
        if (tvLowprice!=null)
        tvLowprice.setText(detail.getLowPrice().toPlainString());
        if (tvOpenprice!=null)
        tvOpenprice.setText(detail.getOpenPrice().toPlainString());
        // The previous close, high, change and rate are written only inside this block, so all
        // four are skipped while tvYesterdayprice is null, even though low and open are still set.
        if (tvYesterdayprice!=null) {
            tvYesterdayprice.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_second));
            tvYesterdayprice.setText(detail.getClosePrice().toPlainString());
            // A change of zero or more is shown in red and a negative change in green; for
            // example, 0 and 1.5 give red and -0.2 gives green.
            if (detail.getUpDropPrice().compareTo(new BigDecimal(0))>=0) {
                tvUpdown.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
                tvUpdownspeed.setTextColor(ContextCompat.getColor(getActivity(), R.color.red));
            } else {
                tvUpdown.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
                tvUpdownspeed.setTextColor(ContextCompat.getColor(getActivity(), R.color.green));
            }
            tvHightprice.setText(detail.getHighPrice().toPlainString());
        // The rate goes through MoneyFormat.formatPercent, while the prices use toPlainString so
        // no exponent notation appears.
        tvUpdownspeed.setText(MoneyFormat.formatPercent(detail.getUpDropSpeed()));
        tvUpdown.setText(detail.getUpDropPrice().toPlainString());
        }
    }
    private void loadDetail(){
        NetworkClient.getInstance(getActivity()).sendRequest(
                ApiUrls.futuresMarketUrl + code, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int statusCode) {
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The reply can arrive after the fragment has left its activity, and in
                        // that case it is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        detail = ResponseParser.parseFutureDetail(json);
                        if (detail != null ){
                            showDetail(detail);
                        }

                    }

                    @Override
                    public void onFailure(String errMsg) {
                        if (getActivity() == null) {
                            return;
                        }
                        showSnackbar(errMsg, false);
                    }
                });
    }
    @Override
    protected void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_future_kline_hand;
    }


    @Override
    protected void initData() {
        // With no arguments, or when the fragment is not attached, nothing is requested and code
        // stays null.
        if (getArguments() == null || !isAdded()) {
            return;
        }
        code = getArguments().getString("bundle_data");
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isReady comes from the base class, and either branch reaches only the empty refresh
        // hooks.
        if (isVisibleToUser && isReady) {
            startRefresh();
        } else {
            stopRefresh();
        }
    }
}
