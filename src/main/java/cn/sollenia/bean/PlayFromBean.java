package cn.sollenia.bean;

import java.util.List;

/**
 * One play source of a video and its episode urls.
 */
public class PlayFromBean {
    public PlayerInfo player_info;
    public List<UrlBean> urls;

    public static class PlayerInfo {
        public String show;
        public String from;
    }
}
