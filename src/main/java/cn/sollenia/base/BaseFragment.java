/*
 * A base fragment that keeps its host in mActivity from onAttach, optionally registers itself on
 * the default EventBus from onCreate to onDestroy, and runs the init hooks once the view exists.
 * The EventBus choice is read from isUseEventBus at onCreate time, so it must be set by then.
 */
package cn.sollenia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates the view from getViewBinding(inflater), then runs initView, initListener and initData.
 * Registers with EventBus only when isUseEventBus() returns true.
 */
public class BaseFragment extends SupportFragment {
    protected Activity mActivity;
    private boolean useEventBus = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the context passed in is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, hence the isRegistered
        // check.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewBinding viewBinding = getViewBinding(inflater);
        // A null binding gives no view, and Android then skips onViewCreated, so the init hooks do
        // not run.
        return viewBinding != null ? viewBinding.getRoot() : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters whenever registered, whatever isUseEventBus returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected ViewBinding getViewBinding(LayoutInflater inflater) {
        return null;
    }

    protected boolean isUseEventBus() {
        return useEventBus;
    }

    protected void setUseEventBus(boolean useEventBus) {
        this.useEventBus = useEventBus;
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
