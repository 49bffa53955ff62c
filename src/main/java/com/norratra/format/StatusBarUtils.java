/*
 * Switches status bar icons between dark and light. It tries a Xiaomi MIUI window API first, then
 * a Meizu window-attribute flag, each through reflection. It falls back to the standard
 * light-status-bar flag available from Android 6.0. When a vendor call succeeds, the standard flag
 * is also applied, so the setting holds whichever mechanism the system honours. The static block
 * looks members up once at class load.
 */
package com.norratra.format;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

        private static Method darkIconIntMethod;
        private static Method darkIconBoolMethod;
        private static Field statusBarColorField;
        private static int lightStatusBarFlag;

        static {
            // Each lookup has its own try, so a missing member leaves only that field null or 0
            // and lets the other lookups run.
            try {
                darkIconIntMethod = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
            } catch (NoSuchMethodException e) {
                // ignore
            }

            try {
                darkIconBoolMethod = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
            } catch (NoSuchMethodException e) {
                // ignore
            }

            try {
                statusBarColorField = WindowManager.LayoutParams.class.getField("statusBarColor");
            } catch (NoSuchFieldException e) {
                // ignore
            }

            try {
                // getInt(null) reads the static constant's value.
                lightStatusBarFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR").getInt(null);
            } catch (NoSuchFieldException ignore) {
                // ignore
            } catch (IllegalAccessException ignore) {
                // ignore
            }
        }

        /**
         * 设置状态栏深色浅色切换
         */
        public static boolean setStatusBarDarkMode(Activity activity, boolean darkMode) {
            //小米
            if (setMiuiDarkIcon(activity, darkMode)) {
                // The standard call's result is ignored here; the vendor success alone decides the
                // return value.
                setMarshmallowDarkIcon(activity, darkMode);
                return true;
            }

            //魅族
            if (setMeizuDarkIcon(activity, darkMode)) {
                setMarshmallowDarkIcon(activity, darkMode);
                return true;
            }

            //6.0 标准模式
            return setMarshmallowDarkIcon(activity, darkMode);
        }

        /**
         * 魅族更改状态栏字体颜色
         */
        private static boolean setMeizuDarkIcon(Activity activity, boolean darkIcon) {
            // Returns true only if every reflective step succeeds. Any exception, such as a
            // missing hidden field on non-Meizu systems, gives false.
            boolean success;
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Class<?> layoutParams = WindowManager.LayoutParams.class;

                Field darkFlag = layoutParams.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = layoutParams.getDeclaredField("meizuFlags");

                // The fields may not be public, so they are made accessible before being read or
                // written.
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);

                int value = darkFlag.getInt(null);
                int flags = meizuFlags.getInt(lp);
                if (darkIcon) {
                    // Sets or clears only the dark-icon bit and leaves the other meizuFlags bits
                    // as they were.
                    flags |= value;
                } else {
                    flags &= ~value;
                }

                meizuFlags.setInt(lp, flags);
                // The changed attributes take effect only after they are passed back to the
                // window.
                activity.getWindow().setAttributes(lp);
                success = true;
            } catch (Exception e) {
                success = false;
            }
            return success;
        }

        /**
         * 小米更改状态栏字体颜色
         */
        private static boolean setMiuiDarkIcon(Activity activity, boolean darkIcon) {
            boolean success;
            Window window = activity.getWindow();
            Class<? extends Window> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Throws on systems without this MIUI class, which makes the method return false.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (darkIcon) {
                    // For dark icons the flag is passed as both arguments. For light icons 0 is
                    // passed with the flag, as in the else branch.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                success = true;
            } catch (Exception e) {
                success = false;
            }

            return success;
        }

        /**
         * 6.0以上模式
         */
        private static boolean setMarshmallowDarkIcon(Activity activity, boolean darkIcon) {
            // Below API 23 the light-status-bar flag does not exist, so the method returns false
            // and changes nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = activity.getWindow().getDecorView();
                if (darkIcon) {
                    // darkIcon true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark
                    // icons. OR and AND-NOT keep the other visibility flags as they were.
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
                }
                return true;
            }

            return false;
        }
}
