/*
 * Shows the account page for the stored user and opens account activities from its rows. Each time
 * the page becomes visible, loadCurrent shows the stored InfoModel at once and then requests the
 * current publisher. A parsed reply replaces the stored model, and a status callback opens the
 * login page. ROWS and PAGES map each tapped row to the activity it opens.
 */
package com.norratra.ui.frag.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.check.Validator;
import com.norratra.model.InfoModel;
import com.norratra.my.AccountActivity;
import com.norratra.my.AccountChargeActivity;
import com.norratra.my.DetailActivity;
import com.norratra.my.FeedBackActivityNew;
import com.norratra.my.GeneralizeActivity;
import com.norratra.my.MyHoldActivity;
import com.norratra.my.NoticeMessageActivity;
import com.norratra.my.SetUpActivity;
import com.norratra.my.WithdrawActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.ui.act.mine.ConsumptRecordActivity;
import com.norratra.ui.act.mine.RechargeRecordActivity;
import com.norratra.ui.act.mine.WithdrawalRecordActivity;
import com.norratra.ui.base.FragBase;

import java.util.HashMap;

/**
 * The hub's my tab: the login button while nobody is logged in; otherwise the current user,
 * fetched and stored each time the page shows, and one row for each account page.
 */
public class FragMine extends FragBase implements View.OnClickListener {
    /**
     * ROWS[i] opens PAGES[i], so both arrays must keep the same length and order.
     */
    private static final int[] ROWS = {R.id.row_account, R.id.row_setup, R.id.row_charge, R.id.row_withdraw,
            R.id.row_detail, R.id.row_recharge_record, R.id.row_withdrawal_record, R.id.row_consumpt_record,
            R.id.row_hold, R.id.row_notice, R.id.row_generalize, R.id.row_feedback};
    private static final Class<?>[] PAGES = {AccountActivity.class, SetUpActivity.class, AccountChargeActivity.class,
            WithdrawActivity.class, DetailActivity.class, RechargeRecordActivity.class, WithdrawalRecordActivity.class,
            ConsumptRecordActivity.class, MyHoldActivity.class, NoticeMessageActivity.class, GeneralizeActivity.class,
            FeedBackActivityNew.class};

    /**
     * These are shown in turn: noLoginLayout when no user is stored, mineLayout otherwise.
     */
    private View noLoginLayout, mineLayout;
    private TextView phoneText, balanceText;

    @Override
    public int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initView() {
        noLoginLayout = rootView.findViewById(R.id.nologin_layout);
        mineLayout = rootView.findViewById(R.id.layout_mine);
        phoneText = (TextView) rootView.findViewById(R.id.tv_phone);
        balanceText = (TextView) rootView.findViewById(R.id.tv_balance);
        // The login button and every row share onClick, which tells them apart by view id.
        rootView.findViewById(R.id.login).setOnClickListener(this);
        for (int row : ROWS) {
            rootView.findViewById(row).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on resume only while the page is shown; a hidden fragment is refreshed when
        // onHiddenChanged reports it visible.
        if (!isHidden()) {
            loadCurrent();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCurrent();
        }
    }

    /** Shows the stored user, then fetches the current one and stores it with the stored token. */
    private void loadCurrent() {
        final InfoModel stored = youguApp.getInstance().loadInfoModel();
        // A null stored model means nobody is logged in, so the login layout shows and no request
        // is sent.
        noLoginLayout.setVisibility(stored == null ? View.VISIBLE : View.GONE);
        mineLayout.setVisibility(stored == null ? View.GONE : View.VISIBLE);
        if (stored == null) {
            return;
        }
        // The stored data appears at once, before the request answers.
        show(stored);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.currentPublisherUrl, HttpMethod.GET, new HashMap<String, String>(), new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                InfoModel current = ResponseParser.parseInfo(result);
                // Ignored when parsing gives null or isReady is false.
                if (current != null && isReady) {
                    // The fetched model takes the stored token before it is saved, so the saved
                    // user keeps the same token.
                    current.setToken(stored.getToken());
                    youguApp.getInstance().saveInfoModel(current);
                    show(current);
                }
            }

            @Override
            public void onFailure(String message) {
            }

            @Override
            public void onStatus(int status) {
                // Any status value opens the login page.
                if (isReady) {
                    openPage(LoginActivity.class);
                }
            }
        });
    }

    private void show(InfoModel user) {
        phoneText.setText(user.getPhone());
        balanceText.setText(Validator.formatDecimal("#,##0.00", user.getAvailableBalance()));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        // The login button is not in ROWS, so it is handled first.
        if (view.getId() == R.id.login) {
            openPage(LoginActivity.class);
            return;
        }
        // Row ids are distinct, so at most one index matches and one page opens; every row gets
        // the same extras.
        for (int i = 0; i < ROWS.length; i++) {
            if (view.getId() == ROWS[i]) {
                Bundle extras = new Bundle();
                // NoticeMessageActivity opens on its notices tab.
                extras.putInt("where", 0);
                // The cast is unchecked because PAGES is typed Class<?>[], so each entry must be
                // an Activity class.
                openPageWithBundle((Class<? extends Activity>) PAGES[i], extras);
            }
        }
    }
}
