package cn.sollenia.bean;

public class UserSignHistoryBean {
    public String sign_date;
    /** 0 = not signed that day. */
    public int sign_status;
}
