// Stand-in for the short-drama SDK's DJXOthers (the real SDK is not served): paging facts sent with a result.
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    /** How many items match the request over all pages. */
    public final int total;
    public final boolean hasMore;

    public DJXOthers(int total, boolean hasMore) {
        this.total = total;
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        return "DJXOthers{total=" + total + ", hasMore=" + hasMore + "}";
    }
}
