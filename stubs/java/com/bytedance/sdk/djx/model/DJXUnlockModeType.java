// Stand-in for the short-drama SDK's DJXUnlockModeType (the real SDK is not served): only the constants this app uses.
package com.bytedance.sdk.djx.model;

public enum DJXUnlockModeType {
    UNLOCKTYPE_DEFAULT,
    UNLOCKTYPE_CONTINUES
}
