/*
 * Help page built in code: a single padded TextView holding a fixed text on how to operate
 * options, with no layout file.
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
public class FragOptionGuide extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        // Padding is given in pixels, 32 on every side.
        text.setPadding(32, 32, 32, 32);
        text.setText("期权操作说明：选择标的与周期，输入名义本金询价，确认权利金后支付；到期前可申请行权。");
        return text;
    }
}
