/*
 * Renders one row of financial statement figures per FinanceInfoModel using the finance_item
 * layout. getItemView, invoked by BaseListAdapter, inflates a row when none is recycled. It lets
 * initViews map the thirteen text views onto the holder and stores the holder on the tag. bindData
 * then copies each model field into its view. The mapping from the generic ids to meaning lives
 * only in initViews, so changing the layout's fields means editing that method.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.FinanceInfoModel;

import java.text.SimpleDateFormat;
import java.util.List;

public class FinanceInfoAdapter extends BaseListAdapter<FinanceInfoModel> {

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-DD");

    public FinanceInfoAdapter(Context contex, List items) {
        super(contex, items);
    }

    private void initViews(View view, FinanceInfoHolder holder) {
        // tv_date holds the date, and tv_text1 to tv_text12 follow in the order the holder fields
        // are declared. A new figure needs a holder field, a lookup here and a setText in
        // bindData.
        holder.date = view.findViewById(R.id.tv_date);
        holder.stockCode = view.findViewById(R.id.tv_text1);
        holder.netAssetsPerShare = view.findViewById(R.id.tv_text2);
        holder.earningsPerShare = view.findViewById(R.id.tv_text3);
        holder.cashFlowPerShare = view.findViewById(R.id.tv_text4);
        holder.capitalReservePerShare = view.findViewById(R.id.tv_text5);
        holder.fixedAssetsTotal = view.findViewById(R.id.tv_text6);
        holder.currentAssetsTotal = view.findViewById(R.id.tv_text7);
        holder.totalAssets = view.findViewById(R.id.tv_text8);
        holder.longTermLiabilitiesTotal = view.findViewById(R.id.tv_text9);
        holder.mainBusinessRevenue = view.findViewById(R.id.tv_text10);
        holder.financeExpenses = view.findViewById(R.id.tv_text11);
        holder.netProfit = view.findViewById(R.id.tv_text12);
    }

    private void bindData(FinanceInfoHolder holder, int position) {
        // There is no null check: a null item throws NullPointerException on this first line. Each
        // line reads items.get(position) again, so the row reflects the list as it stands at bind
        // time.
        holder.date.setText(items.get(position).getJiezhiriqi());
        holder.stockCode.setText(items.get(position).getStockCode());
        holder.netAssetsPerShare.setText(items.get(position).getMeigujinzichan());
        holder.earningsPerShare.setText(items.get(position).getMeigushouyi());
        holder.cashFlowPerShare.setText(items.get(position).getMeiguxianjinhanliang());
        holder.capitalReservePerShare.setText(items.get(position).getMeiguzibengongjijin());
        holder.fixedAssetsTotal.setText(items.get(position).getGudingzichanheji());
        holder.currentAssetsTotal.setText(items.get(position).getLiudongzichanheji());
        holder.totalAssets.setText(items.get(position).getZichanzongji());
        holder.longTermLiabilitiesTotal.setText(items.get(position).getChangqifuzaiheji());
        holder.mainBusinessRevenue.setText(items.get(position).getZhuyingyewushouru());
        holder.financeExpenses.setText(items.get(position).getCaiwufeiyong());
        holder.netProfit.setText(items.get(position).getJinlirun());
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        FinanceInfoHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.finance_item, null);
            holder = new FinanceInfoHolder();
            initViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (FinanceInfoHolder) convertView.getTag();
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * One view per displayed figure, all filled on every bind so a recycled row never keeps an
     * earlier row's values.
     */
    static class FinanceInfoHolder {
        TextView date;
        TextView stockCode;
        TextView netAssetsPerShare;
        TextView earningsPerShare;
        TextView cashFlowPerShare;
        TextView capitalReservePerShare;
        TextView fixedAssetsTotal;
        TextView currentAssetsTotal;
        TextView totalAssets;
        TextView longTermLiabilitiesTotal;
        TextView mainBusinessRevenue;
        TextView financeExpenses;
        TextView netProfit;
    }
}
