/*
 * User fields plus a nested Group; group_id appears both here and inside Group.
 */
package cn.sollenia.bean;

public class UserInfoBean {
    public int user_id;
    public String user_name;
    public String user_nick_name;
    public String user_portrait;
    public int group_id;
    public Group group;

    public static class Group {
        public int group_id;
        public String group_name;
    }
}
