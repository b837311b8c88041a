/*
 * Wraps a list of GiftDetail entries, each an int id plus string sign-day and reward fields.
 */
package cn.sollenia.bean;

import java.util.List;

public class GiftListBean {
    public List<GiftDetail> list;

    public static class GiftDetail {
        public int id;
        public String sign_day;
        public String reward_img;
        public String reward_name;
        public String reward_desc;
    }
}
