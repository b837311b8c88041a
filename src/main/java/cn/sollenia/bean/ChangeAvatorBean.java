/*
 * Declares no fields, so instances carry no data; only the type matters.
 */
package cn.sollenia.bean;

public class ChangeAvatorBean {
}
