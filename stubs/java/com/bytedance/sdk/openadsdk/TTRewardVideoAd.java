// Stand-in for the ad SDK's TTRewardVideoAd (the real SDK is not served): showing it opens the plain full-screen
// RewardVideoAdActivity, which reports the watched ad and its close. An ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class TTRewardVideoAd {
    private final MediationAdManager mediationManager = new MediationAdManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public MediationAdManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity == null || !mediationManager.isReady()) {
            return;
        }
        mediationManager.destroy();
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        RewardVideoAdActivity.listener = l;
        activity.startActivity(new Intent(activity, RewardVideoAdActivity.class));
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
