/*
 * Wraps the stored video data with a select flag. select defaults to false, and data is null
 * unless set.
 */
package cn.sollenia.bean;

/**
 * A locally stored collection entry.
 */
public class CollectionBean {
    public DataBean data;
    public boolean select;

    public static class DataBean {
        public int id;
        public String name;
        public String pic;
        public String vod_content;
        public TypeBean type;

        public static class TypeBean {
            public String type_name;
        }
    }
}
