// Stand-in for the short-drama SDK's DJXRewardAdResult (the real SDK is not served): the outcome of a custom rewarded ad.
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    private final boolean verify;

    public DJXRewardAdResult(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }

    @Override
    public String toString() {
        return "DJXRewardAdResult{verify=" + verify + "}";
    }
}
