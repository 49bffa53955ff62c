/*
 * Numeric password input that calls the callback once the text is six characters long.
 */
package com.norratra.pay;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The payment password field: six digits; when the sixth is in, the callback gets the password.
 */
public class PayPwdView extends EditText {
    private PasswordCallback callback;

    public interface PasswordCallback {
        void onPasswordEntered(String password);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Brings up a number keyboard and uses the password variation, so the digits are masked.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at six characters, so longer input, typed or pasted, is cut to six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the length becomes six, so deleting a digit and typing another
                // fires it again; with no callback the text is simply kept.
                if (s.length() == 6 && callback != null) {
                    callback.onPasswordEntered(s.toString());
                }
            }
        });
    }

    public void setPasswordCallback(PasswordCallback callback) {
        this.callback = callback;
    }
}
