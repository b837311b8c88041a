package cn.sollenia.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.sollenia.MainActivity;
import cn.sollenia.base.RequestManager;
import cn.sollenia.base.exception.ResponseException;
import cn.sollenia.base.observer.BaseObserver;
import cn.sollenia.bean.StartBean;
import cn.sollenia.start.GetAdConfigController;
import cn.sollenia.start.RequestUrlLifecycleEventObserver;
import cn.sollenia.utils.MMkvUtils;
import cn.sollenia.utils.Retrofit2Utils;
import cn.sollenia.v1.StartService;

import com.dramenex.hongma.R;

/**
 * Launcher: once jz.php has answered, loads the ad config, then the startup config, then opens
 * MainActivity.
 */
public class StartActivity extends AppCompatActivity {
    private GetAdConfigController adConfigController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getLifecycle().addObserver(new RequestUrlLifecycleEventObserver(this));
        adConfigController = new GetAdConfigController(this);
    }

    /**
     * Called by RequestUrlLifecycleEventObserver once jz.php has set the api address; the configs
     * are then loaded from it.
     */
    public void onBaseUrlReady() {
        adConfigController.load(this::loadStart);
    }

    private void loadStart() {
        RequestManager.execute(this, Retrofit2Utils.INSTANCE.createByGson(StartService.class).getStart(),
                new BaseObserver<StartBean>() {
                    @Override
                    protected void onSuccess(StartBean data) {
                        if (data != null) {
                            MMkvUtils.Companion.Builds().saveStartBean(data);
                        }
                        openMainIfConfigSaved();
                    }

                    @Override
                    protected void onError(ResponseException e) {
                        openMainIfConfigSaved();
                    }
                });
    }

    /**
     * Screens read the saved startup config with !!, so without one the app stays here and shows
     * the offline panel. After a failed fetch an earlier saved config is used.
     */
    private void openMainIfConfigSaved() {
        if (MMkvUtils.Companion.Builds().loadStartBean("") != null) {
            openMain();
        } else {
            findViewById(R.id.lixianhuancx).setVisibility(View.VISIBLE);
        }
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        adConfigController.stop();
        super.onDestroy();
    }
}
