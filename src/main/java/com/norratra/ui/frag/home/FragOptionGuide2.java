/*
 * Help page built in code: a single padded TextView holding a fixed text of common option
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
public class FragOptionGuide2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Padding is given in pixels, 32 on every side.
        text.setPadding(32, 32, 32, 32);
        text.setText("期权常见问题：权利金在购买时一次付清；行权收益按行权时的标的价格计算，结算后计入账户余额。");
        return text;
    }
}
