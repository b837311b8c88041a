// Stand-in for the short-drama SDK's DJXDramaUnlockAdMode (the real SDK is not served): only the constant this app uses.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
