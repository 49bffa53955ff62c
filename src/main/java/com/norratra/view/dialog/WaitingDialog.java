package com.norratra.view.dialog;

import com.norratra.app.R;

/**
 * A BaseDialog whose content layout id is the waiting layout.
 */
public class WaitingDialog extends BaseDialog {
    @Override
    public int getLayoutId() {
        return R.layout.dialog_waiting;
    }
}
