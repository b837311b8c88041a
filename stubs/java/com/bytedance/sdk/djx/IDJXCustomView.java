// Stand-in for the short-drama SDK's IDJXCustomView (the real SDK is not served): a view the app inserts into the
// episode sequence of the detail widget.
package com.bytedance.sdk.djx;

import android.view.View;

public interface IDJXCustomView {
    void notifyListener(IDJXNotifyListener listener);

    void createHolder(int position, int dramaId);

    View bindHolder(int position, int dramaId);

    void selectHolder(int position, int dramaId);

    void onDestroy();

    interface IDJXNotifyListener {
        /** Asks the widget to remove this view. */
        void notifyDelete();
    }
}
