/*
 * Help page built in code: a single padded TextView holding a fixed text of common stock
 * questions, with no layout file.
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
public class FragStockGuide2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Padding is given in pixels, 32 on every side.
        text.setPadding(32, 32, 32, 32);
        text.setText("股票常见问题：交易时间为工作日9:30-11:30、13:00-15:00；资金账户余额不足时请先充值。");
        return text;
    }
}
