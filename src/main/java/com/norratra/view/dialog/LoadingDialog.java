package com.norratra.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.norratra.app.R;

/**
 * One shared dialog per Activity: a different Activity replaces the cached instance, and the same
 * Activity reuses it.
 */
public class LoadingDialog extends Dialog {

    private Activity activity;
    private static LoadingDialog instance = null;
    private static Activity currentActivity = null;

    public LoadingDialog(Activity context) {
        this(context, R.style.AlertDialogStyle);
        this.activity = context;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Shows the cached dialog for this Activity, creating it first if the Activity changed.
     */
    public static void show2(Activity activity){
        getInstance(activity).show();
    }
    public static void hide(Activity activity){
        // Only the current, living Activity's dialog is dismissed; any other Activity's dialog was
        // already dismissed when it was replaced, and a destroyed one's window is already gone.
        if (activity == currentActivity && instance != null && instance.isShowing() && !activity.isDestroyed())
            instance.dismiss();
    }
    public static synchronized LoadingDialog getInstance(Activity activity){
        // Identity comparison: only a different Activity object triggers a new dialog. The old
        // instance is dismissed first if it is still showing and its Activity lives.
        if (activity!=currentActivity){
            synchronized (LoadingDialog.class){
                if (instance != null && instance.isShowing() && !currentActivity.isDestroyed())
                    instance.dismiss();
                currentActivity=activity;
                instance = new LoadingDialog(activity);
            }
        }
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setGravity(Gravity.CENTER);
        // The user cannot close the loading dialog by tapping outside it; it closes only through
        // hide() or dismiss().
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.loading_dialog);
    }
}
