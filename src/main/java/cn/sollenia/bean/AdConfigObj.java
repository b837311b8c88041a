/*
 * A class with no fields or methods; an instance carries no data.
 */
package cn.sollenia.bean;

public class AdConfigObj {
}
