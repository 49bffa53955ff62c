/*
 * Builds a fixed pool of twenty four-option questions, shows ten of them in a list, and scores the
 * answers when asked. initView fills questions, copies a random run of ten consecutive entries
 * into selectedQuestions with display numbers 1 to 10, hands that list to FutureQuestionAdapter,
 * then wires the click listeners. The score click compares each shown bean's selected index with
 * its right index and reports the totals in a RemindDialog, whose positive button, like the back
 * view, finishes the activity. initView uses the bound view fields directly, so they must already
 * be bound when it runs.
 */
package com.norratra.ui.empty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.norratra.adapter.FutureQuestionAdapter;
import com.norratra.app.R;
import com.norratra.model.FutureQuestionBean;
import com.norratra.ui.base.ActBase;
import com.norratra.view.RemindDialog;
import com.norratra.view.XListView;

import java.util.ArrayList;
import java.util.Random;

public class FragFutureLearning extends ActBase {
    /**
     * List that displays the ten chosen questions through the adapter set in initView.
     */
    @BindView(R.id.info_news_xlv)
    XListView infoNewsXlv;
    /**
     * Clicking this view tallies the answers and opens the result dialog.
     */
    @BindView(R.id.tv_class)
    TextView tvAdd;
    /**
     * Clicking this view finishes the activity without scoring.
     */
    @BindView(R.id.tv_left)
    ImageView ivBack;

