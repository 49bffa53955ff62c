/*
 * Shows the signed-in user's bank cards in a list and lets the user open BindingActivity to add
 * one. Each onResume checks youguApp's stored info model and then either fetches the card list or
 * closes the screen, so a card bound on another screen appears when the user comes back. The view
 * lookups in initView must run before initData and initListener, because both use the fields set
 * there.
 */
package com.norratra.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.adapter.BankDetailAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseActivity;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.BankModel;
import com.norratra.parser.ResponseParser;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

// 我的银行卡Activity
public class MyBankCardActivity extends BaseActivity {
    private LinearLayout addCardLayout;
    private ListView bankListView;
    private BankDetailAdapter adapter;
    private RelativeLayout breakLayout;
    private RelativeLayout rightLayout;
    private TextView titleText;
    /**
     * Replaced by a freshly parsed list on every successful fetch; it is read only when building
     * the adapter.
     */
    private List<BankModel> bankCards;
    private ImageView topImage;
    // 显示银行卡数据
    private void loadBankCards() {
        NetworkClient.getInstance(getHostActivity())
                .sendRequest(ApiUrls.myBankCardListUrl, HttpMethod.GET, null, new HttpCallback() {
                    @Override
                    public void onStatus(int status) {
                        // Status values 0, 1 and 2 all end at LoginActivity. Value 1 first shows a
                        // string-resource tip, and value 2 first shows a toast saying the account
                        // is frozen. Any other value does nothing here.
                        if (status == 0) {
                            navigateTo(LoginActivity.class);
                        } else if (status == 1) {
                            showTip(R.string.loginout_tip_other, false);
                            navigateTo(LoginActivity.class);
                        } else if (status == 2) {
                            Toast.makeText(MyBankCardActivity.this, "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                            navigateTo(LoginActivity.class);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // 成功
                        bankCards = ResponseParser.parseBankList(response);
                        // An empty list closes the screen instead of showing an empty ListView.
                        if (bankCards.size() > 0) {
                            adapter = new BankDetailAdapter(MyBankCardActivity.this, bankCards);
                            bankListView.setAdapter(adapter);
                        } else {
                            closeActivity();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // A failure only shows a tip, and the list keeps whatever adapter it
                        // already had.
                        showTip(errorMsg, false);
                    }

                });
    }

    @Override
    protected void initView() {
        bankListView = (ListView) findViewById(R.id.lv);
        addCardLayout = (LinearLayout) findViewById(R.id.detail_add_car);
        titleText = (TextView) findViewById(R.id.title_le);
        breakLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);
        breakLayout.setVisibility(View.VISIBLE);
        rightLayout = (RelativeLayout) findViewById(R.id.seek_right);
        topImage=(ImageView)findViewById(R.id.img_top_tight);
    }

    @Override
    protected void initData() {
        titleText.setText("我的银行卡");
        rightLayout.setVisibility(View.VISIBLE);
        // The right title-bar slot shows the add-card image, and its click opens the same
        // BindingActivity as the add-card row.
        topImage.setImageDrawable(getResources().getDrawable(R.drawable.add_card));
    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_my_bank_card, null);
    }

    @Override
    protected void initListener() {
        addCardLayout.setOnClickListener(this);
        breakLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_add_car:
                // 跳转到绑定银行卡
                navigateTo(BindingActivity.class);
                break;
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.seek_right:
                navigateTo(BindingActivity.class);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so that Umeng analytics can time the page session.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // A null info model means no login is stored, so the screen closes without sending any
        // request.
        if (youguApp.getInstance().loadInfoModel() != null) {
            // 显示银行卡信息
            loadBankCards();
        } else {
            closeActivity();
        }
        MobclickAgent.onResume(this);
    }
}
