/*
 * Lists the user's promoted users in pages of 10, with pull-to-refresh and load-more. onRefresh,
 * which also runs on every resume, clears the list and requests page 0, while onLoadMore advances
 * the page counter and appends the next page. Success and failure both end in resetListState,
 * which only stops the indicators, so load-more stays available even after a short last page.
 */
package com.norratra.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norratra.adapter.UserAdapter;
import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.GeneralizeUserModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的用户
 *
 */
public class MyuserFragment extends BaseFargment implements XListView.XListViewListener {

    private LinearLayout listLayout;
    private LinearLayout noDataLayout;
    private XListView userList;
    private List<GeneralizeUserModel> users;
    private UserAdapter adapter;
    /**
     * Current page of this instance; starts at 0, the first page, and a refresh restarts there.
     */
    private int page = 0;


    /**
     * Stops both spinners and stamps a fixed "just now" refresh time; it never sets a no-more-data
     * state.
     */
    private void resetListState() {
        userList.stopRefresh();
        userList.stopLoadMore();
        userList.setRefreshTime("刚刚");
    }

    @Override
    protected void initView() {
        userList = (XListView) findView(R.id.user_listview);
        listLayout = (LinearLayout) findView(R.id.listview_layout);
        noDataLayout = (LinearLayout) findView(R.id.nodate_layout);
        users = new ArrayList<>();
        // The adapter gets this same list, so rows added in loadUsers show after
        // notifyDataSetChanged.
        adapter = new UserAdapter(getActivity(), users);
        userList.setAdapter(adapter);
    }


    @Override
    public void onLoadMore() {
        // For example, after page 0 has loaded, one pull asks for page 1.
        page++;
        loadUsers(page+"");
    }

    @Override
    protected void initData() {
        userList.setXListViewListener(this);
        userList.setPullLoadEnable(true);
        userList.setPullRefreshEnable(true);

    }

    /**
     * Page size is fixed at 10; the page number arrives as a string.
     */
    public void loadUsers(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", "10");
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.userPromotionPagesUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                if (reason == 0) {
                    navigateTo(LoginActivity.class);
                } else if (reason == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                }else if (reason == 2) {
                    if (getActivity() != null) Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String data) {
                // Results are always appended; onRefresh clears the list before reloading.
                for(GeneralizeUserModel user : ResponseParser.parseGeneralizeUserList(data)) {
                    users.add(user);
                }
                // An empty later page keeps the list visible, because the check uses the total
                // rows held.
                if (users.size() > 0) {
                    adapter.notifyDataSetChanged();
                    listLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                } else {
                    listLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                resetListState();
            }

            // The page counter stays where onLoadMore put it, so the next load-more asks for the
            // page after it.
            @Override
            public void onFailure(String msg) {
                resetListState();
                showTip(msg,false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.myuser;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        users.clear();
        adapter.notifyDataSetChanged();
        // Refresh starts at page 0, the same page as the first load.
        page=0;
        loadUsers(page+"");

    }

    /**
     * Handles only the login view id; clicks from any other view do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                navigateTo(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the list and reloads from the first page.
        onRefresh();

    }
}
