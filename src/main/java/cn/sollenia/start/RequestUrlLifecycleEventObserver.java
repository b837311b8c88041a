/*
 * Lifecycle observer for StartActivity that fetches a remote JSON switch when the owner is created
 * and decides when the activity may go on. load sends an OkHttp GET, and its callback parses the
 * reply, sets ApiConfig.MOGAI_BASE_URL, then posts a message to a main-looper handler. Message 2
 * calls activity.onBaseUrlReady. Message 1 is posted one second after any failure and makes the
 * lixianhuancx layout visible. Destroying the owner clears every pending message.
 */
package cn.sollenia.start;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.sollenia.ApiConfig;
import cn.sollenia.App;
import cn.sollenia.ui.start.StartActivity;

import com.dramenex.hongma.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestUrlLifecycleEventObserver implements LifecycleEventObserver {
    private OkHttpClient client = new OkHttpClient();
    /**
     * Counts the load calls that sent a request; once it reaches 20, load skips the network and
     * finishes at once.
     */
    private int requestCount = 0;
    private Lifecycle.Event currentState;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                load();
                break;
            case ON_DESTROY:
                currentState = Lifecycle.Event.ON_DESTROY;
                // Removing queued messages keeps a delayed success or failure message from
                // reaching the destroyed activity.
                handler.removeCallbacksAndMessages(null);
                break;
        }
    }

    public void load() {
        if (requestCount >= 20) {
            onFinish();
            return;
        }
        Request request = new Request.Builder()
                .url(App.BASE_URL + "/99app/jz.php")
                .build();
        // enqueue returns at once and runs the callback on an OkHttp worker thread, so results
        // reach the UI through the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retry();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != 200) {
                    response.close();
                    retry();
                    return;
                }

                ResponseBody body = response.body();

                String data = body != null ? new String(body.bytes()) : null;
                String mogai_open = null;
                String mogai_app = null;
                String mogai_kefu = null;
                try {
                    // A null body, bad JSON or a missing key is caught and leaves the later values
                    // null; for example, a reply without "app2" sets the first two values and
                    // leaves mogai_kefu null.
                    JSONObject jsonObject = new JSONArray(data).getJSONObject(0);
                    mogai_open = jsonObject.getString("app1");
                    mogai_app = jsonObject.getString("app");
                    mogai_kefu = jsonObject.getString("app2");
                } catch (Throwable t) {
                    t.printStackTrace();
                }


                // TextUtils.equals accepts null, so only an "app2" of exactly "2" selects the URL
                // in "app"; any other value falls back to App.BASE_URL.
                if (TextUtils.equals(mogai_kefu, "2")) {
                    ApiConfig.MOGAI_BASE_URL = mogai_app;
                } else {
                    ApiConfig.MOGAI_BASE_URL = App.BASE_URL;
                }


                // The base URL has already been chosen at this point, so it changes even when the
                // reply then counts as a failure.
                if (!TextUtils.equals(mogai_open, "ok")) {
                    retry();
                    return;
                }
                Message message = new Message();
                message.what = 2;
                handler.sendMessage(message);
            }

            private void retry() {
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
        // The count rises when a request is enqueued, not when it succeeds, so failed attempts
        // also count toward the limit of 20.
        requestCount++;
    }

    private void onFinish() {
        activity.onBaseUrlReady();
    }

    /**
     * Bound to the main looper so that onFinish and view changes run on the UI thread, whichever
     * thread posts the message.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    onFinish();
                    Log.d("13225600", "成功");
                    break;
                case 1:
                    Log.d("13225600", "失败");
                    LinearLayout mLixianhuancx=activity.findViewById(R.id.lixianhuancx);
                    if (mLixianhuancx != null) mLixianhuancx.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private StartActivity activity;

    public RequestUrlLifecycleEventObserver(StartActivity activity) {
        this.activity = activity;
    }
}
