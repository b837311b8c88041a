/*
 * Holds a single flag, completed, which is false unless set.
 */
package cn.sollenia.bean;

public class TaskCommitBean {
    public boolean completed;
}
