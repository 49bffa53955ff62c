/*
 * Plain Dialog with two choices that each call the matching listener method, if one is set, and
 * then close the dialog. onCreate sets up the layout, binds the two views with ButterKnife and
 * attaches this class as their click handler.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norratra.app.R;

public class UnwindDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private UnwindListener listener;
    @BindView(R.id.tvFlatUp)
    TextView tvFlatUp;
    @BindView(R.id.tvFlatFell)
    TextView tvFlatFell;


    public UnwindDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Needs the fields bound, so it runs only after ButterKnife.bind in onCreate.
     */
    private void bindClicks() {
        tvFlatUp.setOnClickListener(this);
        tvFlatFell.setOnClickListener(this);

    }

    /**
     * May be set before or after show; the listener is read at click time.
     */
    public void setListener(UnwindListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFlatFell: {
                // The dialog closes whether or not a listener is set.
                if (listener != null) {
                    listener.onFlatFell();
                }
                dismiss();
                break;
            }
            case R.id.tvFlatUp: {
                if (listener != null) {
                    listener.onFlatUp();
                }
                dismiss();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.unwind_dialog_layout);

        // Binding against the dialog searches its window's views, so it must follow
        // setContentView.
        ButterKnife.bind(this);

        bindClicks();
    }

    public interface UnwindListener {
        void onFlatUp();

        void onFlatFell();
    }
}
