/*
 * A generic page: its counts plus a list of items of type T.
 */
package cn.sollenia.bean;

import java.util.List;

public class Page<T> {
    public int page;
    public int pagecount;
    public int limit;
    public int total;
    public List<T> list;
}
