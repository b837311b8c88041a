/*
 * Has no fields; LoginActivity posts a new instance on EventBus after login.
 */
package cn.sollenia.bean;

public class LoginBean {
}
