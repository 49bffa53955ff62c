/*
 * Shows one currency row and lets the user type a whole-number amount for it. initData seeds the
 * row with a USD entry at rate 1, and the add button opens FragExchangeRateAdd for a result. A
 * returned entry replaces the row and the amount field is reset to 1. Each edit of the amount is
 * parsed and stored on the row, then the adapter redraws.
 */
package com.norratra.ui.empty;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.adapter.FutureExchangeAdapter;
import com.norratra.app.R;
import com.norratra.base.BaseFargment;
import com.norratra.model.FutureExchangeBean;
import com.norratra.view.XListView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FragExchangeRate extends BaseFargment {

    @BindView(R.id.et_rate)
    EditText etRate;
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private FutureExchangeAdapter adapter;
    /**
     * Both writers, initData and onActivityResult, leave exactly one entry here, which is why the
     * text watcher only ever updates index 0.
     */
    private ArrayList<FutureExchangeBean> rates;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        rates = new ArrayList<>();
        FutureExchangeBean bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.meiguo);
        bean.setName("美元");
        bean.setCode("USD");
        // The seed row has a display name, code USD, a flag drawable and a rate of 1.
        bean.setRate(new BigDecimal(1));
        rates.add(bean);
        adapter = new FutureExchangeAdapter(getActivity(), rates);
        infoNewsXlv.setAdapter(adapter);
        infoNewsXlv.setPullLoadEnable(false);
        infoNewsXlv.setPullRefreshEnable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_exchange_rate;
    }

    @Override
    protected void initListener() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1000 is the same value onActivityResult checks, so a change to one
                // must be matched in the other.
                startActivityForResult(new Intent(getActivity(), FragExchangeRateAdd.class), 1000);
            }
        });
        etRate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is skipped, so the row keeps the last amount that parsed.
                if(!TextUtils.isEmpty(s)){
                    try {
                       // Text that is not a whole number or is past the int range, such as 12.5 or
                       // 9999999999, throws here; the catch ignores it and the stored amount stays
                       // as it was.
                       int num= Integer.parseInt(s.toString());
                        rates.get(0).setNum(num);
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){

                    }

                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1000 with RESULT_OK replaces the row; a cancelled pick leaves
        // the current one.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            etRate.setText("1");
            FutureExchangeBean futureExchangeBean = (FutureExchangeBean) data.getSerializableExtra("bean");
            // Clearing before adding keeps the list at a single entry for the text watcher.
            rates.clear();
            rates.add(futureExchangeBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
