/*
 * Connects the views of an inflated ActStockChart layout to the activity's fields and routes
 * clicks back to it, using the ButterKnife runtime. The constructor looks up each id under source,
 * assigns the typed view to a field on target, and gives six clickable views a debouncing listener
 * that forwards to target.onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listeners. The binder is single-use: unbind may be called once, and the target
 * fields stay usable only between construction and that call.
 */
package com.norratra.kline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norratra.app.R;
import com.norratra.opensource.scroller.ScrollableLayout;
import com.norratra.view.NoScrollViewPager;
import com.norratra.view.TitleBar;
import com.norratra.view.XListView;

public class ActStockChart_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared, which is
     * how unbind detects a second call.
     */
    private ActStockChart target;

    /**
     * The six clickable views are kept here only so unbind can detach their listeners later, since
     * the activity fields are nulled before that happens.
     */
    private View topBtn01View;
    private View topBtn02View;
    private View topBtn03View;
    private View topBtn04View;
    private View newPriceView;
    private View stockRankView;

    /**
     * Every lookup here is required: findRequiredView throws IllegalStateException with the given
     * description if the id is absent under source, and castView throws if the view is not of the
     * stated class. A layout missing any of these ids therefore fails at bind time, not at first
     * use.
     */
    @UiThread
    public ActStockChart_ViewBinding(final ActStockChart target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_updown, "field 'ivUpDown'", ImageView.class);
        target.tvUppercent = Utils.findRequiredViewAsType(source, R.id.tv_uppercent, "field 'tvUppercent'", TextView.class);
        target.tvUpnum = Utils.findRequiredViewAsType(source, R.id.tv_upnum, "field 'tvUpnum'", TextView.class);
        target.tvOpenprice = Utils.findRequiredViewAsType(source, R.id.tv_openprice, "field 'tvOpenprice'", TextView.class);
        target.tvHightprice = Utils.findRequiredViewAsType(source, R.id.tv_hightprice, "field 'tvHightprice'", TextView.class);
        target.tvPreprice = Utils.findRequiredViewAsType(source, R.id.tv_preprice, "field 'tvPreprice'", TextView.class);
        target.tvLowprice = Utils.findRequiredViewAsType(source, R.id.tv_lowprice, "field 'tvLowprice'", TextView.class);
        target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
        target.tvTotalvolume = Utils.findRequiredViewAsType(source, R.id.tv_totalvolume, "field 'tvTotalvolume'", TextView.class);
        target.topText1 = Utils.findRequiredViewAsType(source, R.id.top_text1, "field 'topText1'", TextView.class);
        target.terLins = Utils.findRequiredViewAsType(source, R.id.ter_lins, "field 'terLins'", TextView.class);
        // Clickable ids take two steps: the raw View is fetched once, cast for the activity field,
        // and the same reference is stored locally and given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.dcphGroup_topBtn01, "field 'dcphGroupTopBtn01' and method 'onViewClicked'");
        target.dcphGroupTopBtn01 = Utils.castView(view, R.id.dcphGroup_topBtn01, "field 'dcphGroupTopBtn01'", LinearLayout.class);
        topBtn01View = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // re-enabled on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so one handler on the activity can serve all
                // six clickable views.
                target.onViewClicked(v);
            }
        });
        target.topText2 = Utils.findRequiredViewAsType(source, R.id.top_text2, "field 'topText2'", TextView.class);
        target.terLins2 = Utils.findRequiredViewAsType(source, R.id.ter_lins2, "field 'terLins2'", TextView.class);
        View view1;
        // Same pattern as the first top button: find, cast to LinearLayout, remember for unbind,
        // attach the forwarding listener.
        view1 = Utils.findRequiredView(source, R.id.dcphGroup_topBtn02, "field 'dcphGroupTopBtn02' and method 'onViewClicked'");
        target.dcphGroupTopBtn02 = Utils.castView(view1, R.id.dcphGroup_topBtn02, "field 'dcphGroupTopBtn02'", LinearLayout.class);
        topBtn02View = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });

        target.topText3 = Utils.findRequiredViewAsType(source, R.id.top_text3, "field 'topText3'", TextView.class);
        target.terLins3 = Utils.findRequiredViewAsType(source, R.id.ter_lins3, "field 'terLins3'", TextView.class);
        View view2;
        // Third top button, bound and wired the same way as the first two.
        view2=Utils.findRequiredView(source, R.id.dcphGroup_topBtn03, "field 'dcphGroupTopBtn03' and method 'onViewClicked'");
        target.dcphGroupTopBtn03 = Utils.castView(view2, R.id.dcphGroup_topBtn03, "field 'dcphGroupTopBtn03'", LinearLayout.class);
        topBtn03View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.topText4 = Utils.findRequiredViewAsType(source, R.id.top_text4, "field 'topText4'", TextView.class);
        target.terLins4 = Utils.findRequiredViewAsType(source, R.id.ter_lins4, "field 'terLins4'", TextView.class);
        View view3 ;
        // Fourth top button, bound and wired like the others.
        view3=Utils.findRequiredView(source, R.id.dcphGroup_topBtn04, "field 'dcphGroupTopBtn04' and method 'onViewClicked'");
        target.dcphGroupTopBtn04 = Utils.castView(view3,R.id.dcphGroup_topBtn04, "field 'dcphGroupTopBtn04'", LinearLayout.class);
        topBtn04View = view3;

        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container and pager are plain bindings with no click handling.
        target.topBtnContainer = Utils.findRequiredViewAsType(source, R.id.topBtn_container, "field 'topBtnContainer'", LinearLayout.class);
        target.generViewPager = Utils.findRequiredViewAsType(source, R.id.gener_viewPager, "field 'generViewPager'", NoScrollViewPager.class);
        View view4;
        // The new-price view is bound as a TextView but is also clickable, so it follows the find,
        // cast and listener pattern.
        view4=Utils.findRequiredView(source, R.id.tv_newprice, "field 'tvNewprice' and method 'onViewClicked'");
        target.tvNewprice=Utils.castView(view4,R.id.tv_newprice, "field 'tvNewprice'",TextView.class);
        newPriceView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5;
        // Stock-rank view, also a clickable TextView wired to the same handler.
        view5=Utils.findRequiredView(source, R.id.tv_stockrank, "field 'tvStockrank' and method 'onViewClicked'");
        target.tvStockrank=Utils.castView(view5,R.id.tv_stockrank, "field 'tvStockrank'",TextView.class);
        stockRankView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last five bindings need no listeners, so unbind only nulls their fields.
        target.actStockXlv = Utils.findRequiredViewAsType(source, R.id.act_stock_xlv, "field 'actStockXlv'", XListView.class);
        target.homeSlayout = Utils.findRequiredViewAsType(source, R.id.home_slayout, "field 'homeSlayout'", ScrollableLayout.class);
        target.tvHightpriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_hightprice_left, "field 'tvHightpriceLeft'", TextView.class);
        target.layoutToday = Utils.findRequiredViewAsType(source, R.id.layout_today, "field 'layoutToday'", LinearLayout.class);
        target.tvLowpriceLeft = Utils.findRequiredViewAsType(source, R.id.tv_lowprice_left, "field 'tvLowpriceLeft'", TextView.class);

    }

    /**
     * Releases the bindings exactly once: the first call clears everything, and a second finds
     * target null and throws IllegalStateException. Subclasses overriding this must call through,
     * as marked by CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        ActStockChart target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work so that any later call, even one made after a failure
        // below, hits the exception above.
        this.target = null;

        // After this the activity's view fields are null, so code in the activity that touches
        // them after unbind gets a NullPointerException.
        target.titlebar = null;
        target.tvStatus = null;
        target.tvDate = null;
        target.tvNum = null;
        target.ivUpDown = null;
        target.tvUppercent = null;
        target.tvUpnum = null;
        target.tvOpenprice = null;
        target.tvHightprice = null;
        target.tvPreprice = null;
        target.tvLowprice = null;
        target.tvTotalprice = null;
        target.tvTotalvolume = null;
        target.topText1 = null;
        target.terLins = null;
        target.dcphGroupTopBtn01 = null;
        target.topText2 = null;
        target.terLins2 = null;
        target.dcphGroupTopBtn02 = null;
        target.topText3 = null;
        target.terLins3 = null;
        target.dcphGroupTopBtn03 = null;
        target.topText4 = null;
        target.terLins4 = null;
        target.dcphGroupTopBtn04 = null;
        target.topBtnContainer = null;
        target.generViewPager = null;
        target.tvNewprice = null;
        target.tvStockrank= null;
        target.actStockXlv = null;
        target.homeSlayout = null;
        target.tvHightpriceLeft = null;
        target.layoutToday = null;
        target.tvLowpriceLeft = null;

        // Each anonymous listener captures the final target, so detaching them stops views that
        // outlive unbind from keeping the activity reachable or calling onViewClicked on it.
        topBtn01View.setOnClickListener(null);
        topBtn01View = null;

        topBtn02View.setOnClickListener(null);
        topBtn02View = null;

        topBtn03View.setOnClickListener(null);
        topBtn03View = null;

        topBtn04View.setOnClickListener(null);
        topBtn04View = null;

        newPriceView.setOnClickListener(null);
        newPriceView = null;

        stockRankView.setOnClickListener(null);
        stockRankView = null;
    }
}
