/*
 * newInstance builds the page with no arguments or state; its only content is the binding that
 * getViewBinding inflates without a parent view and returns to BaseFragment.
 */
package cn.sollenia.ui.home;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import cn.sollenia.base.BaseFragment;

import com.dramenex.hongma.databinding.FramageWqddgGaoBinding;

/**
 * A page that shows an empty content frame.
 */
public class Wqddg_Gao extends BaseFragment {

    public static Wqddg_Gao newInstance() {
        return new Wqddg_Gao();
    }

    @Override
    protected ViewBinding getViewBinding(LayoutInflater inflater) {
        return FramageWqddgGaoBinding.inflate(inflater);
    }
}
