/*
 * Two point totals, today's and the user's, as ints.
 */
package cn.sollenia.bean;

public class UserDetailBean {
    public int today_points;
    public int user_points;
}
