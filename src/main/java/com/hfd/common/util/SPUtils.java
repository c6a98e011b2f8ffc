/*
 * Reads and writes booleans and strings in the application's private config preferences.
 */
package com.hfd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.hfd.common.CApplication;

/** The app's settings; a value is stored and read with the type of the default given. */
public class SPUtils
{
    private static SharedPreferences sp() {
        // CApplication.onCreate must have run first; until then getInstance returns null.
        return CApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static Object getParam(String key, Object defaultObject) {
        // Any default that is not a Boolean is cast to String, so a default of any other type
        // throws ClassCastException.
        return defaultObject instanceof Boolean ? sp().getBoolean(key, (Boolean) defaultObject) : sp().getString(key, (String) defaultObject);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            editor.putString(key, (String) object);
        }
        editor.apply();
    }
}
