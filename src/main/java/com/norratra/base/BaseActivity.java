/*
 * Base for full-screen activities. onCreate removes the title bar, makes the status bar
 * translucent, and lets the subclass build its content view. It then binds ButterKnife to that
 * view and calls initView, initData and initListener in that order. Because binding happens before
 * the init hooks, bound views are already usable in initView. The class also offers top snackbar
 * tips with success or error icons, a two-button confirmation dialog, and navigation helpers. The
 * back key always finishes the activity.
 */
package com.norratra.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidadvance.topsnackbar.TSnackbar;
import com.norratra.app.R;
import com.norratra.format.DisplayUtils;
import com.norratra.format.StatusBarUtils;
import com.norratra.view.AlertDialogBuilder;

/**
 * Declares View.OnClickListener but leaves onClick to subclasses, so each concrete activity must
 * implement it and can pass this as a click handler.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {
    protected abstract void initListener();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * May return null. In that case no content view is set and ButterKnife is not bound, leaving
     * unbinder null, but the three init hooks still run.
     */
    protected abstract View createContentView();

    /**
     * Assigned only when createContentView returns a view.
     */
    private Unbinder unbinder;

    /**
     * Returns this. The tip and navigation helpers go through it, so overriding it redirects them.
     */
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; here it precedes
        // the content view being set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题
        setStatusBarTranslucent();
        View view = createContentView();
        if (view != null) {
            setContentView(view);
            unbinder = ButterKnife.bind(this);
        }
        initView();
        initData();
        initListener();
    }


    /**
     * Shows a short snackbar over the content root, with an icon chosen by isSuccess. The text is
     * red on a white background in both cases. The bar is 70 dp high, and the text is pushed down
     * 10 dp.
     */
    public void showTip(@StringRes int stringId, boolean isSuccess) {
        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), stringId, TSnackbar.LENGTH_SHORT);
        if (isSuccess) {
            snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16f);
        } else {
            snackbar.setIconLeft(R.drawable.icon_tip_error, 16f);
        }
        int color = getResources().getColor(R.color.red);
        snackbar.setIconPadding(10);
        View snackbarView = snackbar.getView();
        // Both casts assume the parent types: the snackbar view in a FrameLayout and its text in a
        // LinearLayout. Any other parent would throw a ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
        layoutParams.height = DisplayUtils.dpToPx(getHostActivity(), 70);
        snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(color);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams1.topMargin = DisplayUtils.dpToPx(getHostActivity(), 10);

        snackbar.show();
    }

    /**
     * Same as the resource-id version, but does nothing for a null msg. It shrinks the text to 10
     * sp once msg reaches 20 characters: a 19-character message keeps the default size, while a
     * 20-character one is shrunk.
     */
    public void showTip(String msg, boolean isSuccess) {
        if (msg != null) {
            TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), msg, TSnackbar.LENGTH_SHORT);
            if (isSuccess) {
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16f);
            } else {
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16f);
            }
            int color = getResources().getColor(R.color.red);
            snackbar.setIconPadding(10);
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            //设置高度
            layoutParams.height = DisplayUtils.dpToPx(getHostActivity(), 70);
            snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            if (msg.length() >= 20) {
                textView.setTextSize(10f);
            }
            textView.setTextColor(color);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams1.topMargin = DisplayUtils.dpToPx(getHostActivity(), 10);

            snackbar.show();
        }
    }

    /**
     * 状态栏透明化
     */
    public void setStatusBarTranslucent() {
        Window window = getWindow();
        // Makes the status bar translucent on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // On Lollipop and later, the translucent flag is cleared again. It is replaced by a
        // fullscreen-stable layout and a transparent, window-drawn status bar, so the content
        // draws behind the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // If dark status-bar mode could not be applied, the bar is tinted gray_30 instead of
        // staying transparent (Lollipop and later only).
        boolean isDark = StatusBarUtils.setStatusBarDarkMode(this, true);
        if (!isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.gray_30));
            }
        }
    }

    public void navigateTo(Class<? extends Activity> cls) {
        navigateTo(cls, null);
    }

    /**
     * Starts from the parent activity when this one is embedded in another (getParent non-null),
     * otherwise from itself. Extras are copied only when args is non-null.
     */
    public void navigateTo(Class<? extends Activity> cls, Bundle args) {
        Activity host = getHostActivity().getParent();
        if (host == null) {
            host = getHostActivity();
        }
        final Intent intent = new Intent(host, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        host.startActivity(intent);
    }

    /**
     * A new dialog is built per call and not kept. The cancel button runs no code of its own; only
     * the confirm button reaches the caller's onClick.
     */
    public void showDialog(Context context, String title, String content,
                           String cancel, String confirm, View.OnClickListener onClick) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog.builder()
                .setTitle(title)
                .setMsg(content)
                .setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(confirm, onClick)
                .show();
    }

    protected void closeActivity() {
        getHostActivity().finish();
    }


    /**
     * Back always goes through closeActivity and consumes the event, bypassing Activity's default
     * back handling. All other keys fall through to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
