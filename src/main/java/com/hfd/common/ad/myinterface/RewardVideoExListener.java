package com.hfd.common.ad.myinterface;

import com.anythink.rewardvideo.api.ATRewardVideoListener;

/** A reward video's callbacks: failed, loaded, rewarded, closed. */
public interface RewardVideoExListener extends ATRewardVideoListener
{
}
