/*
 * Each ButtonBinder registers itself as the TextWatcher of every input it is given and sets its
 * button once when bound. After each edit it re-checks all its inputs, updates the button and
 * reports the result to the callback set through setStateCallback.
 */
package com.norratra.check;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.norratra.callback.BooleanCallback;

/**
 * Enables a button once every watched input holds text. The state callback is static: the latest
 * one set hears every change, with true when all inputs are filled.
 */
public class ButtonStateHelper {
    /**
     * One field serves all binders, so a later setStateCallback replaces the listener for binders
     * on other pages too.
     */
    private static BooleanCallback stateCallback;

    public static void setStateCallback(BooleanCallback callback) {
        stateCallback = callback;
    }

    /** Binds one button to the inputs it waits for. */
    public static class ButtonBinder implements TextWatcher {
        private final TextView button;
        private EditText[] inputs = new EditText[0];

        public ButtonBinder(TextView button) {
            this.button = button;
        }

        public void bind(EditText... inputs) {
            this.inputs = inputs;
            for (EditText input : inputs) {
                input.addTextChangedListener(this);
            }
            // Sets the starting state without telling the callback; the callback hears only later
            // edits.
            button.setEnabled(allFilled());
        }

        private boolean allFilled() {
            for (EditText input : inputs) {
                // trim makes whitespace-only text count as empty; an empty inputs array counts as
                // filled.
                if (input.getText().toString().trim().length() == 0) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean filled = allFilled();
            button.setEnabled(filled);
            if (stateCallback != null) {
                stateCallback.onResult(filled);
            }
        }
    }
}
