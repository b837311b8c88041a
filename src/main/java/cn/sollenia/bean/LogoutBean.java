/*
 * Has no fields, so an instance carries only its type.
 */
package cn.sollenia.bean;

public class LogoutBean {
}
