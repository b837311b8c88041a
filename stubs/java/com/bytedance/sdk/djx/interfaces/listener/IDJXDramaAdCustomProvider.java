// Stand-in for the short-drama SDK's IDJXDramaAdCustomProvider (the real SDK is not served): the app's own views
// shown between episodes of the detail widget.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.IDJXCustomView;

import java.util.List;

public interface IDJXDramaAdCustomProvider {
    /** The episodes after which the custom view is shown once. */
    List<Integer> getDetailDrawAdPositions();

    IDJXCustomView getDetailAdDrawView();
}
