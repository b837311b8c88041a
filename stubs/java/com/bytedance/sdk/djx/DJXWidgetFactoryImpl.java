// Part of the short-drama SDK stand-in (the real SDK is not served): builds the feed and detail widgets.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

class DJXWidgetFactoryImpl implements IDJXWidgetFactory {
    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        DJXDrawFragment fragment = new DJXDrawFragment();
        fragment.setParams(params);
        return new Widget(fragment, null);
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        DJXDramaDetailFragment fragment = new DJXDramaDetailFragment();
        fragment.setParams(params);
        return new Widget(fragment, fragment);
    }

    private static class Widget implements IDJXWidget {
        private final Fragment fragment;
        private final DJXDramaDetailFragment detail;

        Widget(Fragment fragment, DJXDramaDetailFragment detail) {
            this.fragment = fragment;
            this.detail = detail;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public void destroy() {
            if (detail != null) {
                detail.release();
            }
        }
    }
}
