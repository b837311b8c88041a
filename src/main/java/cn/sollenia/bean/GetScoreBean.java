/*
 * Holds a score kept as a String, not a number.
 */
package cn.sollenia.bean;

public class GetScoreBean {
    public String score;
}
