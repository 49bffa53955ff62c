/*
 * Interface for receiving a single boolean result through onResult.
 */
package com.norratra.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
