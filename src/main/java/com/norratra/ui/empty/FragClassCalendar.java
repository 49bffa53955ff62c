/*
 * Fills a list with 200 fixed rows built in memory and shows them through FutureCalendarAdapter.
 * The rows come in blocks of twelve, and each block gives one area and name. Each row's time and
 * date strings are derived from the loop index. Nothing is fetched, and nothing updates the list
 * after initView.
 */
package com.norratra.ui.empty;

import butterknife.BindView;

import com.norratra.adapter.FutureCalendarAdapter;
import com.norratra.app.R;
import com.norratra.model.FutureCalendarBean;
import com.norratra.ui.base.FragBase;
import com.norratra.view.XListView;

import java.util.ArrayList;

public class FragClassCalendar extends FragBase {

   @BindView(R.id.info_news_xlv)
   XListView infoNewsXlv;
   /**
    * Row data built once in initView and handed to the adapter.
    */
   private ArrayList<FutureCalendarBean> beans;
   private FutureCalendarAdapter adapter;
   @Override
   public int getLayoutId() {
      return R.layout.frag_class_calendar;
   }

   @Override
   protected void initView() {
      beans = new ArrayList<>();
      FutureCalendarBean bean;
      // Sixteen blocks of twelve cover indices 0 to 191. Indices 192 to 199 match no branch, so
      // those beans are added with no setter called.
      for (int i = 0; i < 200; i++) {
         bean = new FutureCalendarBean();
         // Within each block, the offset is i minus the block start plus one, giving 1 to 12. The
         // offset is appended to "180" for the time and forms the middle segment of the first and
         // last date strings. For i = 13, in the second block, the offset is 13 - 12 + 1 = 2, so
         // the time is "1802".
         if (i <12) {
            bean.setArea("KRX");
            bean.setName("美元/韩元");
            bean.setTime("180"+(i+1));
            bean.setFirst("2018/"+(i+1)+"/15");
            bean.setLast("2018/"+(i+1)+"/15");
         } else if (i< 24) {
            bean.setArea("ICE");
            bean.setName("布兰特原油");
            bean.setTime("180"+(i-12+1));
            bean.setFirst("2018/"+(i-12+1)+"/29");
            bean.setLast("2018/"+(i-12+1)+"/29");
         } else if (i< 36) {
            bean.setArea("HKEX");
            bean.setName("中华120");
            bean.setTime("180"+(i-24+1));
            bean.setFirst("2018/"+(i-24+1)+"/27");
            bean.setLast("2018/"+(i-24+1)+"/27");
         } else if (i< 48) {
            bean.setArea("CME");
            bean.setName("原油");
            bean.setTime("180"+(i-36+1));
            bean.setFirst("2018/"+(i-36+1)+"/20");
            bean.setLast("2018/"+(i-36+1)+"/20");
         } else if (i< 60) {
            bean.setArea("SGXQ");
            bean.setName("A50");
            bean.setTime("180"+(i-48+1));
            bean.setFirst("2018/"+(i-48+1)+"/28");
            bean.setLast("2018/"+(i-48+1)+"/28");
         } else if (i< 72) {
            bean.setArea("HKEX");
            bean.setName("人民币期货");
            bean.setTime("180"+(i-60+1));
            bean.setFirst("2018/"+(i-60+1)+"/15");
            bean.setLast("2018/"+(i-60+1)+"/15");
         } else if (i< 84) {
            bean.setArea("CME");
            bean.setName("欧元-美元");
            bean.setTime("180"+(i-72+1));
            bean.setFirst("2018/"+(i-72+1)+"/19");
            bean.setLast("2018/"+(i-72+1)+"/19");
         } else if (i< 96) {
            bean.setArea("HKEX");
            bean.setName("中华120");
            bean.setTime("180"+(i-84+1));
            bean.setFirst("2018/"+(i-84+1)+"/27");
            bean.setLast("2018/"+(i-84+1)+"/27");
         } else if (i< 108) {
            bean.setArea("SGXQ");
            bean.setName("TSI铁矿石");
            bean.setTime("180"+(i-96+1));
            bean.setFirst("2018/"+(i-96+1)+"/28");
            bean.setLast("2018/"+(i-96+1)+"/27");
         } else if (i< 120) {
            bean.setArea("CME");
            bean.setName("黄金");
            bean.setTime("180"+(i-108+1));
            bean.setFirst("2018/"+(i-108+1)+"/16");
            bean.setLast("2018/"+(i-108+1)+"/16");
         } else if (i< 132) {
            bean.setArea("HKEX");
            bean.setName("小恒指");
            bean.setTime("180"+(i-120+1));
            bean.setFirst("2018/"+(i-120+1)+"/27");
            bean.setLast("2018/"+(i-120+1)+"/27");
         } else if (i< 144) {
            bean.setArea("CME");
            bean.setName("小原油");
            bean.setTime("180"+(i-132+1));
            bean.setFirst("2018/"+(i-132+1)+"/19");
            bean.setLast("2018/"+(i-132+1)+"/19");
         } else if (i< 156) {
            bean.setArea("ICE");
            bean.setName("WTI原油");
            bean.setTime("180"+(i-144+1));
            bean.setFirst("2018/"+(i-144+1)+"/19");
            bean.setLast("2018/"+(i-144+1)+"/19");
         } else if (i< 168) {
            bean.setArea("TAIFEX");
            bean.setName("台股期货");
            bean.setTime("180"+(i-156+1));
            bean.setFirst("2018/"+(i-156+1)+"/18");
            bean.setLast("2018/"+(i-156+1)+"/18");
         } else if (i< 180) {
            bean.setArea("TAIFEX");
            bean.setName("金融期货");
            bean.setTime("180"+(i-168+1));
            bean.setFirst("2018/"+(i-168+1)+"/16");
            bean.setLast("2018/"+(i-168+1)+"/16");
         } else if (i< 192) {
            bean.setArea("CME");
            bean.setName("铁矿石");
            bean.setTime("180"+(i-180+1));
            bean.setFirst("2018/"+(i-180+1)+"/28");
            bean.setLast("2018/"+(i-180+1)+"/28");
         }
         beans.add(bean);
      }
      // The adapter takes the list built above, with the host activity as context.
      adapter = new FutureCalendarAdapter(getActivity(),beans);
      infoNewsXlv.setAdapter(adapter);
      // Both pull gestures are turned off, since the rows are fixed and no fetch stands behind
      // them.
      infoNewsXlv.setPullRefreshEnable(false);
      infoNewsXlv.setPullLoadEnable(false);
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
