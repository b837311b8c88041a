// Stand-in for the short-drama SDK's sample-app DemoLog (sample code, not served): logs through android.util.Log.
package com.bytedance.sdk.demo.base.bus.utils;

import android.util.Log;

public class DemoLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
