/*
 * Shows a fixed list of fifteen currencies and sends the one the user taps back to the screen that
 * started this activity. initView fills the rates list in memory, gives it to
 * FutureExchangeAdapter for the XListView, and then attaches the click handler. The handler reads
 * from that same rates list, so the list order must match the adapter's rows. The chosen bean is
 * returned as the "bean" extra with RESULT_OK, and the activity then finishes.
 */
package com.norratra.ui.empty;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.adapter.FutureExchangeAdapter;
import com.norratra.app.R;
import com.norratra.model.FutureExchangeBean;
import com.norratra.ui.base.ActBase;
import com.norratra.view.XListView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class FragExchangeRateAdd extends ActBase {

    /**
     * Read by both the adapter and the click handler; it is built once in initView and never
     * changed afterward, so it stays in step with the list rows.
     */
    private ArrayList<FutureExchangeBean> rates;

    /**
     * Package-private, not private, so FragExchangeRateAdd_ViewBinding in the same package can
     * assign it.
     */
    @BindView(R.id.tv_class)
    TextView tvAdd;

    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;

    private FutureExchangeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_exchange_rate_add;
    }

    @Override
    protected void initView() {
        rates = new ArrayList<FutureExchangeBean>();

        // A new bean instance is created before each entry, so the list never holds the same
        // object twice.
        FutureExchangeBean bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.agenting);
        bean.setName("阿根廷比索");
        bean.setCode("ARS");
        // Building from a string keeps the written digits exactly, e.g. "0.00004286" gets scale 8,
        // whereas a double argument would carry binary rounding error.
        bean.setRate(new BigDecimal("0.0257"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.baxi);
        bean.setName("巴西雷亚尔");
        bean.setCode("BRL");
        bean.setRate(new BigDecimal("0.2453"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.deguo);
        bean.setName("德国马克");
        bean.setCode("DEM");
        bean.setRate(new BigDecimal("0.5822"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.eluosi);
        bean.setName("俄罗斯卢布");
        bean.setCode("RUB");
        bean.setRate(new BigDecimal("0.01511"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.feilvbin);
        bean.setName("菲律宾比索");
        bean.setCode("PHP");
        bean.setRate(new BigDecimal("0.01853"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.hanguo);
        bean.setName("韩元");
        bean.setCode("KRW");
        bean.setRate(new BigDecimal("0.006141"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.jianada);
        bean.setName("加元");
        bean.setCode("CAD");
        bean.setRate(new BigDecimal("0.7753"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.meiguo);
        bean.setName("美元");
        bean.setCode("USD");
        // USD gets the exact integer 1 (scale 0), so it is the base the other rates are set
        // against, e.g. GBP at 1.3223 and JPY at 0.008875.
        bean.setRate(new BigDecimal(1));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.moxige);
        bean.setName("墨西哥元");
        bean.setCode("MXN");
        bean.setRate(new BigDecimal("0.05312"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.nanfei);
        bean.setName("南非兰特");
        bean.setCode("ZAR");
        bean.setRate(new BigDecimal("0.07054"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.riben);
        bean.setName("日元");
        bean.setCode("JPY");
        bean.setRate(new BigDecimal("0.008875"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.yindu);
        bean.setName("印度卢布");
        bean.setCode("INR");
        bean.setRate(new BigDecimal("0.01389"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.yingguo);
        bean.setName("英镑");
        bean.setCode("GBP");
        bean.setRate(new BigDecimal("1.3223"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.yuenan);
        bean.setName("越南盾");
        bean.setCode("VND");
        bean.setRate(new BigDecimal("0.00004286"));
        rates.add(bean);

        bean = new FutureExchangeBean();
        bean.setDrawableId(R.drawable.oumeng);
        bean.setName("欧元");
        bean.setCode("EUR");
        bean.setRate(new BigDecimal("1.1782"));
        rates.add(bean);

        // The order of entries in rates is the display order, and the click handler depends on
        // that same order.
        adapter = new FutureExchangeAdapter(this, rates);
        infoNewsXlv.setAdapter(adapter);
        // Loading more and refreshing are both turned off because the whole list is already in
        // memory.
        infoNewsXlv.setPullLoadEnable(false);
        infoNewsXlv.setPullRefreshEnable(false);

        bindItemClick();
    }

    private void bindItemClick() {
        infoNewsXlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The bean goes back as a Serializable extra under the key "bean"; the cast fails
                // at runtime unless FutureExchangeBean implements Serializable. For example,
                // tapping position 1 returns the ARS entry.
                Intent intent = new Intent();
                // the list header takes position 0
                intent.putExtra("bean", (Serializable) rates.get(position - 1));
                // RESULT_OK followed by finish delivers the choice to the caller's
                // onActivityResult; leaving with the back button returns RESULT_CANCELED with no
                // bean.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * Both lifecycle overrides only forward to ActBase, so any work on resume or stop happens
     * there.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


}
