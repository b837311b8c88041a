// Stand-in for the short-drama SDK's IDJXWidget (the real SDK is not served): only the members this app calls.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();
}
