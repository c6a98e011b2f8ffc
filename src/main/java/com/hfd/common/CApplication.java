/*
 * Holds the running Application for static access, sets up the utilcode library, and reads
 * per-position ad switches from the app's settings.
 */
package com.hfd.common;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hfd.common.util.SPUtils;

public class CApplication extends Application
{
    private static CApplication instance;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    /**
     * The key is isShowAd_ plus position, and an unset key reads as true.
     */
    public boolean isShowAd(String position) {
        return (Boolean) SPUtils.getParam("isShowAd_" + position, true);
    }
}
