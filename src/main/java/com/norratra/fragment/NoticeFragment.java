/*
 * Shows a paged list of server notices, ten per page, in an XListView that is swapped for an
 * empty-state layout when nothing is loaded. onResume and onRefresh reset the page counter to 0,
 * and onLoadMore advances it before calling requestNotices. The response callback clears the
 * shared notices list only when the counter is 0, appends the parsed items, chooses between the
 * list and the empty layout, and sets the footer through updateLoadState. The inner adapter draws
 * each notice with an unread dot and a coloured span picked by title. A tap marks the notice read
 * on the server and opens a screen chosen by its outside message type.
 */
package com.norratra.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.norratra.app.MainActivity;
import com.norratra.app.R;
import com.norratra.app.youguApp;
import com.norratra.base.BaseFargment;
import com.norratra.base.NetworkClient;
import com.norratra.callback.HttpCallback;
import com.norratra.model.NoticePartModel;
import com.norratra.my.DetailActivity;
import com.norratra.parser.ResponseParser;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通知
 */
public class NoticeFragment extends BaseFargment implements XListView.XListViewListener {

    private XListView xListView;
    private NoticeAdapter adapter;
    
	/**
	 * The same list object is handed to the adapter, so clearing or appending here changes the
	 * rows the adapter reports.
	 */
	private List<NoticePartModel> notices;
	private Button releaseButton;
	private LinearLayout emptyLayout;
	
	/**
	 * Zero-based page counter; the network callbacks read this field at response time, not the
	 * value sent, to decide between replacing and appending.
	 */
	private int pageIndex = 0;
	@Override
	protected int getLayoutId() {
		return R.layout.notice_fragmen;
	}
	@Override
	protected void initView() {
		xListView = (XListView) findView(R.id.xlist);
        releaseButton = (Button) findView(R.id.bt_release_strategy);
        emptyLayout = (LinearLayout) findView(R.id.nodate_layout);
	}
	@Override
	protected void initListener() {

	}
	@Override
	protected void initData() {
		// Must be created before the adapter below, which keeps this exact list as its items.
		notices = new ArrayList<NoticePartModel>();
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(true);
        adapter = new NoticeAdapter(getActivity(), notices);
        xListView.setAdapter(adapter);
        
        releaseButton.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Every return to the fragment reloads from the first page, with type "2".
		pageIndex = 0;
		requestNotices(pageIndex+"","10","2");
	}
	
