/*
 * Shows a title and body text taken from the launching intent's extras. Its titleBar and tvContent
 * fields are filled by ActBaseInfo_ViewBinding from the act_baseinfo layout.
 */
package com.norratra.ui.empty;

import android.widget.TextView;

import butterknife.BindView;

import com.norratra.app.R;
import com.norratra.ui.base.ActBase;
import com.norratra.view.TitleBar;

public class ActBaseInfo extends ActBase {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.common_content)
    TextView tvContent;

    private String title;
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.act_baseinfo;
    }

    @Override
    protected void initView() {
        // The intent must carry extras, or getExtras() returns null and this line throws; a
        // missing key only gives null text.
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");
        titleBar.setTitle(title);
        tvContent.setText(content);
    }
}
