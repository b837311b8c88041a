/*
 * A name paired with a url, both plain strings.
 */
package cn.sollenia.bean;

public class UrlBean {
    public String name;
    public String url;
}
