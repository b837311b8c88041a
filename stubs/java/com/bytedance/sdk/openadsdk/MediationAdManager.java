// Stand-in for the ad SDK's mediation manager of a loaded ad (the real SDK is not served): ready until the ad is
// shown or destroyed.
package com.bytedance.sdk.openadsdk;

public class MediationAdManager {
    private boolean ready = true;

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }
}
