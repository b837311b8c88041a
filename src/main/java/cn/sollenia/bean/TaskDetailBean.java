package cn.sollenia.bean;

/**
 * The sign-in task the user has chosen.
 */
public class TaskDetailBean {
    public int id;
    public String sign_day;
    public String reward_name;
}
