package cn.sollenia.bean;

/**
 * The envelope of every api reply. code == 1 means success.
 */
public class BaseResult<T> {
    public int code;
    public String msg;
    public T data;
}
