package cn.sollenia.bean;

import java.util.List;

/**
 * A paged reply whose page fields sit beside code and msg instead of inside data.
 */
public class PageResult<T> {
    public int code;
    public String msg;
    public int page;
    public int pagecount;
    public int limit;
    public int total;
    public List<T> list;
}
