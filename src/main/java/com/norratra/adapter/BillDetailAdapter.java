/*
 * Backs a list of account transactions: each DetailModel becomes a row with a label picked from
 * its type, its time, its flow text and a signed amount. getView recycles rows through a holder on
 * the view tag and rebinds every field on each call. It also sets a click handler that opens
 * BillDtailActivity with the row's model.
 */
package com.norratra.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.DetailModel;
import com.norratra.my.BillDtailActivity;

import java.util.List;

public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    private List<DetailModel> details;

    public BillDetailAdapter(Context context, List<DetailModel> details) {
        this.context = context;
        this.details = details;
    }

    /**
     * Only swaps the reference; the list does not redraw until the caller invokes
     * notifyDataSetChanged.
     */
    public void setDetails(List<DetailModel> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final BillDetailHolder holder;
        // A fresh row caches its four text views in a holder on its tag, and a recycled row takes
        // that holder back, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_item, null);
            holder = new BillDetailHolder();
            holder.title = (TextView) convertView.findViewById(R.id.bank_name);
            holder.time = (TextView) convertView.findViewById(R.id.times);
            holder.flowText = (TextView) convertView.findViewById(R.id.titel);
            holder.amount = (TextView) convertView.findViewById(R.id.alter);
            convertView.setTag(holder);
        } else {
            holder = (BillDetailHolder) convertView.getTag();
        }

        final DetailModel detail = details.get(position);
        // Each branch sets all three texts so nothing carries over from a recycled row. A null
        // type throws on equals, and ReturnRightMoney and unknown types use the flow text as the
        // title.
        if (detail.getType().equals("Recharge")) {
            holder.title.setText("充值金额");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText());
        } else if (detail.getType().equals("Withdrawals")) {
            holder.title.setText("提现金额");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText());
        } else if (detail.getType().equals("ServiceFee")) {
            holder.title.setText("服务费");
            holder.time.setText(detail.getOccurrenceTime());
            // Only the ServiceFee, Loss and Profit branches append a fixed suffix to the flow
            // text.
            holder.flowText.setText(detail.getFlowText() + "即时买入");
        } else if (detail.getType().equals("ReserveFund")) {
            holder.title.setText("冻结金额");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText());
        } else if (detail.getType().equals("DeferredCharges")) {
            holder.title.setText("递延费");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText());
        } else if (detail.getType().equals("ReturnReserveFund")) {
            holder.title.setText("解冻金额");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText());
        } else if (detail.getType().equals("Loss")) {
            holder.title.setText("亏损");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText()  + "即时卖出");
        } else if (detail.getType().equals("Profit")) {
            holder.title.setText("盈利");
            holder.time.setText(detail.getOccurrenceTime());
            holder.flowText.setText(detail.getFlowText() + "即时卖出");
        } else if (detail.getType().equals("ReturnRightMoney")) {
            holder.title.setText(detail.getFlowText());
            holder.time.setText(detail.getOccurrenceTime());

            holder.flowText.setText(detail.getFlowText());
        } else {
            holder.title.setText(detail.getFlowText());
            holder.time.setText(detail.getOccurrenceTime());

            holder.flowText.setText(detail.getFlowText());
        }

        // The amount is parsed only to test its sign; a non-numeric string makes parseFloat throw
        // NumberFormatException.
        float aFloat = Float.parseFloat(detail.getAmount()+"");

        // Only positive amounts get a plus sign: 12.5 shows as +12.5, while -3 keeps its own minus
        // and 0 stays 0.
        if (aFloat>0){
            holder.amount.setText("+"+detail.getAmount());
        }else if (aFloat<0) {
            holder.amount.setText(""+detail.getAmount());
        }else{
            holder.amount.setText(""+detail.getAmount());
        }

        // A new listener is set on each bind and captures this row's detail, so a recycled row
        // opens the item it now shows. The model goes in as a Serializable extra under the key
        // DetailModel.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BillDtailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DetailModel", detail);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class BillDetailHolder {
        private TextView title;
        private TextView time;
        private TextView flowText;
        private TextView amount;
    }
}
