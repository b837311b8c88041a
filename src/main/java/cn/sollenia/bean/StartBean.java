/*
 * Plain public fields in nested groups. Each getter returns its field unchanged, so a missing part
 * of the data reads as null. AdItem.status is an int while Register.status is a String, so the two
 * are compared differently.
 */
package cn.sollenia.bean;

/**
 * The startup configuration: ad switches and notice documents.
 */
public class StartBean {
    public Ads ads;
    public Document document;
    public String app_play_recommend;

    public Ads getAds() {
        return ads;
    }

    public Document getDocument() {
        return document;
    }

    public static class Ads {
        public AdItem player_down_isvip;
        public AdItem liuyan_message;
        public AdItem sdk_Fullscreenvideo;
    }

    public static class AdItem {
        public int status;
        public String description;
    }

    public static class Document {
        public Register registerd;

        public Register getRegisterd() {
            return registerd;
        }
    }

    public static class Register {
        public String status;
        public String content;

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }
    }
}
