/*
 * Declares no fields or methods; an instance carries only its type.
 */
package cn.sollenia.bean;

public class OpenRegister {
}
