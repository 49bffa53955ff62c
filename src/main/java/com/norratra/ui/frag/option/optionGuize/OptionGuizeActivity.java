/*
 * Activity that inflates the option rules layout and sets its title; it loads no data and listens
 * for nothing.
 */
package com.norratra.ui.frag.option.optionGuize;

import android.view.View;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.view.TitleBar;

/**
 * The option rules page opened by the option tab's rules icon: the rules the option pages apply,
 * as text.
 */
public class OptionGuizeActivity extends BaseActivity {
    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_option_guize, null);
    }

    @Override
    protected void initView() {
        ((TitleBar) findViewById(R.id.titlebar)).setTitle("期权规则");
    }

    /**
     * The data, listener and click hooks are empty, so the page is only its layout and title.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
    }
}
