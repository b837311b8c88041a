package cn.sollenia.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.sollenia.base.observer.BaseObserver;
import cn.sollenia.bean.BaseResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers it to the observer on the main thread. The
 * request is cancelled when the owner is destroyed.
 */
public class RequestManager {

    public static <T> void execute(LifecycleOwner owner, Observable<BaseResult<T>> observable, BaseObserver<T> observer) {
        // A null request (e.g. no logged-in user to act on) does nothing.
        if (observable == null) {
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observer.dispose();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
