/*
 * An empty class; instances hold no fields and no data.
 */
package cn.sollenia.bean;

public class RankBean {
}
