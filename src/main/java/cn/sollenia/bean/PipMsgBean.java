package cn.sollenia.bean;

/**
 * The picture-in-picture play state, posted as a sticky event.
 */
public class PipMsgBean {
}
