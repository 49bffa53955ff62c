/*
 * Collects free-text feedback. A non-blank entry shows a loading dialog, which is dismissed 1.5
 * seconds later with a success tip.
 */
package com.norratra.my;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.base.BaseActivity;
import com.norratra.view.dialog.LoadingDialog;

public class FeedBackActivityNew extends BaseActivity {

    private EditText contentInput;
    private TextView confirmText;
    private TextView titleText;
    private RelativeLayout backLayout;

    /**
     * Shows the loading dialog, then after 1500 ms hides it and shows the success tip. The entered
     * text is not passed in.
     */
    private void submitFeedback() {
        LoadingDialog.show2(this);
        // new Handler() binds to the looper of the calling thread, here the main thread from the
        // click, so the Runnable may update the UI.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.hide(FeedBackActivityNew.this);
                showTip("提交成功！", true);
            }
        }, 1500);
    }

    @Override
    protected void initView() {
        contentInput = (EditText) findViewById(R.id.et_content);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        titleText = (TextView) findViewById(R.id.title_le);
        backLayout = (RelativeLayout) findViewById(R.id.rl_titel_break);

        titleText.setText("意见反馈");
        backLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_feedbacknew, null);
    }

    @Override
    protected void initListener() {
        backLayout.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_titel_break:
                closeActivity();
                break;
            case R.id.tv_confirm:
                // Trimming first means input made only of spaces counts as empty and gets the
                // enter-content tip instead of a submission.
                String content = contentInput.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showTip("请输入反馈内容！", false);
                }else{
                    submitFeedback();
                }
                break;
        }
    }
}
