/*
 * Base for support-library fragments. onCreateView inflates the subclass layout, binds ButterKnife
 * to the root, runs initView, initData and initListener in that order, and returns the root;
 * onDestroyView unbinds. The class also parses the server's JSON result envelope into a
 * ResultModel. It shows top snackbar tips and a confirmation dialog, and starts activities from
 * the hosting activity or its parent. Most helpers that touch the activity first check getActivity
 * for null, since a detached fragment has none.
 */
package com.norratra.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidadvance.topsnackbar.TSnackbar;
import com.norratra.app.R;
import com.norratra.format.DisplayUtils;
import com.norratra.model.ResultModel;
import com.norratra.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFargment extends Fragment implements View.OnClickListener {

    /**
     * Set to true in onActivityCreated and never reset in this class, so it stays true across
     * later view recreations.
     */
    protected boolean isActivityCreated;
    /**
     * The inflated layout. findView searches it, so findView only works after onCreateView has
     * run.
     */
    private View rootView;

    protected abstract void initView();

    protected abstract int getLayoutId();

    protected abstract void initListener();

    protected abstract void initData();

    protected Unbinder unbinder;
    /**
     * Holds the dialog built by the most recent showDialog call; each call replaces it.
     */
    protected AlertDialogBuilder dialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Marks the fragment as contributing to the options menu.
        setHasOptionsMenu(true);
        final int layoutId = getLayoutId();
        // Inflated with a null parent, so layout_ attributes on the root element are not resolved
        // against the container; the fragment manager attaches the view afterwards.
        rootView = getLayoutInflater(savedInstanceState).inflate(layoutId, null);
        // Binding comes before the init hooks so that bound fields are populated when initView
        // runs.
        unbinder = ButterKnife.bind(BaseFargment.this, rootView);
        initView();
        initData();
        initListener();
        return rootView;
    }

    /**
     * Reads code as a string, with "200" meaning success. Android's getString coerces numbers, so
     * {"code":200} also gives done true. Any other code sets done false and copies message; for
     * example, {"code":"500","message":"x"} yields done false, message x. If the text is not JSON,
     * lacks code, or a failure lacks message, the exception is only printed. The model is returned
     * with whatever fields were set before the failure.
     */
    public ResultModel parseResult(String result) {
        ResultModel resultModel = new ResultModel();
        try {
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            resultModel.setCode(code);
            if ("200".equals(code)) {
                resultModel.setDone(true);
            } else {
                resultModel.setDone(false);
                resultModel.setMessage(json.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultModel;
    }

    /**
     * Does nothing when the fragment is detached. Otherwise it shows the same red-on-white, 70 dp
     * snackbar as the activity version, anchored to the activity's content root.
     */
    public void showTip(@StringRes int stringId, boolean isSuccess) {
        if (getActivity() != null) {
            TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), stringId, TSnackbar.LENGTH_SHORT);
            if (isSuccess) {
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16f);
            } else {
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16f);
            }
            int color = getResources().getColor(R.color.red);
            snackbar.setIconPadding(10);
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(getActivity(), 70);
            snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams1.topMargin = DisplayUtils.dpToPx(getActivity(), 10);
            snackbar.show();
        }
    }

    /**
     * Unlike the activity version, it does not shrink the text for long messages.
     */
    public void showTip(String msg, boolean isSuccess) {
        if (getActivity() != null) {
            TSnackbar snackbar = TSnackbar.make(getActivity().findViewById(android.R.id.content), msg, TSnackbar.LENGTH_SHORT);
            if (isSuccess) {
                snackbar.setIconLeft(R.drawable.icon_tip_succeed, 16f);
            } else {
                snackbar.setIconLeft(R.drawable.icon_tip_error, 16f);
            }
            int color = getResources().getColor(R.color.red);
            snackbar.setIconPadding(10);
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(getActivity(), 70);
            snackbarView.setBackgroundColor(getResources().getColor(R.color.white));
            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) textView.getLayoutParams();
            layoutParams1.topMargin = DisplayUtils.dpToPx(getActivity(), 10);
            snackbar.show();
        }
    }

    /**
     * Builds and shows the dialog, keeping it in the dialog field. The cancel button runs no code
     * of its own.
     */
    public void showDialog(Context context, String title, String content,
                           String cancel, String confirm, View.OnClickListener onClick) {
        dialog = new AlertDialogBuilder(context)
                .builder()
                .setTitle(title)
                .setMsg(content)
                .setNegativeButton(cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setPositiveButton(confirm, onClick);
        dialog.show();
    }

    /**
     * Starts the intent from the hosting activity. When pageClosed is true, it then finishes that
     * activity, closing the page that holds this fragment. A null intent does nothing.
     */
    public void navigateTo(Intent intent, boolean pageClosed) {
        if (intent != null) {
            Activity host = getActivity();
            host.startActivity(intent);
            if (pageClosed) {
                host.finish();
            }
        }
    }

    public void navigateTo(Class<? extends Activity> cls) {
        navigateTo(cls, null);
    }

    /**
     * Starts from the parent activity when one exists, else from the hosting activity. It does
     * nothing when detached.
     */
    public void navigateTo(Class<? extends Activity> cls, Bundle args) {
        if (getActivity() != null) {
            Activity host = getActivity().getParent();
            if (host == null) {
                host = getActivity();
            }
            final Intent intent = new Intent(host, cls);
            if (args != null) {
                intent.putExtras(args);
            }
            host.startActivity(intent);
        }
    }

    /**
     * The request goes through the host activity's startActivityForResult, so the result arrives
     * in that activity's onActivityResult with i as the request code.
     */
    public void navigateForResult(Class<? extends Activity> cls, Bundle args, int i) {
        if (getActivity() != null) {
            Activity host = getActivity().getParent();
            if (host == null) {
                host = getActivity();
            }
            final Intent intent = new Intent(host, cls);
            if (args != null) {
                intent.putExtras(args);
            }
            host.startActivityForResult(intent, i);
        }
    }

    /**
     * Searches only within rootView, which is set in onCreateView.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Unbinds before calling super so the bound view fields are cleared along with the view. The
     * null check covers a view that was never created.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
