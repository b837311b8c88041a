package cn.sollenia;

import android.app.Application;

import cn.sollenia.ad.TTAdManagerHolder;

import com.blankj.utilcode.util.Utils;
import com.bytedance.sdk.djx.DJXSdk;

import org.litepal.LitePal;

/**
 * Initialises the libraries and SDKs the screens use.
 */
public class App extends Application {
    /**
     * The api server. A run can point it elsewhere with -Dhongma.base_url=...
     */
    public static String BASE_URL = System.getProperty("hongma.base_url", "http://127.0.0.1:8765");

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        LitePal.initialize(this);
        com.hjq.toast.ToastUtils.init(this);
        DJXSdk.init(this);
        DJXSdk.start();
        TTAdManagerHolder.init(this);
    }
}