	/**
	 * The pageIndex parameter shadows the field and only feeds the request body; isDele is sent
	 * under the key "type".
	 */
	private void requestNotices(final String pageIndex, final String siz,final String isDele) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", pageIndex);
        param.put("size", siz);
        param.put("type", isDele);
        NetworkClient.getInstance(getActivity()).getPublic(ApiUrls.messagingPagesUrl, HttpMethod.POST, param, new HttpCallback() {
             @Override
            public void onStatus(int status) { // status码 1：账号在其他地方登陆 2：账号被冻结
                // The saved info model is cleared for any status code, including codes other than
                // 0 to 2, before the branch picks a message.
                youguApp.getInstance().saveInfoModel(null);
                if(status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) {   //账号在其他地方登陆
                   showTip(R.string.loginout_tip_other,false);
                   navigateTo(LoginActivity.class);
               }else if (status == 2) {   //账号被冻结
               	   if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                   navigateTo(LoginActivity.class);
               }
             }

            @Override
            public void onSuccess(String result) {
            	// If onLoadMore raised the counter to 1, this response is appended; at 0 it
            	// replaces the whole list.
            	if(NoticeFragment.this.pageIndex==0) {
                    notices.clear();
                }
            	for(NoticePartModel m: ResponseParser.parseNoticePartList(result)) {
                    notices.add(m);
                }
                // The empty layout depends on the accumulated list, so an empty later page keeps
                // the earlier rows visible.
                if (notices.size() > 0) {
                    xListView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    adapter.setItems(notices);
                    adapter.notifyDataSetChanged();
                } else {
                    xListView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }  
                // The result is parsed again to count only this page; for example 7 items gives 7
                // < 10 and shows no more data, while exactly 10 keeps load-more enabled.
                updateLoadState(ResponseParser.parseNoticePartList(result).size());               
            }

            @Override
            public void onFailure(String error) {
                xListView.stopRefresh();
                xListView.stopLoadMore();
                // A failed load-more is rolled back, so page 2 failing returns the counter to 1
                // and the next pull asks for page 2 again; page 0 stays at 0.
                if (NoticeFragment.this.pageIndex > 0) {
                    NoticeFragment.this.pageIndex--;
                }
            }

        });
	}
	/** 更新xlist的状态 */
    private void updateLoadState(int x) {
        // Refresh is always stopped; a page count from 0 to 9 marks the last page, anything else
        // only ends the load-more spinner.
        xListView.stopRefresh();
        if (x >= 0 && x < 10) {
            xListView.showNoMoreData();
        } else {
            xListView.stopLoadMore();
        }
    }
	@Override
	public void onRefresh() {
		pageIndex = 0;
        // The list is emptied and redrawn at once, so the rows disappear before the new response
        // arrives.
        notices.clear();
        adapter.notifyDataSetChanged();
        requestNotices(pageIndex+"","10","2");
	}
	@Override
	public void onLoadMore() {
		// Incremented before the request; onFailure undoes it if the call fails.
		pageIndex++;
        requestNotices(pageIndex+"","10","2");
	}
	
	/** 服务器变成已读 */
    private void markAsRead(String id) {
        // Sends a GET with the id appended to the read URL and no parameters; success and failure
        // are ignored, so the unread dot only changes once the list is reloaded.
        NetworkClient.getInstance(getActivity()).getPublic(ApiUrls.messagingReadUrl+id, HttpMethod.GET, null, new HttpCallback() {
            @Override
            public void onStatus(int status) { // status码 1：账号在其他地方登陆 2：账号被冻结
                youguApp.getInstance().saveInfoModel(null);
                if (status == 0) {
                    navigateTo(LoginActivity.class);
                } else if (status == 1) { // 账号在其他地方登陆
                    showTip(R.string.loginout_tip_other, false);
                    navigateTo(LoginActivity.class);
                } else if (status == 2) { // 账号被冻结
                    if (getActivity() != null) Toast.makeText(getActivity(), "您的账号已被冻结无法登录", Toast.LENGTH_SHORT).show();
                    navigateTo(LoginActivity.class);
                }
            }

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String error) {

            }

        });
    }

    /**
     * Renders rows from a list reference it shares with the fragment; item ids are simply
     * positions.
     */
    private class NoticeAdapter extends BaseAdapter {
        private Context context;
        private List<NoticePartModel> items;
        
        public NoticeAdapter(Context context, List<NoticePartModel> items) {
            this.context=context;
            this.items=items;
        }

        public void setItems(List<NoticePartModel> items) {
            this.items=items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position,  View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewHolder holder=null;
            // Views are looked up only for a freshly inflated row and then cached in its tag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                holder=new ViewHolder();
                convertView=inflater.inflate(R.layout.notice_adapter, null);
                holder.dotView=(TextView) convertView.findViewById(R.id.tv_dot);
                holder.titleView=(TextView) convertView.findViewById(R.id.tv_title);
                holder.timeView=(TextView) convertView.findViewById(R.id.tv_notice_time);
                holder.contentView=(TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            } else {
                holder=(ViewHolder) convertView.getTag();
            }
            final NoticePartModel notice=items.get(position);
            holder.titleView.setText(notice.getTitle());
            holder.timeView.setText(notice.getCreateTime());
            // Plain content is set first and is replaced below only when the chosen span pattern
            // matches.
            holder.contentView.setText(notice.getContent());
            notice.isHasRead();
            if (notice.isHasRead()) {
                holder.dotView.setVisibility(View.GONE);
            } else {
                holder.dotView.setVisibility(View.VISIBLE);
            }
            String regex="";
            // Three titles highlight the stock span, one the futures span, and every other title
            // the money span; getTitle must not be null.
            if (notice.getTitle().equals("点买通知")||notice.getTitle().equals("点卖通知")||notice.getTitle().equals("申购通知")) {
            	regex = "<span id=\"stock\">(.*)</span>";
            }else if ("期货订单通知".equals(notice.getTitle())) {
            	regex = "<span id=\"futures\">(.*)</span>";
			}else {
                regex = "<span id=\"money\">(.*)</span>";
            }
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(notice.getContent());
            if (matcher.find()) {
                // The offset into the raw content stays valid after replaceAll, because the text
                // before the first match is left unchanged.
                int start = matcher.start();
                String group = matcher.group();
                // fromHtml drops the tags and keeps the inner text, and concatenating with ""
                // below turns it into a plain String, so the visible colour comes from the span
                // set further down.
                CharSequence htmlSring = Html.fromHtml("<font color='red'>" + group + "</font>");
                // Every match is replaced with the tag-free text; for example, "Order <span
                // id="stock">ABC</span> done" becomes "Order ABC done" with start 6, so the dark
                // span covers 6 to 9.
                group = matcher.replaceAll(htmlSring + "");
                group += "点击查看详情>";
                SpannableStringBuilder builder = new SpannableStringBuilder(group);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#1e242e")), start, start + htmlSring.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // A second colour is applied to the final five characters, which lie inside the
                // appended suffix.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3e59a7")), group.length() - 5, group.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                holder.contentView.setText(builder);
            }
            // A new listener on every bind, so the captured notice always matches the row's
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The read request is fired without waiting for it, and navigation follows at
                    // once.
                    markAsRead(notice.getId());

                    // Position-related types open the main tab at index 1, buying entrusts at
                    // index 2, account and fee types open the detail screen, and the reach-point,
                    // unwind and cancellation types open index 3; any other type only marks the
                    // item read.
                    if (notice.getOutsideMsgType().equals("Futures_Position")
                    	|| notice.getOutsideMsgType().equals("Futures_EntrustPosition")
                    	|| notice.getOutsideMsgType().equals("Futures_Warning")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_item_key", 1);
                        bundle.putInt("tab_item_index", 1);
                        navigateTo(MainActivity.class ,bundle);
                    } else if (notice.getOutsideMsgType().equals("Futures_BuyingEntrust")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_item_key", 1);
                        bundle.putInt("tab_item_index", 2);
                        navigateTo(MainActivity.class ,bundle);
                    } else if(notice.getOutsideMsgType().equals("Account_FuturesServiceFee")
                    		|| notice.getOutsideMsgType().equals("Account_FuturesReserveFund")
                            || notice.getOutsideMsgType().equals("Account_FuturesReturnReserveFund")
                            || notice.getOutsideMsgType().equals("Account_FuturesOvernightDeferredFee")
                            || notice.getOutsideMsgType().equals("Account_FuturesOvernightReserveFund")
                            || notice.getOutsideMsgType().equals("Account_FuturesReturnOvernightReserveFund")
                            || notice.getOutsideMsgType().equals("Account_FuturesLoss")
                            || notice.getOutsideMsgType().equals("Account_FuturesProfit")
                            || notice.getOutsideMsgType().equals("ACCOUNT_RECHARGESUCCESS")
                            || notice.getOutsideMsgType().equals("ACCOUNT_WITHDRAWALSSUCCESS")
                            || notice.getOutsideMsgType().equals("ACCOUNT_WITHDRAWALFAILED")) {
                    	navigateTo(DetailActivity.class);
                    } else if(notice.getOutsideMsgType().equals("Futures_ReachLossPoint")
                    	|| notice.getOutsideMsgType().equals("Futures_ReachProfitPoint")
                    	|| notice.getOutsideMsgType().equals("Futures_ApplyUnwind")
                    	|| notice.getOutsideMsgType().equals("Futures_DayUnwind")
                    	|| notice.getOutsideMsgType().equals("Futures_ReachStrongPoint")
                    	|| notice.getOutsideMsgType().equals("Futures_ReachContractExpiration")
                    	|| notice.getOutsideMsgType().equals("Futures_BuyingCanceled")
                    	|| notice.getOutsideMsgType().equals("Futures_BuyingFailure")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("tab_item_key", 1);
                        bundle.putInt("tab_item_index", 3);
                        navigateTo(MainActivity.class ,bundle);
                    	
                    }
                }
            });
            return convertView;
        }
        /**
         * Cached as the row's tag so recycled rows reuse these lookups.
         */
        class ViewHolder {
            private TextView dotView;
            private TextView titleView; //标题
            private TextView timeView;  //时间
            private TextView contentView; //内容
        }
    }
}
