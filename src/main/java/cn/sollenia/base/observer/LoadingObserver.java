/*
 * Owns one ProgressDialog per subscription. The dialog opens in onSubscribe, and each end path
 * (error, complete or dispose) closes it through dismissLoading.
 */
package cn.sollenia.base.observer;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows a loading dialog over the activity while the request runs.
 */
public abstract class LoadingObserver<T> extends BaseObserver<T> {
    private final Activity activity;
    private ProgressDialog dialog;

    public LoadingObserver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // No dialog for a null or finishing activity; the request still runs.
        if (activity != null && !activity.isFinishing()) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage("加载中...");
            // Not cancelable, so the user cannot close it while the request runs.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        dismissLoading();
        super.onComplete();
    }

    @Override
    public void dispose() {
        // Runs when RequestManager disposes on ON_DESTROY, closing the dialog along with the
        // screen.
        dismissLoading();
        super.dispose();
    }

    private void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
