/*
 * Shows a paged list of messages with unread dots and sends a read mark when a row is tapped.
 * loadMessages fetches 10 per page into the messages list that it shares with the inner adapter:
 * page 0 replaces the contents and later pages append. This instance's page counter is advanced by
 * onLoadMore, stepped back on failure and reset by refresh and resume. initView must run before
 * initData, because initData builds the adapter on the views that initView found.
 */
package com.norratra.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norratra.api.ApiUrls;
import com.norratra.api.HttpMethod;
import com.norratra.app.LoginActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.InfoModel;
import com.norratra.model.MessagePartModel;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends  BaseFargment implements XListView.XListViewListener {

    private LinearLayout noDataLayout;
    private XListView messageList;
    private List<MessagePartModel> messages;
    private MessageAdapter adapter;
    /**
     * Page last requested by this instance; 0 is the first page.
     */
    private int page = 0;
    private Button releaseButton;

    /**
     * Sends page and size as query parameters; responses are applied only while the fragment is
     * attached.
     */
    private void loadMessages(String page,String size,String type) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.messagingPagesAdminUrl, HttpMethod.GET, params, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                // Clears the saved InfoModel for every status code, even when the fragment is
                // detached, so later loadInfoModel checks such as HoldsFragment's find no login.
                youguApp.getInstance().saveInfoModel((InfoModel) null);
                if (getActivity()!=null){
                if (reason == 0) {
                    navigateTo(LoginActivity.class);
                } else if (reason == 1) {
                    showTip(R.string.loginout_tip_other,false);
                    navigateTo(LoginActivity.class);
                }else if (reason == 2) {
                    Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }}

            @Override
            public void onSuccess(String data) {
                if (getActivity()!=null) {
                    // Checks the current page field when the response arrives: page 0 drops the
                    // old rows, and later pages append.
                    if (MessageFragment.this.page == 0) {
                        messages.clear();
                    }
                    for (MessagePartModel m : ResponseParser.parseMessagePartList(data)) {
                        messages.add(m);
                    }
                    if (messages.size() > 0) {
                        messageList.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        adapter.setMessages(messages);
                        adapter.notifyDataSetChanged();
                    } else {
                        messageList.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                    // Counts only this page's rows, so fewer than 10 marks the end; for example, 4
                    // rows leads to showNoMoreData.
                    updateListState(ResponseParser.parseMessagePartList(data).size());
                }
            }

            // Failures stop the refresh and load-more indicators, step the page back and show the message.
            @Override
            public void onFailure(String msg) {
                if (MessageFragment.this.page > 0) {
                    // The step back happens for any page above 0, whatever page this request asked
                    // for.
                    MessageFragment.this.page--;
                }
                if (getActivity()!=null) {
                    messageList.stopRefresh();
                    messageList.stopLoadMore();
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Settles the list after a successful load: 0 to 9 rows gives the no-more-data footer, and 10
     * or more keeps load-more enabled.
     */
    private void updateListState(int index) {
        messageList.stopRefresh();
        if (index >= 0 && index < 10) {
            messageList.showNoMoreData();
        } else {
            messageList.stopLoadMore();
        }
    }

    /**
     * Posts a read mark with the message id appended to messagingReadUrl. Success and failure are
     * both ignored, so the row's dot keeps its state until a later load replaces the models.
     */
    private void markAsRead(String id) {
        NetworkClient.getInstance(getActivity()).sendRequest(ApiUrls.messagingReadUrl + id, HttpMethod.POST, null, new HttpCallback() {
            @Override
            public void onStatus(int reason) {
                if (getActivity()!=null) {
                    // Unlike in loadMessages, the saved InfoModel is cleared here only while the
                    // fragment is attached.
                    youguApp.getInstance().saveInfoModel((InfoModel) null);
                    if (reason == 0) {
                        navigateTo(LoginActivity.class);
                    } else if (reason == 1) {
                        showTip(R.string.loginout_tip_other,false);
                        navigateTo(LoginActivity.class);
                    }else if (reason == 2) {
                        Toast.makeText(getActivity(),"您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                        navigateTo(LoginActivity.class);
                    }
                }
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }


    @Override
    protected void initView() {
        messageList = (XListView) findView(R.id.message_list);
        noDataLayout = (LinearLayout) findView(R.id.nodate_layout);
        releaseButton=(Button) findView(R.id.bt_release_strategy);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadMessages(page+"","10","1");
    }

    @Override
    protected void initData() {
        // The list and adapter are created here rather than in initView, so they exist only after
        // initData has run; the adapter holds this same list object.
        messages = new ArrayList<>();
        messageList.setXListViewListener(this);
        messageList.setPullLoadEnable(true);
        adapter = new MessageAdapter(getActivity(),messages);
        messageList.setAdapter(adapter);
        // The layout's release button is hidden on this screen.
        releaseButton.setVisibility(View.GONE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onRefresh() {
        // Clears the rows and redraws at once, so the old rows vanish before the page-0 response
        // arrives.
        page=0;
        messages.clear();
        adapter.notifyDataSetChanged();
        loadMessages(page+"","10","1");
        }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 0; the old rows are replaced only when the response arrives.
        page=0;
        loadMessages(page+"","10","1");
    }

    /**
     * Adapter that reads the list reference it holds. setMessages swaps that reference, but the
     * fragment always passes its own messages list, so both point at one list.
     */
    private class MessageAdapter extends BaseAdapter {
        private   Context context;
        private List<MessagePartModel> messages;

        public MessageAdapter(Context context,List<MessagePartModel> messages) {
            this.context = context;
            this.messages = messages;
        }

        public void setMessages(List<MessagePartModel> messages) {
            this.messages = messages;
        }


        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses recycled rows through the MessageViewHolder stored in the view's tag, so the
         * findViewById lookups run only when a row is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MessageViewHolder holder = null;
            LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

            if(convertView == null) {
                holder = new MessageViewHolder();
                convertView = layoutInflater.inflate(R.layout.message_adapter, null);
                holder.dotView = (TextView) convertView.findViewById(R.id.tv_dot);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_notice_time);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_message_content);
                holder.updateView = (TextView) convertView.findViewById(R.id.tv_click_update);
                convertView.setTag(holder);

            }else {
                holder = (MessageViewHolder)convertView.getTag();
            }
            final MessagePartModel message = messages.get(position);
            holder.titleView.setText(message.getTitle());
            holder.timeView.setText(message.getCreateTime());
            holder.contentView.setText(message.getContent());
            message.isHasRead();

                // The dot is set both ways because a recycled row keeps the previous row's
                // visibility.
                if (message.isHasRead()){
                    holder.dotView.setVisibility(View.GONE);
                }else {
                    holder.dotView.setVisibility(View.VISIBLE);
                }

            // A fresh listener is set on each bind, so a recycled row marks the message it now
            // shows, not the one it held before.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    markAsRead(message.getId());
                }
            });

            return convertView;
        }
    }

    /**
     * Caches a row's text views; getView stores it as the row view's tag.
     */
    class MessageViewHolder {
        private TextView dotView;
        private TextView titleView;
        private TextView timeView;
        private TextView contentView;
        private TextView updateView;
    }
}
