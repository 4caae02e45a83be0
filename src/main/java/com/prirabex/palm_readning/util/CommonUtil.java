/*
 * Keeps the application context in a static field so that code without a Context can read the
 * default SharedPreferences. init must run first, or fetchString passes a null context.
 */
package com.prirabex.palm_readning.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class CommonUtil {
    private static Context context;

    private CommonUtil() {
    }

    public static void init(Context context) {
        // Stores the application context rather than the given one, so an Activity passed in is
        // not kept alive.
        CommonUtil.context = context.getApplicationContext();
    }

    /**
     * 读取默认 SharedPreferences 中 key 对应的字符串，没有时返回 def
     */
    public static String fetchString(String key, String def) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, def);
    }
}
