/*
 * Hosts the main screen: a bottom navigation bar switching among four fragments kept in
 * mFragments, created and added in one transaction on a fresh start or looked up again when the
 * fragment manager already holds them. onCreate registers the activity on EventBus and a screen
 * on/off receiver, both released in onDestroy, shows a startup notice from a stored StartBean and
 * resets two daily counters when the stored day is not today. String and PipMsgBean events pause,
 * resume or stop the picture-in-picture player, and two back presses within five seconds end the
 * process.
 */
package cn.sollenia;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.sollenia.ad.TTAdManagerHolder;
import cn.sollenia.base.BaseActivity;
import cn.sollenia.base.BaseMainFragment;
import cn.sollenia.bean.PipMsgBean;
import cn.sollenia.bean.StartBean;
import cn.sollenia.pip.PIPManager;
import cn.sollenia.receiver.ScreenBroadCastReceiver;
import cn.sollenia.ui.live.LiveKotlinFragment;
import cn.sollenia.ui.rank.EarningFragment;
import cn.sollenia.ui.specialtopic.CustomDramaFragment;
import cn.sollenia.ui.user.UserFragmentB2;
import cn.sollenia.ui.widget.NoticeDialog2;
import cn.sollenia.utils.MMkvUtils;
import cn.sollenia.utils.Retrofit2Utils;
import cn.sollenia.utils.UserUtils;
import cn.sollenia.v1.VodService;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dramenex.hongma.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the bar's listener and the back-to-first listener, so bar taps and fragment
 * requests both end in onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener, BaseMainFragment.OnBackToFirstListener {
    /**
     * These constants index mFragments. TOPIC, RANK, LIVE and USER are assigned in this class; HOME is not.
     */
    public static final int HOME = 0;
    public static final int TOPIC = 1;
    public static final int RANK = 2;
    public static final int LIVE = 3;
    public static final int USER = 4;
   /**
    * Assigned by MainActivity_ViewBinding, which sets it back to null on unbind.
    */
   @BindView(R.id.bnv_main)
   BottomNavigationView bnv_main;

    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;//单个广告的监听器
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Indexed by the constants above; six slots exist but only TOPIC, RANK, LIVE and USER (1 to 4)
     * are filled, so slots 0 and 5 stay null and the null-skipping helpers pass over them.
     */
    private final SupportFragment[] mFragments = new SupportFragment[6];

    private static final String TAG = "";
    private static final int PERMISSION_REQUEST = 1;
    /**
     * Checked by initPermission; only those not yet granted are requested, together, under
     * PERMISSION_REQUEST.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Placement id passed to the full-screen ad slot in loadInterstitialFullAd.
     */
    public String chapingId="103582606";
    private static String mAdUnitId ="103582606";
    private NotificationManager manager;
    private Notification notification;

    private ScreenBroadCastReceiver screenBroadCastReceiver;

    /**
     * Milliseconds of the last back press that showed the exit toast; starting at 0 sends the
     * first press to the toast branch, since the elapsed time is far above 5000.
     */
    private Long startTime=0L;

    /**
     * The value returned by loadThemeStyle is not used; only the call's side effects happen before
     * the layout id is returned.
     */
    @Override
    protected int getLayoutResID() {
        //自应用设主题
            MMkvUtils.Companion.Builds().loadThemeStyle();
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers the latest sticky String and PipMsgBean events to SCREEN_OFF and
        // pipRecode right away; without the unregister in onDestroy EventBus would keep holding
        // this activity.
        EventBus.getDefault().register(this);

        BarUtils.setStatusBarColor(this, Color.parseColor("#00000000"));

        initViewAfterGetBaseUrl();
        // Must be loaded before showNotice, which shows nothing while startBean is null.
        startBean = MMkvUtils.Companion.Builds().loadStartBean("");
        showNotice();
        // If the stored rewardAdLoad day is not today's, including when the key was never written,
        // both counters go back to 0 and today is stored, so the reset runs at most once per
        // calendar day: the first launch on a new day resets, later launches that day skip it.
        if (!(MMkvUtils.Companion.Builds().loadString("rewardAdLoad","").equals(getNowTime()))){
            MMkvUtils.Companion.Builds().saveInt("todayDuanjuNumber",0);
            MMkvUtils.Companion.Builds().saveInt("jiliNumber",0);
            MMkvUtils.Companion.Builds().saveString("rewardAdLoad",getNowTime());
        }
    }

    private void initViewAfterGetBaseUrl() {

        // Registered on every creation and unregistered in onDestroy, so a recreated activity does
        // not keep the old registration.
        screenBroadCastReceiver = new ScreenBroadCastReceiver();
        // 注册屏幕唤醒时的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenBroadCastReceiver, intentFilter);

        // The layout draws under the status bar with dark status icons on a transparent bar; the
        // user tab repeats these two calls when selected.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().setStatusBarColor(getColor(R.color.transparent));

        // Branches on whether the fragments added below are already attached, as after a
        // recreation that restored them.
        SupportFragment liveFragment = findFragment(LiveKotlinFragment.class);
        if (liveFragment == null){
            mFragments[LIVE] = LiveKotlinFragment.newInstance();

            mFragments[TOPIC] = CustomDramaFragment.newInstance();
            mFragments[RANK] = EarningFragment.newInstance();
            mFragments[USER] = UserFragmentB2.newInstance();

            // All four are added in one transaction, and none is hidden here.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Added in the order USER, RANK, TOPIC, LIVE; showFragment would skip a null slot,
            // though all four were just assigned.
            showFragment(R.id.fl_main_container, mFragments[USER], ft);
            showFragment(R.id.fl_main_container, mFragments[RANK], ft);
            showFragment(R.id.fl_main_container, mFragments[TOPIC], ft);
            showFragment(R.id.fl_main_container, mFragments[LIVE], ft);
            ft.commit();
        }else {
            // The restored fragments fill the slots again.
            mFragments[LIVE] = findFragment(LiveKotlinFragment.class);
            mFragments[TOPIC] = findFragment(CustomDramaFragment.class);
            mFragments[RANK] = findFragment(EarningFragment.class);
            // Every branch of this switch and theme check assigns the same UserFragmentB2 lookup,
            // so SdkSwitchm and the stored theme do not change the result.
            if (ApiConfig.SdkSwitchm){
                if (!MMkvUtils.Companion.Builds().loadThemeStyle().equals("")){
                    if (MMkvUtils.Companion.Builds().loadThemeStyle().equals("1")){
                        mFragments[USER] = findFragment(UserFragmentB2.class);

                    }else if (MMkvUtils.Companion.Builds().loadThemeStyle().equals("2")){
                        mFragments[USER] = findFragment(UserFragmentB2.class);

                    }else if (MMkvUtils.Companion.Builds().loadThemeStyle().equals("3")){
                        mFragments[USER] = findFragment(UserFragmentB2.class);

                    }else if (MMkvUtils.Companion.Builds().loadThemeStyle().equals("4")){
                        mFragments[USER] = findFragment(UserFragmentB2.class);

                    }else if (MMkvUtils.Companion.Builds().loadThemeStyle().equals("5")){
                        mFragments[USER] = findFragment(UserFragmentB2.class);

                    }else {
                        mFragments[USER] = findFragment(UserFragmentB2.class);
                    }
                }else {
                    mFragments[USER] = findFragment(UserFragmentB2.class);
                }

            }else {
                mFragments[USER] = findFragment(UserFragmentB2.class);
            }

        }

        // Runs only after every slot is filled, because the listener it installs reads mFragments
        // on the first tap.
        initView();
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made during onCreate, the EventBus subscription and the screen
        // receiver.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(screenBroadCastReceiver);
    }

    /**
     * Rebuilds mPermissionList on each call, so a permission granted since the last call is not
     * asked for again.
     */
    private void initPermission() {
        mPermissionList.clear();//清空没有通过的权限
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);//添加还未授予的权限
            }
        }
        //申请权限
        if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了,这里开始权限申请
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only delegates to the base class; results for PERMISSION_REQUEST get no handling of
        // their own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * description:添加所有不为空的Fragment
     *
     * @param frags             要添加的Fragment
     * @param transaction       交易
     * @param halfFragContainer 半碎片容器
     */
    private void addAllFragment(SupportFragment[] frags, FragmentTransaction transaction, int halfFragContainer) {
        // Null slots, such as indices 0 and 5 of mFragments, are skipped instead of being passed
        // to add.
        for (SupportFragment fragment : frags) {
            if (fragment != null) {
                transaction.add(halfFragContainer, fragment);
            }
        }
    }

    /**
     * description:显示Fragment
     *
     * @param halfFragContainer:父View的资源ID
     * @param frag:Fragment
     * @param transaction:transaction事物的控制
     */
    private void showFragment(int halfFragContainer, SupportFragment frag, FragmentTransaction transaction) {
        // Only adds frag within the caller's transaction; nothing is shown or hidden, and the
        // change takes effect when the caller commits.
        if (frag != null) {
            transaction.add(halfFragContainer, frag);
        }
    }

    /**
     * description:隐藏所有已可见的Fragment
     *
     * @param frags       要隐藏的帧碎片
     * @param transaction 交易
     */
    private void hideAllFragment(SupportFragment[] frags, FragmentTransaction transaction) {
        // Queues a hide for each non-null fragment, taking effect only when the transaction is
        // committed.
        for (SupportFragment fragment : frags) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
    }

    @Override
    protected void initView() {
        // A null tint list keeps each menu icon's own colours instead of tinting them with the
        // bar's colour state list.
        bnv_main.setItemIconTintList(null);
        bnv_main.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Setting the selected item id calls back into onNavigationItemSelected, which brings the LIVE
     * fragment forward.
     */
    @Override
    public void onBackToFirstFragment() {
        //直接调对应标题 后退返回首页
        bnv_main.setSelectedItemId(R.id.navigation_main_live);

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returning true lets the bar mark the tapped item as selected; an unknown id falls
        // through to false and leaves the selection as it was.
        switch (item.getItemId()) {
            case R.id.navigation_main_live: {
                showHideFragment(mFragments[LIVE]);
                // Only LIVE and USER receive setUserVisibleHint(true); TOPIC and RANK are switched
                // without it.
                mFragments[LIVE].setUserVisibleHint(true);
                return true;
            }
            case R.id.navigation_main_topic: {
                showHideFragment(mFragments[TOPIC]);
                return true;
            }
            case R.id.navigation_main_rank: {
                showHideFragment(mFragments[RANK]);
                return true;
            }

            case R.id.navigation_main_user: {
                /**显示状态栏字体 */
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getColor(R.color.transparent));
                // This String event also reaches SCREEN_OFF in this class, which ignores it
                // because it matches neither lock message.
                EventBus.getDefault().post("隐藏播放历史");
                showHideFragment(mFragments[USER]);
                mFragments[USER].setUserVisibleHint(true);
                return true;
            }
        }
        return false;
    }

    private StartBean startBean;
    /**
     * Each level, startBean, its document and its registration part, is null-checked, so any
     * missing piece simply shows nothing.
     */
    private void showNotice() {
        if (startBean != null){
            StartBean.Document document =startBean.getDocument();
            if (document != null){
                StartBean.Register registerd =  document.getRegisterd();
                if (registerd !=null){
                    // The dialog appears only when the status string equals "1"; any other status
                    // skips it.
                    if (registerd.getStatus().equals("1")){
                        new NoticeDialog2(mActivity,registerd.getContent()).show();
                    }
                }
            }
        }
    }


    private void checkVersion() {
        VodService vodService = Retrofit2Utils.INSTANCE.createByGson(VodService.class);

    }

    /**
     * 锁屏时暂停画中画播放，解锁后恢复
     * @param msg
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void SCREEN_OFF ( String msg) {
        //收到消息后主线程更新UI
        if (msg.equals("锁屏")) {
            Log.e("哈哈哈哈","接收到锁屏信息");
            // Being sticky, the last lock or unlock message posted before registration is replayed
            // here on registration; the player is stopped or restarted only while PIPManager holds
            // a message.
            if (PIPManager.getInstance().getPipMsg()!=null){
                PIPManager.getInstance().stopPlay();
            }

        } else if (msg.equals("解锁")) {

            if (PIPManager.getInstance().getPipMsg()!=null){
                PIPManager.getInstance().startPlay();
            }

        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void pipRecode (PipMsgBean msg) {

        // Without a login the floating window is stopped first and then the manager is reset.
        if (UserUtils.isLogin()){

            VodService vodService = Retrofit2Utils.INSTANCE.createByGson(VodService.class);
            Log.d("画中画记录","voidid=${voidid}  vodSelectedWorks=${vodSelectedWorks}  playSource=${playSource}  percentage=${percentage} curProgress=${curProgress}");
        }else {//不登录停止画中画
            PIPManager.getInstance().stopFloatWindow();
            PIPManager.getInstance().reset();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Exit needs two back presses at most 5000 ms apart: a press at t=10000 stores 10000 and
        // shows the toast, a press at t=13000 gives 3000 <= 5000 so base back handling runs and
        // the process is killed; a press at t=16000 instead would restart the window.
        if (keyCode==KeyEvent.KEYCODE_BACK){
           if (System.currentTimeMillis()-startTime<=5000){
                super.onBackPressedSupport();
               android.os.Process.killProcess(android.os.Process.myPid());


           }else {
               startTime=System.currentTimeMillis();
               ToastUtils.showShort("再按一次退出程序");
           }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    //全屏广告
    private void loadInterstitialFullAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(chapingId) //穿山甲 广告位id
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(this);
        // Must run before the load call, since the field's current value is passed there and would
        // be null on a first load otherwise.
        initListeners();
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }
    /**
     * 展示已加载的全屏广告
     */
    private void showInterstitialFullAd() {
        // Until a load callback has stored an ad the field is null, so an early show call only
        // logs and returns.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Attached before showing so that show, click and close callbacks are reported for this
        // ad.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(MainActivity.this);
    }
    private void initListeners() {
        // onFullScreenVideoAdLoad and the one-argument onFullScreenVideoCached both store the ad
        // and show it at once; the no-argument cached callback only logs.
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                mTTFullScreenVideoAd = ad;
                showInterstitialFullAd();
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                showInterstitialFullAd();
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
                //点击后销毁聚合广告
                if (mTTFullScreenVideoAd != null && mTTFullScreenVideoAd.getMediationManager() != null) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }

            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * Formats the current moment in the device's default time zone as yyyy-MM-dd, so the daily key
     * in onCreate changes at local midnight.
     */
    public static String getNowTime(){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

}
