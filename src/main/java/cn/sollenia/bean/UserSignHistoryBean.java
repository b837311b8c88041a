package cn.sollenia.bean;

public class UserSignHistoryBean {
    /** 0 = signed that day; the sign history shows sign_detail_checked for it. */
    public int sign_status;
}
