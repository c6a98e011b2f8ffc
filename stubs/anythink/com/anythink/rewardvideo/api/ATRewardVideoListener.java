/* Stand-in for the ad SDK, which can't be had here: only the members that the app calls. */
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;

public interface ATRewardVideoListener
{
    void onRewardFailed(ATAdInfo adInfo);

    void onRewardedVideoAdLoaded();

    void onReward(ATAdInfo adInfo);

    void onClose(ATAdInfo adInfo);
}
