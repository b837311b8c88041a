/*
 * A base for screens. onCreate stores the activity in mActivity and picks the content view. It
 * binds ButterKnife only when a view was set, then always runs the three init hooks in order, so
 * subclasses override the hooks rather than onCreate.
 */
package cn.sollenia.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Sets the content from getViewBinding(), or else from getLayoutResID(), binds ButterKnife views,
 * then runs initView, initListener and initData.
 */
public class BaseActivity extends SupportActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ViewBinding viewBinding = getViewBinding();
        boolean hasContent = true;
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
        } else if (getLayoutResID() != 0) {
            setContentView(getLayoutResID());
        } else {
            hasContent = false;
        }
        // Binding is skipped when neither source gave content, since there are no views to find.
        if (hasContent) {
            ButterKnife.bind(this);
        }
        initView();
        initListener();
        initData();
    }

    public Activity getMActivity() {
        return mActivity;
    }

    protected ViewBinding getViewBinding() {
        return null;
    }

    protected int getLayoutResID() {
        return 0;
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
