package cn.sollenia.base.observer;

import cn.sollenia.base.exception.ResponseException;
import cn.sollenia.bean.BaseResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Unwraps a BaseResult: code == 1 goes to onSuccess(data), anything else and network errors go to
 * onError(ResponseException).
 */
public abstract class BaseObserver<T> implements Observer<BaseResult<T>> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(BaseResult<T> result) {
        if (result.code == 1) {
            onSuccess(result.data);
        } else {
            onError(new ResponseException(result.msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(new ResponseException(e.getMessage()));
    }

    @Override
    public void onComplete() {
    }

    /**
     * Cancels the request; neither onSuccess nor onError runs afterwards.
     */
    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected abstract void onSuccess(T data);

    protected void onError(ResponseException e) {
    }
}
