/*
 * A video with its metadata and play list. It is made Parcelable by writing the whole object as
 * one Gson JSON string and parsing it back, so nested types need no Parcelable code of their own.
 */
package cn.sollenia.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A video with its play sources. It travels in a Bundle as its Gson form.
 */
public class VodBean implements Parcelable {
    public int vod_id;
    public int type_id;
    public String vod_name;
    public String vod_pic;
    public String vod_remarks;
    public String vod_class;
    public String vod_pubdate;
    public String vod_content;
    public String vod_actor;
    public String vod_score;
    public int vod_hits;
    public int comment_num;
    public TypeBean type;
    public List<PlayFromBean> vod_play_list;

    public static class TypeBean {
        public String type_name;
    }

    public String getVodName() {
        return vod_name;
    }

    public String getVodRemarks() {
        return vod_remarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are ignored; every field Gson can serialise, including vod_play_list, goes into
        // the single string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<VodBean> CREATOR = new Creator<VodBean>() {
        @Override
        public VodBean createFromParcel(Parcel source) {
            // Gson builds a fresh object from that string, so the result is a copy, not the
            // instance that was sent.
            return new Gson().fromJson(source.readString(), VodBean.class);
        }

        @Override
        public VodBean[] newArray(int size) {
            return new VodBean[size];
        }
    };
}
