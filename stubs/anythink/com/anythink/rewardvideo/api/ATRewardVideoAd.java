/*
 * Stand-in for the ad SDK, which can't be had here: only the members that the app calls.
 * An ad loads at once and, once shown, rewards and closes.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd
{
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardedVideoAdLoaded());
    }

    public void show(Activity activity) {
        listener.onReward(new ATAdInfo());
        listener.onClose(new ATAdInfo());
    }
}
