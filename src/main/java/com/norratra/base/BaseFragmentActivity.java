/*
 * Pages built on this class supply their view from createContentView rather than a layout id;
 * initView installs it, binds ButterKnife and then calls initViews and setListeners. The public
 * helpers forward to ActBase (page opening, snackbars, window setup) or to the shared
 * NetworkClient parser, or build a two-button dialog.
 */
package com.norratra.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;

import butterknife.ButterKnife;

import com.norratra.model.ResultModel;
import com.norratra.ui.base.ActBase;
import com.norratra.view.AlertDialogBuilder;

/**
 * Base of the pages that build their own content view: createContentView, then initViews and
 * setListeners, then initData. Pages handle their clicks in onClick.
 */
public abstract class BaseFragmentActivity extends ActBase implements View.OnClickListener {
    protected abstract View createContentView();

    protected abstract void initViews();

    protected abstract void setListeners();

    @Override
    protected int getLayoutId() {
        // No layout id is given here: the content view is set in initView from createContentView.
        return 0;
    }

    @Override
    protected void initView() {
        setContentView(createContentView());
        // Must follow setContentView, since ButterKnife looks up views in the installed tree;
        // initViews and setListeners come after it so that bound fields are already set.
        ButterKnife.bind(this);
        initViews();
        setListeners();
    }

    public void launchActivity(Class<? extends Activity> activity) {
        openPage(activity);
    }

    public void launchActivity(Class<? extends Activity> activity, Bundle extras) {
        openPageWithBundle(activity, extras);
    }

    public Context getActivityContext() {
        return this;
    }

    public Activity getCurrentActivity() {
        return this;
    }

    public void showResSnackbar(@StringRes int messageId, boolean isSuccess) {
        showSnackbar(getString(messageId), isSuccess);
    }

    public void showMessageDialog(Context context, String title, String message, String cancel, String confirm,
                                  View.OnClickListener confirmListener) {
        // Uses the context passed in, not this activity; the cancel button gets no listener of its
        // own.
        new AlertDialogBuilder(context).builder().setTitle(title).setMsg(message)
                .setNegativeButton(cancel, null).setPositiveButton(confirm, confirmListener).show();
    }

    public ResultModel parseResult(String response) {
        // Goes through the singleton, so the first call may create NetworkClient with this
        // activity as its context.
        return NetworkClient.getInstance(this).parseResult(response);
    }

    protected void closeActivity() {
        finish();
    }

    protected void setupTransparentStatusBar() {
        initWindow();
    }
}
