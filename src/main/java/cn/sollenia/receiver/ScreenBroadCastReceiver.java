package cn.sollenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the sticky String "锁屏" when the screen goes off and "解锁" when the user unlocks.
 */
public class ScreenBroadCastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            EventBus.getDefault().postSticky("锁屏");
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            EventBus.getDefault().postSticky("解锁");
        }
    }
}
