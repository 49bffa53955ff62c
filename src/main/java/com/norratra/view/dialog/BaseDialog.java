/*
 * Base for dialog fragments that slide their content in and out from a chosen screen edge. A
 * subclass supplies the layout id and optional initData; onCreateView inflates that layout, binds
 * its views with ButterKnife and starts the slide-in, onActivityCreated then runs initData, and
 * onStart places the window at the top, center or bottom. The gravity field is shared by the show
 * methods, the animations and onStart, so it must be set before show. Extra data travels in the
 * fragment arguments under one nested bundle key.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.MyDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norratra.format.ViewAnimator;

public abstract class BaseDialog extends MyDialogFragment {
    // position code: 2 = top, 5 = center, anything else = bottom
    int gravity = 4;
    /**
     * Set while a slide-out is running so repeated dismiss calls start only one animation and one
     * real dismissal.
     */
    private boolean dismissing = false;
    private View contentView;

    /**
     * Guarantees an arguments bundle exists so withArguments has somewhere to store data; an
     * existing bundle is left as is.
     */
    public BaseDialog() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            setArguments(new Bundle());
        }
    }

    /**
     * Stores the bundle, or an empty one when null, under "bundle_data" and returns the same
     * instance for chaining. If the dialog has no arguments the data is dropped without error.
     */
    public static <T extends BaseDialog> T withArguments(T dialog, Bundle bundle) {
        Bundle arguments = dialog.getArguments();
        if (arguments != null) {
            arguments.putBundle("bundle_data", bundle == null ? new Bundle() : bundle);
        }
        return dialog;
    }

    /**
     * Returns null when withArguments was never called on this instance, since the key is then
     * absent.
     */
    public Bundle getBundleData() {
        return getArguments().getBundle("bundle_data");
    }

    public void showCentered(FragmentManager fragmentManager) {
        showWithGravity(fragmentManager, 5);
    }

    /**
     * The gravity code is stored before show so onCreateView's slide-in and onStart's placement
     * both read the requested value; it is kept only in this field, so an instance rebuilt by the
     * system starts from 4 again.
     */
    public void showWithGravity(FragmentManager fragmentManager, int gravity) {
        this.gravity = gravity;
        super.show(fragmentManager, getClass().getSimpleName());
    }

    public abstract int getLayoutId();

    public void initData() {
    }

    @Override
    public void dismiss() {
        // super.dismiss is called only from the callback handed to ViewAnimator.slideOut together
        // with the content view and gravity; clearing the flag there lets a later dismiss run
        // again.
        if (!dismissing) {
            dismissing = true;
            ViewAnimator.slideOut(contentView, () -> {
                dismissing = false;
                super.dismiss();
            }, gravity);
        }
    }

    /**
     * initData runs here, after onCreateView, so subclasses can use bound views and read
     * arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the dialog's content view is set, which the
        // fragment does after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, contentView);
        ViewAnimator.slideIn(contentView, null, gravity);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start so the placement follows the latest gravity code; for example
        // showCentered stores 5, giving Gravity.CENTER, while the default 4 falls through to
        // BOTTOM.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        switch (gravity) {
            case 2:
                params.gravity = Gravity.TOP;
                break;
            case 5:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.BOTTOM;
                break;
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Color 0 is fully transparent, so only the inflated layout's own background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }
}
