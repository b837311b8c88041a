// Stand-in for the ad SDK's TTAdLoadType (the real SDK is not served): only the constant this app uses.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