    /**
     * Holds selectedQuestions, so it works on the same bean objects the score click later reads.
     */
    private FutureQuestionAdapter adapter;
    /**
     * Full pool of twenty questions in fixed order; the wrap-around arithmetic below depends on it
     * holding exactly twenty entries.
     */
    private ArrayList<FutureQuestionBean> questions;
    /**
     * The ten questions on screen, kept in display order; these are the same instances as in
     * questions, not copies.
     */
    private ArrayList<FutureQuestionBean> selectedQuestions;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_future_learning;
    }

    @Override
    protected void initView() {
        // Both lists are created anew here, so a fresh pool and a fresh selection are built each
        // time initView runs.
        questions = new ArrayList<>();
        selectedQuestions = new ArrayList<>();
        // Every question is built the same way: a title, a right index from 0 to 3 matching one of
        // the four option positions, then the options in A to D order.
        FutureQuestionBean questionBean = new FutureQuestionBean();
        questionBean.setTitle("期货交易中的“杠杆交易”产生于（  ）制度。");
        questionBean.setRightIndex(3);
        ArrayList<String> optionBs = new ArrayList<>();
        optionBs.add("A.无负债结算");
        optionBs.add("B.强行平仓");
        optionBs.add("C.涨跌平仓");
        optionBs.add("D.保证金");
        questionBean.setOptions(optionBs);
        questions.add(questionBean);
        FutureQuestionBean questionBean1 = new FutureQuestionBean();
        questionBean1.setTitle("我国期货市场的初阶段是在（  ）");
        questionBean1.setRightIndex(0);
        ArrayList<String> optionBs1 = new ArrayList<>();
        optionBs1.add("A.1990-1993年");
        optionBs1.add("B.1993-2000年");
        optionBs1.add("C.2000-2013年");
        optionBs1.add("D.2014年至今");
        questionBean1.setOptions(optionBs1);
        questions.add(questionBean1);
        FutureQuestionBean questionBean2 = new FutureQuestionBean();
        questionBean2.setTitle("期货交易实行保证金制度，保证金的比例一般为（  ）");
        questionBean2.setRightIndex(1);
        ArrayList<String> optionBs2 = new ArrayList<>();
        optionBs2.add("A.3%~5%");
        optionBs2.add("B.5%~15%");
        optionBs2.add("C.5%~20%");
        optionBs2.add("D.10%~20%");
        questionBean2.setOptions(optionBs2);
        questions.add(questionBean2);
        FutureQuestionBean questionBean3 = new FutureQuestionBean();
        questionBean3.setTitle("期货交易最早萌芽于（  ）");
        questionBean3.setRightIndex(3);
        ArrayList<String> optionBs3 = new ArrayList<>();
        optionBs3.add("A.美洲");
        optionBs3.add("B.中国");
        optionBs3.add("C.英国");
        optionBs3.add("D.欧洲");
        questionBean3.setOptions(optionBs3);
        questions.add(questionBean3);
        FutureQuestionBean questionBean4 = new FutureQuestionBean();
        questionBean4.setTitle("下列关于国际期货市场发展趋势的说法中，错误的是（  ）");
        questionBean4.setRightIndex(0);
        ArrayList<String> optionBs4 = new ArrayList<>();
        optionBs4.add("A.交易所由公司制向会员制发展");
        optionBs4.add("B.交易中心日益集中");
        optionBs4.add("C.交易所兼并重组趋势明显");
        optionBs4.add("D.金融期货发展后来居上");
        questionBean4.setOptions(optionBs4);
        questions.add(questionBean4);
        FutureQuestionBean questionBean5 = new FutureQuestionBean();
        questionBean5.setTitle("下列选项中，不属于期货交易基本特征的是（  ）");
        questionBean5.setRightIndex(1);
        ArrayList<String> optionBs5 = new ArrayList<>();
        optionBs5.add("A．场内集中竞价交易");
        optionBs5.add("B．非标准化合约");
        optionBs5.add("C.保证金交易");
        optionBs5.add("D．对冲了结");
        questionBean5.setOptions(optionBs5);
        questions.add(questionBean5);
        FutureQuestionBean questionBean6 = new FutureQuestionBean();
        questionBean6.setTitle("与远期交易相比，期货交易的主要功能是规避风险和（  ）");
        questionBean6.setRightIndex(0);
        ArrayList<String> optionBs6 = new ArrayList<>();
        optionBs6.add("A.发现价格");
        optionBs6.add("B.对冲风险");
        optionBs6.add("C.获得价差收益");
        optionBs6.add("D.获取手续费");
        questionBean6.setOptions(optionBs6);
        questions.add(questionBean6);
        FutureQuestionBean questionBean7 = new FutureQuestionBean();
        questionBean7.setTitle("芝加哥期货交易所（CBOT）的利率期货交易以（  ）交易为主。");
        questionBean7.setRightIndex(2);
        ArrayList<String> optionBs7 = new ArrayList<>();
        optionBs7.add("A.欧洲美元期货");
        optionBs7.add("B.欧洲长期国债期货");
        optionBs7.add("C.美国长期国债期货");
        optionBs7.add("D.美国短期国债期货");
        questionBean7.setOptions(optionBs7);
        questions.add(questionBean7);
        FutureQuestionBean questionBean8 = new FutureQuestionBean();
        questionBean8.setTitle("1882年CBOT允许（  ），大大增加了期货市场的流动性");
        questionBean8.setRightIndex(3);
        ArrayList<String> optionBs8 = new ArrayList<>();
        optionBs8.add("A.会员入场交易");
        optionBs8.add("B.全权会员代理非会员交易");
        optionBs8.add("C.结算公司介入");
        optionBs8.add("D.以对冲合约的方式了结持仓 DD");
        questionBean8.setOptions(optionBs8);
        questions.add(questionBean8);
        FutureQuestionBean questionBean9 = new FutureQuestionBean();
        questionBean9.setTitle("交换两种货币的本金的同时交换固定利息的互换是（  ）");
        questionBean9.setRightIndex(2);
        ArrayList<String> optionBs9 = new ArrayList<>();
        optionBs9.add("A.利率互换");
        optionBs9.add("B.利息互换");
        optionBs9.add("C.货币互换");
        optionBs9.add("D.本金互换");
        questionBean9.setOptions(optionBs9);
        questions.add(questionBean9);
        FutureQuestionBean questionBean10 = new FutureQuestionBean();
        questionBean10.setTitle("目前，世界上黄金期货交易量最大的期货交易所是（  ）");
        questionBean10.setRightIndex(1);
        ArrayList<String> optionBs10 = new ArrayList<>();
        optionBs10.add("A.CME");
        optionBs10.add("B.NYMEX");
        optionBs10.add("C.CBOT");
        optionBs10.add("D.LME");
        questionBean10.setOptions(optionBs10);
        questions.add(questionBean10);
        FutureQuestionBean questionBean11 = new FutureQuestionBean();
        questionBean11.setTitle("套期保值是通过建立（  ）机制，以规避价格风险的一种交易方式");
        questionBean11.setRightIndex(1);
        ArrayList<String> optionBs11 = new ArrayList<>();
        optionBs11.add("A.期货市场替代现货市场");
        optionBs11.add("B.期货市场与现货市场之间盈亏冲抵");
        optionBs11.add("C.以小博大的杠杆");
        optionBs11.add("D.买空卖空的双向交易");
        questionBean11.setOptions(optionBs11);
        questions.add(questionBean11);
        FutureQuestionBean questionBean12 = new FutureQuestionBean();
        questionBean12.setTitle("一般情况下，同一种商品在期货市场和现货市场上的价格变动趋势（  ）");
        questionBean12.setRightIndex(1);
        ArrayList<String> optionBs12 = new ArrayList<>();
        optionBs12.add("A.相反");
        optionBs12.add("B.相同");
        optionBs12.add("C.相同而且价格之差保持不变");
        optionBs12.add("D.没有规律");
        questionBean12.setOptions(optionBs12);
        questions.add(questionBean12);
        FutureQuestionBean questionBean13 = new FutureQuestionBean();
        questionBean13.setTitle("期货市场的套期保值功能是将市场价格风险转移给了（  ）。");
        questionBean13.setRightIndex(3);
        ArrayList<String> optionBs13 = new ArrayList<>();
        optionBs13.add("A.套期保值者");
        optionBs13.add("B.生产经营者");
        optionBs13.add("C.期货交易所");
        optionBs13.add("D.期货投机者");
        questionBean13.setOptions(optionBs13);
        questions.add(questionBean13);
        FutureQuestionBean questionBean14 = new FutureQuestionBean();
        questionBean14.setTitle("CBOT最早的交易实际上属于远期交易。其交易特点是（  ）");
        questionBean14.setRightIndex(0);
        ArrayList<String> optionBs14 = new ArrayList<>();
        optionBs14.add("A.实买实卖");
        optionBs14.add("B.买空卖空");
        optionBs14.add("C.套期保值");
        optionBs14.add("D.全额担保");
        questionBean14.setOptions(optionBs14);
        questions.add(questionBean14);
        FutureQuestionBean questionBean15 = new FutureQuestionBean();
        questionBean15.setTitle("关于期货交易与现货交易，下列描述错误的是（  ）");
        questionBean15.setRightIndex(2);
        ArrayList<String> optionBs15 = new ArrayList<>();
        optionBs15.add("A.现货交易中，商流与物流在时空上基本是统一的");
        optionBs15.add("B.并不是所有的商品都能够成为期货交易的品种");
        optionBs15.add("C.期货交易不受时空限制，交易灵活方便");
        optionBs15.add("D.期货交易的目的一般不是为了获得实物商品");
        questionBean15.setOptions(optionBs15);
        questions.add(questionBean15);
        FutureQuestionBean questionBean16 = new FutureQuestionBean();
        questionBean16.setTitle("（  ）的目的是获得或让渡商品的所有权，是满足买卖双方需求的直接手段");
        questionBean16.setRightIndex(1);
        ArrayList<String> optionBs16 = new ArrayList<>();
        optionBs16.add("A.期货交易");
        optionBs16.add("B.现货交易");
        optionBs16.add("C.远期交易");
        optionBs16.add("D.期权交易");
        questionBean16.setOptions(optionBs16);
        questions.add(questionBean16);
        FutureQuestionBean questionBean17 = new FutureQuestionBean();
        questionBean17.setTitle("世界上最早出现的金融期货是（  ）");
        questionBean17.setRightIndex(2);
        ArrayList<String> optionBs17 = new ArrayList<>();
        optionBs17.add("A.利率期货");
        optionBs17.add("B.股指期货");
        optionBs17.add("C.外汇期货");
        optionBs17.add("D.股票期货");
        questionBean17.setOptions(optionBs17);
        questions.add(questionBean17);
        FutureQuestionBean questionBean18 = new FutureQuestionBean();
        questionBean18.setTitle("到目前为止。我国的期货交易所不包括（  ）");
        questionBean18.setRightIndex(2);
        ArrayList<String> optionBs18 = new ArrayList<>();
        optionBs18.add("A.郑州商品交易所");
        optionBs18.add("B.大连商品交易所");
        optionBs18.add("C.上海证券交易所");
        optionBs18.add("D.中国金融期货交易所");
        questionBean18.setOptions(optionBs18);
        questions.add(questionBean18);
        FutureQuestionBean questionBean19 = new FutureQuestionBean();
        questionBean19.setTitle("下列不属于商品期货的是（  ）");
        questionBean19.setRightIndex(3);
        ArrayList<String> optionBs19 = new ArrayList<>();
        optionBs19.add("A.农产品期货");
        optionBs19.add("B.金属期货");
        optionBs19.add("C.能源化工期货");
        optionBs19.add("D.外汇期货");
        questionBean19.setOptions(optionBs19);
        questions.add(questionBean19);
        // Pick 10 consecutive questions from a random start, wrapping around the 20 available
        Random random = new Random();
        // The start is 0 to 19, and the ten offsets wrap past the end. For example, a start of 15
        // gives indices 15 to 19, then 0 to 4. Because ten is less than twenty, no question is
        // picked twice.
        int result = random.nextInt(20);
        for (int i = 0; i < 10; i++) {
            int newResult = result + i;
            if (newResult >= 20) {
                newResult = newResult - 20;
            }
            FutureQuestionBean pickedBean = questions.get(newResult);
            // Numbering follows display order, from 1 to 10, and does not follow the pool index.
            // With a start of 15, pool entry 15 becomes question 1.
            pickedBean.setNum(i+1);
            selectedQuestions.add(pickedBean);
        }
        // The adapter receives the same list the score click iterates, so any selection stored on
        // these beans is what gets counted.
        adapter = new FutureQuestionAdapter(this, selectedQuestions);
        infoNewsXlv.setAdapter(adapter);
        // Both pull gestures are switched off. The ten questions are set once here and nothing
        // reloads them.
        infoNewsXlv.setPullLoadEnable(false);
        infoNewsXlv.setPullRefreshEnable(false);
        // Listeners are attached last, after selectedQuestions is filled, so a click can never
        // score an empty or partly built list.
        bindListeners();
    }

    private void bindListeners() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // total counts only answered questions. An item whose selected index is -1 is
                // skipped, so it counts as neither right nor wrong.
                int total = 0;
                int right = 0;
                for (FutureQuestionBean item : selectedQuestions) {
                    if (item.getSelectedIndex() == -1) {
                        continue;
                    }
                    total++;
                    if (item.getSelectedIndex() == item.getRightIndex()) {
                        right++;
                    }
                }
                // Wrong answers are derived rather than counted. For example, 7 answered with 5
                // right gives 2 wrong. The message always states ten questions, matching the loop
                // size above.
                int error = total - right;
                String messageStr = "当前共10道题，您已回答" + total + "个题目，其中正确" + right +
                        "个题目，错误" + error + "个题目，祝您继续进步！";
                // Passes an empty title, so the dialog shows only the tally text.
                showResultDialog("", messageStr);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the quiz directly, without showing a score.
                finish();
            }
        });
    }

    /**
     * The dialog is shown with an empty title from the only caller. The positive button closes the
     * quiz.
     */
    private void showResultDialog(String title, String messageStr){
        RemindDialog dialog = new RemindDialog(this).build()
                .setPositiveButton(view -> finish());
        dialog.setMessage(title, messageStr);
        dialog.show();
    }


    @Override
    public void onResume() {
        // Only delegates to the superclass. Nothing here saves or restores the selected answers.
        super.onResume();
    }

    @Override
    public void onStop() {
        // Only delegates to the superclass.
        super.onStop();
    }
}
