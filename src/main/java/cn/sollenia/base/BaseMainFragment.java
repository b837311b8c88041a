/*
 * A base fragment that builds its view from a layout id and declares a single-method
 * OnBackToFirstListener interface. It adds no other lifecycle work.
 */
package cn.sollenia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * A top-level fragment whose view is inflated from getLayoutResID().
 */
public class BaseMainFragment extends SupportFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutResID = getLayoutResID();
        // attachToRoot is false because the fragment manager adds the view; a layout id of 0
        // yields no view.
        return layoutResID != 0 ? inflater.inflate(layoutResID, container, false) : null;
    }

    protected int getLayoutResID() {
        return 0;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
