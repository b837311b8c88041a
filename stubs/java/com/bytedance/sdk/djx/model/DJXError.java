// Stand-in for the short-drama SDK's DJXError (the real SDK is not served): the failure a service call reports.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public static final int CODE_NOT_STARTED = 1;
    public static final int CODE_BAD_ARGUMENT = 2;

    public final int code;
    public final String msg;

    public DJXError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "DJXError{code=" + code + ", msg='" + msg + "'}";
    }
}
