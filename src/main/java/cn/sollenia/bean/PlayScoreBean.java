package cn.sollenia.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A play record kept in the local database.
 */
public class PlayScoreBean extends LitePalSupport {
    public int vodId;
    public int typeId;
    public String vodName;
    public String vodImgUrl;
    public String vodSelectedWorks;
    public float percentage;
}
