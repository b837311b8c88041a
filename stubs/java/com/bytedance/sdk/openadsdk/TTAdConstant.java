// Stand-in for the ad SDK's TTAdConstant (the real SDK is not served): only the constant this app uses.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;
}
