// Stand-in for the short-drama SDK's DJXDramaUnlockMethod (the real SDK is not served): only the constant this app uses.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    /** The episodes are unlocked by watching a rewarded ad (IDJXDramaUnlockListener.showCustomAd). */
    METHOD_AD
}
