package cn.sollenia.bean;

/**
 * Today's progress: what was watched against what the task asks for.
 */
public class TodayCompletedBean {
    public Detail detail;
    public boolean completed;

    public static class Detail {
        public int adv_count;
        public int playlet_count;
        public Requirement detail;
    }

    public static class Requirement {
        public int look_adv_num;
        public int look_playlet_num;
    }
}
