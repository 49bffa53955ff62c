/*
 * Rate-limits clicks app-wide through one static timestamp.
 */
package com.norratra.format;

public class ClickThrottle {

    /**
     * Both methods read and update this timestamp, so an allowed click also restarts the
     * long-click window.
     */
    private static long lastClickTime;

    public static boolean isClickAllowed() {
        boolean isAllowed = false;
        long time = System.currentTimeMillis();
        // A call 600 ms or more after the last allowed one passes.
        if (time - lastClickTime >= 600) {
            lastClickTime = time;
            isAllowed = true;
        }
        return isAllowed;
    }

    public static boolean isLongClickAllowed(){
        boolean isAllowed = false;
        long time = System.currentTimeMillis();
        if (time - lastClickTime >= 3000){
            lastClickTime = time;
            isAllowed = true;
        }
        return isAllowed;
    }
}
