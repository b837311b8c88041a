/*
 * Declares the public FloatController type, which has no fields, constructors or methods.
 */
package cn.sollenia.pip;

public class FloatController {
}
