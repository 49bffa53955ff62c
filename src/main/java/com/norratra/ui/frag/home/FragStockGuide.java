/*
 * Help page built in code: a single padded TextView holding a fixed text on how to trade stocks,
 * with no layout file.
 */
package com.norratra.ui.frag.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A guide page of the help screens: one text.
 */
public class FragStockGuide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Padding is given in pixels, 32 on every side.
        text.setPadding(32, 32, 32, 32);
        text.setText("股票操作说明：在首页搜索股票代码，进入行情页后选择策略并支付，持仓可在我的页面查看与卖出。");
        return text;
    }
}
