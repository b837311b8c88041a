// Stand-in for the short-drama SDK's DJXDrama (the real SDK is not served): only the members this app uses.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    /** The episode to play, counted from 1. */
    public int index = 1;
    public String title;
    public int total;
    public String desc;
    public String type;
    public String coverImage;

    public DJXDrama copy() {
        DJXDrama d = new DJXDrama();
        d.id = id;
        d.index = index;
        d.title = title;
        d.total = total;
        d.desc = desc;
        d.type = type;
        d.coverImage = coverImage;
        return d;
    }

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", index=" + index + ", title='" + title + "', total=" + total
                + ", type='" + type + "'}";
    }
}
