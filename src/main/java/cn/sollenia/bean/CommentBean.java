package cn.sollenia.bean;

public class CommentBean {
    public String comment_name;
    public String comment_content;
    /** Seconds since the epoch. */
    public long comment_time;
    public String user_portrait;
}
