// Stand-in for the short-drama SDK's DJXWidgetDrawParams (the real SDK is not served): the settings of the feed
// widget. Setters store their value and return this.
package com.bytedance.sdk.djx.params;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;

public class DJXWidgetDrawParams {
    private int adOffset;
    private int drawContentType;
    private int drawChannelType = 1;
    private boolean hideChannelName;
    private boolean hideLikeButton;
    private boolean hideFavorButton;
    private boolean hideDramaInfo;
    private boolean hideDramaEnter;
    private IDJXDramaEnterDelegate enterDelegate;
    private int dramaFree;
    private int topDramaId = -1;
    private boolean hideClose;
    private View.OnClickListener closeListener;
    private IDJXDrawListener listener;
    private IDJXAdListener adListener;

    private DJXWidgetDrawParams() {
    }

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int adOffset) {
        this.adOffset = adOffset;
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        this.drawContentType = type;
        return this;
    }

    /** 1 recommended, 2 theatre, anything else both. */
    public DJXWidgetDrawParams drawChannelType(int type) {
        this.drawChannelType = type;
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        this.hideLikeButton = hide;
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        this.hideFavorButton = hide;
        return this;
    }

    public DJXWidgetDrawParams hideDramaInfo(boolean hide) {
        this.hideDramaInfo = hide;
        return this;
    }

    /** Hides the "watch the whole drama" entry of each item. */
    public DJXWidgetDrawParams hideDramaEnter(boolean hide) {
        this.hideDramaEnter = hide;
        return this;
    }

    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaEnterDelegate delegate) {
        this.enterDelegate = delegate;
        return this;
    }

    /** How many episodes of each drama the feed marks as free. */
    public DJXWidgetDrawParams dramaFree(int free) {
        this.dramaFree = free;
        return this;
    }

    /** The drama shown first; a value below 1 keeps the recommended order. */
    public DJXWidgetDrawParams topDramaId(int id) {
        this.topDramaId = id;
        return this;
    }

    /** closeListener runs on the close button; null finishes the activity. */
    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        this.hideClose = hide;
        this.closeListener = closeListener;
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public int getDrawChannelType() {
        return drawChannelType;
    }

    public boolean isHideChannelName() {
        return hideChannelName;
    }

    public boolean isHideFavorButton() {
        return hideFavorButton;
    }

    public boolean isHideDramaInfo() {
        return hideDramaInfo;
    }

    public boolean isHideDramaEnter() {
        return hideDramaEnter;
    }

    public IDJXDramaEnterDelegate getEnterDelegate() {
        return enterDelegate;
    }

    public int getDramaFree() {
        return dramaFree;
    }

    public int getTopDramaId() {
        return topDramaId;
    }

    public boolean isHideClose() {
        return hideClose;
    }

    public View.OnClickListener getCloseListener() {
        return closeListener;
    }

    public IDJXDrawListener getListener() {
        return listener;
    }

    public interface IDJXDramaEnterDelegate {
        /** playDuration: the seconds of the drama played in the feed. */
        void onEnter(Context context, DJXDrama drama, int playDuration);
    }
}
