/*
 * Turns each upstream error into either a timer, which makes retryWhen resubscribe, or an error,
 * which ends the stream.
 */
package cn.sollenia.network;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes after delaySeconds, up to maxRetries times, then passes the error on.
 */
public class RetryWhen implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final long delaySeconds;
    private final int maxRetries;
    /**
     * Never reset, so one instance used for several subscriptions shares a single retry budget.
     */
    private int retryCount;

    public RetryWhen(long delaySeconds, int maxRetries) {
        this.delaySeconds = delaySeconds;
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            // With maxRetries 2, errors one and two each wait and then retry, and the third is
            // passed on.
            if (++retryCount <= maxRetries) {
                return Observable.timer(delaySeconds, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
