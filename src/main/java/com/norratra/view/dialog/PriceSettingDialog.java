/*
 * Wraps a plain Dialog that asks the user for a specified order price on a futures model. The
 * constructor only stores the activity, model, direction and listener and captures the model's
 * latest price. create() must run before show(), because create() inflates the views, builds the
 * Dialog and attaches the input filter. While the user types, limitDecimalInput restricts the
 * text, taking its decimal count from the model's minWave. Confirming parses the text, checks that
 * it is positive and a whole multiple of minWave, hands it to the listener and then dismisses;
 * cancelling hides the keyboard and calls onCancel.
 */
package com.norratra.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.future.FutureModel;
import com.norratra.ui.base.ActBase;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceSettingDialog implements View.OnClickListener {
    private LinearLayout layoutBg;
    private TextView tvPrice;
    private TextView btnPos;
    private TextView btnNeg;
    private TextView tvTip;
    private EditText etMoney;

    private Dialog dialog;
    private Display display;
    private ActBase activity;

    /**
     * Receives the entered price on confirm, or a cancel notice; it is called without a null
     * check.
     */
    private OnPriceSettingListener listener;
    private BigDecimal lastPrice;
    private int direction;
    private FutureModel model;


    public interface OnPriceSettingListener {
        void onConfirm(BigDecimal money);

        void onCancel();
    }

    public PriceSettingDialog(ActBase context, FutureModel model, int direction, OnPriceSettingListener listener) {
        this.activity = context;
        this.listener = listener;
        this.model = model;
        // Snapshot of the model's latest price at construction; later quotes arrive through
        // updateLastPrice.
        this.lastPrice = model.getLastPrice();
        this.direction = direction;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Kept only to size the dialog width in create().
        display = windowManager.getDefaultDisplay();

    }

    /**
     * Runs from afterTextChanged and undoes the newest keystroke by deleting the character just
     * before the cursor whenever the text breaks a rule. With no dot the text may hold at most
     * five characters, and a dot may sit no further than index 5. With scale > 0, at most scale
     * digits may follow the dot, so with scale 2 typing "12.345" deletes the 5. With scale 0 a
     * trailing dot is removed. Editing the Editable here fires the watcher again, so the check
     * repeats on the shortened text.
     */
    public static void limitDecimalInput(Editable s, EditText etMoney, int scale) {

        String temp = s.toString();
        int posDot = temp.indexOf(".");
        // The cursor sits just after the character that was typed, so selectionIndex - 1 points at
        // that character.
        int selectionIndex = etMoney.getSelectionStart();
        if (posDot < 0) {
            if (temp.length() > 5) {//整数最多5位
                s.delete(selectionIndex - 1, selectionIndex);
            }
        } else if (posDot > 5) {//整数最多5位
            s.delete(selectionIndex - 1, selectionIndex);
        } else if (scale > 0) {
            if (temp.length() - posDot - 1 > scale) {
                s.delete(selectionIndex - 1, selectionIndex);
            }
        } else {
            if (temp.substring(temp.length() - 1, temp.length()).equals(".")) {
                s.delete(selectionIndex - 1, selectionIndex);
            }
        }
    }

    public PriceSettingDialog create() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_settingprice, null);
        layoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);
        etMoney = (EditText) view.findViewById(R.id.et__money);
        btnPos.setOnClickListener(this);
        btnNeg.setOnClickListener(this);
        // Labels the latest price; toPlainString keeps it out of exponent notation.
        tvPrice.setText("最新价：" + lastPrice.toPlainString());
        // Direction 0 shows the warning that a price above the market may fill at the best price;
        // any other value shows the warning for a price below it.
        if (direction == 0) {
            tvTip.setText("提示：指定价格若高于最新市场价可能按最优价成交");
        } else {
            tvTip.setText("提示：指定价格若低于最新市场价可能按最优价成交");
        }
        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The background takes 85% of the display width, e.g. 918 px on a 1080 px display, with
        // height fitted to content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), LinearLayout.LayoutParams.WRAP_CONTENT));
        // The number of digits after the dot in minWave sets how many decimals may be typed: 0.25
        // gives 2 and 1 gives 0.
        String decimalStr = model.getMinWave().toPlainString();
        int decimalPlaces = 0;
        if (decimalStr.contains(".")) {
            String[] split = decimalStr.split("\\.");
            decimalPlaces = split[1].length();
        }
        final int scale = decimalPlaces;
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalInput(s, etMoney, scale);
            }
        });

        return this;
    }

    /**
     * Before create() the text view is null, so only the field changes, and create() shows the
     * stored value later.
     */
    public void updateLastPrice(BigDecimal lastPrice) {
        this.lastPrice = lastPrice;
        if (tvPrice != null) {
            tvPrice.setText("最新价：" + this.lastPrice.toPlainString());
        }

    }

    /**
     * True shows the keyboard, forcing it when no view has focus; false hides it using the price
     * field's window.
     */
    protected void toggleKeyboard(boolean windowToken) {
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (windowToken) {
                if (activity.getCurrentFocus() == null) {
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                } else {
                    imm.showSoftInput(activity.getCurrentFocus(), 0);
                }
            } else {
                if (etMoney != null) {
                    imm.hideSoftInputFromWindow(etMoney.getWindowToken(), 0); //隐藏键盘
                }

            }
        }
    }

    //判断是否为整数
    public boolean isDigits(String numStr) {
        // The star also accepts the empty string, while a minus sign or a dot fails the match.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(numStr);
        return isNum.matches();
    }

    /**
     * Needs create() to have run, since dialog is null until then.
     */
    public void show() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_neg:
                toggleKeyboard(false);
                dialog.dismiss();
                listener.onCancel();
                break;
            // Checks run in this order: empty text, unparseable text, zero or negative value, then
            // the tick check.
            case R.id.btn_pos:
                String temp = etMoney.getText().toString();
                if (TextUtils.isEmpty(temp)) {
                    activity.showSnackbar("请输入指定买入价格！", false);
                } else {
                    try {
                        BigDecimal buyingPrice = new BigDecimal(temp);
                        if (buyingPrice.compareTo(new BigDecimal(0)) > 0) {
                            // Exact divide: 3501.5 / 0.5 gives 7003, which passes isDigits, while
                            // 3501.2 / 0.5 gives 7002.4 and is refused. A quotient with no exact
                            // decimal form makes divide throw ArithmeticException, which the catch
                            // below turns into the generic message.
                            BigDecimal digit = buyingPrice.divide(model.getMinWave());
                            if (isDigits(digit.toPlainString())) {
                                listener.onConfirm(buyingPrice);
                                // The listener is called before the dialog closes.
                                dialog.dismiss();
                            } else {
                                activity.showSnackbar("请输入" + model.getMinWave() + "的整数倍！", false);
                            }
                        } else {
                            activity.showSnackbar("请输入正确的买入价格！", false);
                        }
                    } catch (Exception e) {
                        activity.showSnackbar("请输入正确的买入价格！", false);

                    }
                }
                break;
            default:
                break;
        }
    }

}
