/*
 * Gives fragments a shared view lifecycle. onCreateView inflates getLayoutId into rootView and
 * binds it with ButterKnife. onActivityCreated sets isReady and runs initView and then initData,
 * and onDestroyView clears isReady and unbinds. onAttach casts the host to ActBase, which
 * getNetBinder reads the binder through. Further helpers work on getActivity(): top snackbars,
 * two-button dialogs, starting activities with or without a result, and showing or hiding the soft
 * keyboard.
 */
package com.norratra.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidadvance.topsnackbar.TSnackbar;
import com.norratra.app.R;
import com.norratra.format.DisplayUtils;
import com.norratra.net.netty.NetService;
import com.norratra.view.AlertDialogBuilder;

/**
 * 基础Frag
 */

public abstract class FragBase extends Fragment {
    /**
     * Set by a cast in onAttach, so a host that is not an ActBase throws ClassCastException there.
     */
    protected ActBase hostActivity;
    /**
     * Holds the most recently shown dialog; each showDialog call replaces it.
     */
    protected AlertDialogBuilder dialog;
    protected View rootView;
    /**
     * True from onActivityCreated until onDestroyView, the span in which bound views exist.
     */
    protected boolean isReady;
    public Unbinder unbinder;
    /**
     * 获取布局文件
     */
    public abstract int getLayoutId();

    /**
     * Styled like showSnackbar but takes a string resource, so no length-based text shrink is
     * applied. Does nothing while detached.
     */
    public void showSnackbarRes(@StringRes int messageId, boolean success) {
        if (getActivity() != null) {
            TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), messageId, TSnackbar.LENGTH_SHORT);
            if (success) {
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16);
            } else {
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16);
            }
            snackbar.setIconPadding(10);
            View view = snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.height = DisplayUtils.dpToPx(getActivity(), 70);
            view.setBackgroundColor(getResources().getColor(R.color.white));

            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            textView.setTextColor(getResources().getColor(R.color.red));
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textParams.topMargin = DisplayUtils.dpToPx(getActivity(), 10);
            snackbar.show();
        }
    }

    /**
     * 显示对话框
     */
    public void showDialog(Context context, String title, String msg, String cancelString, String sureString,
                           View.OnClickListener btnLeftListener) {
        // btnLeftListener is attached to the positive (sure) button, and the negative button's own
        // listener does nothing.
        dialog = new AlertDialogBuilder(context)
                .builder().setTitle(title).setMsg(msg).setNegativeButton(cancelString, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(sureString, btnLeftListener);
        dialog.show();
    }

    /**
     * 显示对话框并添加事件
     */
    public void showDialogWithListeners(Context context, String title, String msg, String cancelString, String sureString,
                                        View.OnClickListener btnLeftListener, View.OnClickListener btnRightListener) {
        // The left listener goes to the negative (cancel) button and the right one to the positive
        // (sure) button.
        dialog = new AlertDialogBuilder(context)
                .builder().setTitle(title).setMsg(msg)
                .setNegativeButton(cancelString, btnLeftListener).setPositiveButton(sureString, btnRightListener);
        dialog.show();
    }

    /**
     * 执行意图
     *
     * @param intent      意图数据
     * @param autoKeyback 是否自动关闭
     */
    public void launchIntent(Intent intent, boolean autoKeyback) {
        // A null intent is ignored. With autoKeyback the host finishes right after starting, so
        // pressing back on the new page does not return to it.
        if (intent != null) {
            Activity activity = getActivity();
            activity.startActivity(intent);
            if (autoKeyback) {
                activity.finish();
            }
        }
    }

    /**
     * 打开新页面
     */
    public void openPage(Class<? extends Activity> activity) {
        openPageWithBundle(activity, null);
    }

    /**
     * 打开新页面并携带数据
     */
    public void openPageWithBundle(Class<? extends Activity> activity, Bundle extras) {
        if (getActivity() != null) {
            // getParent is non-null only for an activity embedded in another. In that case the
            // parent starts the page; otherwise the host does.
            Activity parent = getActivity().getParent();
            if (parent == null) {
                parent = getActivity();
            }
            Intent intent = new Intent(parent, activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            parent.startActivity(intent);
        }
    }

    public void openPageForResult(Class<? extends Activity> activity, Bundle extras, int requestCode) {
        if (getActivity() != null) {
            Activity parent = getActivity().getParent();
            if (parent == null) {
                parent = getActivity();
            }
            Intent intent = new Intent(parent, activity);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // The request goes through the activity, so the result lands in the host's
            // onActivityResult; ActCommon forwards such low-16-bit codes to its content fragment.
            parent.startActivityForResult(intent, requestCode);
        }
    }

    public void showSnackbar(String message, boolean isSuccess) {
        if (getActivity() != null && message != null) {
            TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), message, TSnackbar.LENGTH_SHORT);
            if (isSuccess) {
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16);
            } else {
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16);
            }
            snackbar.setIconPadding(10);
            View view = snackbar.getView();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.height = DisplayUtils.dpToPx(getActivity(), 70);
            view.setBackgroundColor(getResources().getColor(R.color.white));

            TextView textView = (TextView) view.findViewById(R.id.snackbar_text);
            // Same threshold as the activity version: a 25-character message shows at 10 sp.
            int size = message.length();
            if (size >= 20) {
                textView.setTextSize(10);
            }
            textView.setTextColor(getResources().getColor(R.color.red));
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
            textParams.topMargin = DisplayUtils.dpToPx(getActivity(), 10);

            snackbar.show();
        }
    }

    /**
     * 切换键盘显示
     *
     * @param show true(显示)，false（隐藏）
     */
    protected void toggleKeyboard(boolean show) {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                // With no focused view, toggleSoftInput forces the keyboard open; otherwise it is
                // shown for the focused view.
                if (getActivity().getCurrentFocus() == null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    imm.showSoftInput(getActivity().getCurrentFocus(), 0);
                }
            } else {
                // Hiding needs the focused view's window token, so without focus nothing is
                // hidden.
                if (getActivity().getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                }
            }
        }

    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * Loads the page's data once its views are set up; runs right after initView.
     */
    protected void initData() {
    }

    /**
     * 获取宿主Activity
     */
    public ActBase getBaseActivity() {
        return hostActivity;
    }

    /**
     * 获取NetBinder
     */
    public NetService.NetBinder getNetBinder() {
        // Null before attach and until the host's service connection delivers a binder.
        return hostActivity != null ? hostActivity.netBinder : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initView so code there already sees the fragment as ready.
        isReady = true;
        initView();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (ActBase) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflating with a null parent returns an unattached root whose layout_* attributes are
        // not applied.
        rootView = inflater.inflate(getLayoutId(), null);
        unbinder=ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before unbinding so isReady is never true while bound fields are null.
        isReady = false;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
