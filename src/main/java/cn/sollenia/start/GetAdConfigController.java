/*
 * Gets one ad configuration object, from the local cache or else from the network, and signals
 * completion by running a Runnable. load stores the result in the public adConfig field before it
 * runs the Runnable, so callers read the field from there. The network subscription is kept so
 * that stop can cancel it.
 */
package cn.sollenia.start;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import cn.sollenia.bean.AdConfigObj;
import cn.sollenia.network.RetryWhen;
import cn.sollenia.utils.Retrofit2Utils;
import cn.sollenia.v1.StartService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GetAdConfigController {
    private FragmentActivity activity;
    public AdConfigObj adConfig;
    private Disposable disposable;

    public GetAdConfigController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void load(Runnable finishRunnable) {
        // On a cache hit, finishRunnable runs at once on the calling thread and no request is
        // made.
        AdConfigObj cacheAdConfig = CacheUtils.getAdConfig(activity);
        if (cacheAdConfig != null) {
            Log.d("132256001", "使用缓存的广告配置信息");
            adConfig = cacheAdConfig;
            finishRunnable.run();
            return;
        }
        Log.d("132256001", "广告加载开始");
        Retrofit2Utils.INSTANCE.createByGson(StartService.class).getAdConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .retryWhen(new RetryWhen(3L, 3))
                .subscribe(new Observer<List<AdConfigObj>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<AdConfigObj> adConfigObjs) {
                        // If the activity's fragment manager is already destroyed, the result is
                        // dropped and finishRunnable never runs.
                        if (activity.getSupportFragmentManager().isDestroyed()) return;
                        // Only the first list entry is used; an empty list leaves adConfig null
                        // and saves nothing, yet startup still continues.
                        adConfig = adConfigObjs.size() > 0 ? adConfigObjs.get(0) : null;
                        if (adConfig != null) {
                            CacheUtils.saveAdConfig(activity, adConfig);
                        }
                        finishRunnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity.getSupportFragmentManager().isDestroyed()) return;
                        // An error that gets past the retry operator still runs finishRunnable, so
                        // the caller goes on without a fresh config.
                        finishRunnable.run();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void stop() {
        if (disposable != null) disposable.dispose();
    }
}
