/*
 * Confirmation dialog with a title, message and two buttons whose texts come from the bundle set
 * by withArguments, reporting the choice to a target fragment through onActivityResult. initData
 * reads the four strings after the views are bound and writes them, using fixed fallback text for
 * missing values.
 */
package com.norratra.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norratra.app.R;

public class DialogCommon extends BaseDialog {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.bt_no)
    TextView btNo;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String title;
    private String content;
    private String confirmText;
    private String cancelText;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }

    /**
     * Reads the keys "title", "content", "confirm" and "cancel"; withArguments must have been
     * called first because getBundleData is dereferenced directly.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void initData() {
        super.initData();
        title = getBundleData().getString("title");
        content = getBundleData().getString("content");
        confirmText = getBundleData().getString("confirm");
        cancelText = getBundleData().getString("cancel");
        bindTexts();
    }

    private void bindTexts() {
        // A missing message shows as empty text; the title and button labels fall back to fixed
        // defaults.
        txtTitle.setText(title == null ? "提示" : title);
        tvContent.setText(content == null ? "" : content);
        btOk.setText(confirmText == null ? "确定" : confirmText);
        btNo.setText(cancelText == null ? "取消" : cancelText);
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.bt_ok, R.id.bt_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Confirm reports RESULT_OK before starting the slide-out dismissal.
            case R.id.bt_ok:
                notifyTargetConfirm();
                dismiss();
                break;
            // Cancel starts the dismissal first and then reports RESULT_CANCELED.
            case R.id.bt_no:
                dismiss();
                notifyTargetCancel();
                break;
            default:
        }
    }

    /**
     * With no target fragment set nothing is reported; the result carries the target request code
     * and a null data Intent.
     */
    private void notifyTargetCancel() {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    private void notifyTargetConfirm() {
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
        }
    }
}
