/*
 * Hosts a short-drama player widget built by DJXSdk for the drama handed over through the
 * companion's outerDrama, next to a 60-second circular countdown. onCreate hides the system bars,
 * sets up the progress bar and title line, and calls init only when the SDK has started; init
 * builds the widget through initWidget, places its fragment in fl_container and starts the
 * animator. initWidget turns lazily read intent extras into a DJXDramaDetailConfig, including an
 * unlock listener that confirms ad-based unlocks and can play a rewarded video ad itself. When the
 * countdown reaches 60, a logged-in user's daily count in MMKV goes up and a task commit request
 * is sent; onDestroy releases the widget and stops the animator.
 */
package cn.sollenia.ui.drama

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.sollenia.base.BaseActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.TaskCommitBean
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.GiftService
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.demo.djx.utils.DefaultAdListener
import com.bytedance.sdk.demo.djx.utils.DefaultDramaListener
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.model.DJXUnlockModeType
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.dinuscxj.progressbar.CircleProgressBar
import com.dramenex.hongma.R

/**
 * Callers set the companion fields before starting the activity, because onCreate copies
 * outerDrama only once and the widget reads enterFrom only when it is created.
 */
class DramaDetailActivity : BaseActivity() {

    companion object {
        private const val TAG = "DramaDetailActivity"
        /**
         * When this is null, onCreate shows no title and initWidget creates no widget, so the
         * container stays empty and no countdown runs.
         */
        var outerDrama: DJXDrama? = null
        /**
         * Passed to the widget params through from() in initWidget; it keeps whatever value the
         * last caller set.
         */
        var enterFrom: DJXWidgetDramaDetailParams.DJXDramaEnterFrom =
            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
    }

    /**
     * Stays null when no drama was given; init attaches the fragment only when it is non-null, and
     * onDestroy destroys it.
     */
    private var dpWidget: IDJXWidget? = null
    private var drama: DJXDrama? = null

    /**
     * Set to true after the first init call even when no widget was built, so a later call neither
     * retries nor attaches a second fragment.
     */
    private var isInited = false


    private var mCustomProgressBar5: CircleProgressBar? = null

    private var progressAnimator: ValueAnimator? = null
    /**
     * Cleared in onDestroy; the animator's update listener checks it and cancels itself instead of
     * touching a view that is gone.
     */
    private var isViewValid = true // 标记View是否有效

    /**
     * Tracks whether the current rewarded ad has already delivered a valid reward, so that a later
     * skip of the same ad does not report a second, failing result.
     */
    internal var isRewardArrived = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.drama_activity_detail)

        // Only API 30 and above take this branch; older versions keep their system bars visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            if (controller != null) {
                // 隐藏状态栏和底部导航栏
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // 设置沉浸式模式（用户滑动后自动隐藏）
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }

        mCustomProgressBar5 = findViewById<CircleProgressBar>(R.id.custom_progress5)
        mCustomProgressBar5?.apply {
            // Matches the animator's 0..60 range over 60000 ms, so one unit is one second.
            max = 60
            progressFormatter = object : CircleProgressBar.ProgressFormatter {

                override fun format(progress: Int, max: Int): CharSequence {
                    // Shows the raw value with a suffix, e.g. progress 42 is drawn as "42s".
                    return progress.toString() + "s"
                }

            }
        }


        drama = outerDrama
        if (drama != null) {
            val textView = findViewById<TextView>(R.id.tv_info)
            // The drama!! calls follow the null check on the same field; %d takes total, so a
            // drama with 30 episodes gets 30 in the title.
            val title = String.format("《%s》共%d集", drama!!.title, drama!!.total)
            textView.text = title
        }


        // No other code in this class calls init, so if the SDK has not started, this activity
        // shows neither the player nor the countdown.
        if (DJXSdk.isStartSuccess()) {
            init()
        }

    }

    /**
     * Order matters: the widget must exist before its fragment can be committed, and the countdown
     * starts only when a widget was actually attached.
     */
    private fun init() {
        if (isInited) {
            return
        }
        initWidget()

        if (dpWidget != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, dpWidget!!.fragment)
                .commit()
            simulateProgress()
        }
        isInited = true
    }

    /**
     * Read from the intent on first access inside initWidget; defaults to 20 and is passed to
     * DJXDramaDetailConfig.obtain.
     */
    private val freeSet: Int by lazy {
        intent.getIntExtra(
            "key_drama_free_set", 20
        ) // 免费集数
    }
    /**
     * Defaults to 10 and is sent as the episode count of every unlock that unlockFlowStart
     * confirms.
     */
    private val lockSet: Int by lazy {
        intent.getIntExtra(
            "key_drama_lock_set", 10
        ) // 每次解锁集数
    }
    /**
     * The extra is in seconds and is turned into milliseconds, e.g. 15 becomes 15000; a missing
     * extra gives 0. It is passed to currentDuration.
     */
    private val playDuration: Int by lazy {
        intent.getIntExtra(
            "key_drama_play_duration", 0
        ) * 1000
    }// 传入毫秒值(ms)
    /**
     * Defaults to true and goes straight into infiniteScrollEnabled.
     */
    private val enableInfiniteScroll: Boolean by lazy {
        intent.getBooleanExtra(
            "key_drama_enable_infinity", true
        )
    }
    /**
     * Decides between UNLOCKTYPE_CONTINUES and UNLOCKTYPE_DEFAULT in unlockFlowStart.
     */
    private val enableContinuesUnlock: Boolean by lazy {
        intent.getBooleanExtra(
            "key_drama_enable_continues_unlock", false
        )
    } //是否开启连续解锁
    /**
     * When true, initWidget registers the custom report hook; otherwise the SDK keeps its own
     * report page.
     */
    private val enableCustomReport: Boolean by lazy {
        intent.getBooleanExtra(
            "key_custom_report_page",
            false
        )
    }

    /**
     * The safe cast means that a missing extra, or one of another type, falls back to MODE_COMMON
     * instead of throwing.
     */
    private val adMode: DJXDramaUnlockAdMode by lazy {
        intent.getSerializableExtra("key_drama_ad_mode") as? DJXDramaUnlockAdMode
            ?: DJXDramaUnlockAdMode.MODE_COMMON
    }

    private fun showContinuesDialog(
        context: Activity,
        continueSet: Int,
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        rewardInfo: Map<String, Any>?,
        unlockStart: Int,
        unlockEnd: Int?
    ) {
        val builder = AlertDialog.Builder(context)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Built on first use when initWidget wraps it in DefaultDramaListener, so the same instance
     * serves the whole widget.
     */
    private val dramaDetailListener: IDJXDramaListener by lazy {
        object : IDJXDramaListener() {

            /**
             * Only when key_drama_insert_custom_view is true does this build its own overlay; a
             * null container or info then yields no view, and any other case defers to the base
             * class.
             */
            override fun createCustomView(container: ViewGroup?, info: Map<String, Any>?): View? {
                if (intent.getBooleanExtra("key_drama_insert_custom_view", false)) {
                    if (container == null) {
                        return null
                    }
                    if (info == null) {
                        return null
                    }
                    Log.d(TAG, "createCustomView: map=" + info)
                    val textView = TextView(container.context)
                    // A missing title becomes an empty string, so the overlay still appears, just
                    // without text.
                    val title = info["title"]?.toString() ?: ""
                    textView.text = title
                    textView.setTextColor(Color.parseColor("#F1F1F1"))
                    textView.textSize = 20f
                    val params = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The margin is in raw pixels, so its on-screen position depends on screen
                    // density.
                    params.topMargin = 300
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    textView.layoutParams = params
                    // The wrapper fills the container so that CENTER_HORIZONTAL places the text in
                    // the middle of the whole player width.
                    val viewGroup = FrameLayout(container.context)
                    viewGroup.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    viewGroup.addView(textView)
                    return viewGroup
                }
                return super.createCustomView(container, info)
            }

            /**
             * Keeps the base behaviour first and only adds logging of the event map.
             */
            override fun onDJXVideoCompletion(map: Map<String?, Any?>?) {
                super.onDJXVideoCompletion(map)
                Log.i(TAG, map.toString())
            }

            override fun onDJXVideoOver(map: MutableMap<String?, Any?>?) {
                super.onDJXVideoOver(map)
                Log.i(TAG, map.toString())

            }
        }
    }

    /**
     * Collects every intent option into one config builder; the widget is created only at the end
     * and only when drama is set, otherwise dpWidget stays null.
     */
    private fun initWidget() {
        // 解锁流程回调
        val unlockListener = object : IDJXDramaUnlockListener {


            // 自定义激励视频广告
            override fun showCustomAd(
                videoInfo: DJXDrama,
                callback: IDJXDramaUnlockListener.CustomAdCallback
            ) {
                // Each ad starts without a reward; an earlier ad's reward must not hide a skip.
                isRewardArrived = false
                // A new slot, loader and request are made for each unlock, and the ad is shown as
                // soon as onRewardVideoAdLoad delivers it.
                val adSlot =
                    AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setAdLoadType(TTAdLoadType.LOAD).build()


                TTAdSdk.getAdManager().createAdNative(this@DramaDetailActivity).loadRewardVideoAd(
                    adSlot, object : TTAdNative.RewardVideoAdListener {
                        // A load failure goes to callback.onError, so no reward verify follows for
                        // this unlock.
                        override fun onError(code: Int, message: String?) {
                            callback.onError();
                        }

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                            // The interaction listener is attached before showRewardVideoAd so
                            // that the show and reward events of this ad reach it.
                            ad?.setRewardAdInteractionListener(object :
                                TTRewardVideoAd.RewardAdInteractionListener {
                                override fun onAdShow() {
                                    Toast.makeText(
                                        this@DramaDetailActivity, "自定义广告展示", Toast.LENGTH_LONG
                                    ).show()
                                    // Tells the unlock flow that the ad is on screen, passing an
                                    // empty string.
                                    callback.onShow("");
                                }

                                override fun onAdVideoBarClick() {
                                }

                                override fun onAdClose() {
                                }

                                // Left empty; the reward result is sent from onRewardArrived
                                // instead, so it is not reported twice.
                                override fun onRewardVerify(
                                    rewardVerify: Boolean, rewardAmount: Int, rewardName: String,
                                    errorCode: Int, errorMsg: String
                                ) {
                                }

                                override fun onVideoComplete() {
                                }

                                // A playback error counts as no reward, which the SDK receives as
                                // a failed verify.
                                override fun onVideoError() {
                                    callback.onRewardVerify(DJXRewardAdResult(false));
                                }

                                override fun onRewardArrived(
                                    isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle
                                ) {
                                    val result = DJXRewardAdResult(isRewardValid)
                                    // Stores the validity so that onSkippedVideo can see it, e.g.
                                    // a valid reward followed by a skip sends only the true
                                    // result.
                                    isRewardArrived = isRewardValid;
                                    callback.onRewardVerify(result);
                                }

                                override fun onSkippedVideo() {
                                    // A skip before any valid reward reports failure; after a
                                    // valid reward it reports nothing more.
                                    if (!isRewardArrived) {
                                        callback.onRewardVerify(DJXRewardAdResult(false));
                                    }
                                }
                            })

                            ad?.showRewardVideoAd(this@DramaDetailActivity);
                        }

                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

                        }

                        override fun onRewardVideoCached() {
                        }
                    })
            }


            // Confirms the unlock at once without asking the user, always with the ad method and
            // lockSet episodes for this drama.
            override fun unlockFlowStart(
                drama: DJXDrama,
                rewardCallback: IDJXDramaUnlockListener.UnlockCallback,
                info: Map<String, Any>?
            ) {
                // 开启连续解锁时按连续模式解锁，否则按默认模式
                val unlockModeType =
                    if (enableContinuesUnlock) DJXUnlockModeType.UNLOCKTYPE_CONTINUES else DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                rewardCallback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false,
                        null,
                        false,
                        unlockModeType
                    )
                );

            }

            // Only logs how the flow ended; no field of the activity changes here.
            override fun unlockFlowEnd(
                drama: DJXDrama, errorStatus: IDJXDramaUnlockListener.UnlockErrorStatus?,
                info: Map<String, Any>?
            ) {
                DemoLog.d(TAG, "unlockFlowEnd: $drama, code: $errorStatus, map: $info")
            }
        }


        // adMode and freeSet are read here for the first time, which fixes their lazy values from
        // the intent.
        val configBuilder = DJXDramaDetailConfig.obtain(
            adMode,
            freeSet,
            unlockListener,
        )

        configBuilder.infiniteScrollEnabled(enableInfiniteScroll)

        // 自定义监听回调
        configBuilder.listener(DefaultDramaListener(dramaDetailListener))

        // 自定义广告监听回调
        configBuilder.adListener(DefaultAdListener())

        configBuilder.hideLikeButton(intent.getBooleanExtra(
            "key_drama_hide_like_button", false
        )) // 是否隐藏点赞按钮，默认不隐藏
        configBuilder.hideFavorButton(intent.getBooleanExtra(
            "key_drama_hide_favor_button", false
        )) // 是否隐藏收藏按钮，默认不隐藏
        configBuilder.hideRewardDialog(intent.getBooleanExtra(
            "key_drama_hide_reward_dialog",
            false
        )) // 是否隐藏任务进度弹窗，默认不隐藏
        configBuilder.hideBack(intent.getBooleanExtra(
            "key_drama_hide_back", false
        ), null) // 是否隐藏返回按钮，默认不隐藏
        configBuilder.hideTopInfo(intent.getBooleanExtra(
            "key_drama_hide_top_info",
            false
        )) // 是否隐藏顶栏信息，默认不隐藏
        configBuilder.hideBottomInfo(intent.getBooleanExtra(
            "key_drama_hide_bottom_info",
            false
        )) // 是否隐藏底栏信息，默认不隐藏
        configBuilder.hideMore(intent.getBooleanExtra(
            "key_drama_hide_more", false
        )) // 是否隐藏更多按钮，默认不隐藏
        configBuilder.hideCellularToast(intent.getBooleanExtra(
            "key_drama_hide_cellular_toast",
            false
        )) // 是否隐藏非WIFI环境播放提示Toast，默认不隐藏
        // This and the following three int extras default to -1 when absent and are passed on
        // unchanged.
        configBuilder.setScriptTipsTopMargin(
            intent.getIntExtra(
                "key_drama_script_top_margin", -1
            )
        ) // 是否调整原创剧情角标位置
        configBuilder.setIcpTipsBottomMargin(
            intent.getIntExtra(
                "key_drama_icp_bottom_margin", -1
            )
        ) // 是否调整ICP角标位置
        configBuilder.setTopOffset(intent.getIntExtra(
            "key_drama_top_offset", -1
        )) // 设置顶部偏移量，默认无偏移
        configBuilder.setBottomOffset(
            intent.getIntExtra(
                "key_drama_bottom_offset",
                -1
            )
        ) // 设置底部偏移量，默认无偏移

        // 自定义举报页面上报，默认false
        if (enableCustomReport) {
            // The hook receives the SDK's context and group id and forwards both to
            // enterCustomReport.
            configBuilder.setCustomReport { context: Context?, gid: Long ->
                enterCustomReport(context!!, gid)
            }
        }

        // 插入Draw模板广告
        if (insertDrawAd) {
            // The provider is registered only when key_drama_insert_draw_ad is true.
            configBuilder.adCustomProvider(object : IDJXDramaAdCustomProvider {
                override fun getDetailDrawAdPositions(): List<Int>? {
                    // A missing config string gives null; "3,5,20" gives [3, 5, 20] through
                    // toNumberList.
                    return insertDrawAdConfigStr?.toNumberList()
                }

                override fun getDetailAdDrawView(): IDJXCustomView {
                    // Each call returns a new view object bound to this activity as its context.
                    return DramaDrawAdView(this@DramaDetailActivity)
                }
            })
        }

        if (drama != null) {
            // Uses the drama's id and index as the starting point; a missing from_gid is sent as
            // the string "-1".
            dpWidget = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(
                    drama!!.id, drama!!.index, configBuilder
                ).currentDuration(playDuration).fromGid(fromGid.toString()).from(enterFrom)
            )
        }
    }

    /**
     * Defaults to -1 when the intent has no from_gid.
     */
    private val fromGid: Long by lazy { intent.getLongExtra("from_gid", -1L) }
    private val insertDrawAd: Boolean by lazy {
        intent.getBooleanExtra(
            "key_drama_insert_draw_ad",
            false
        )
    } // 是否插入DrawAd
    private val insertDrawAdConfigStr: String? by lazy {
        intent.getStringExtra("key_drama_insert_draw_ad_config")
    } // 插入DrawAd配置， 有效输入样例：“3,5,20”
    private val adPositions = mutableListOf<Int>()

    /**
     * Placeholder Draw ad cell: it keeps the notify listener handed over by the SDK and, in
     * bindHolder, builds a centered text view that removes itself when tapped.
     */
    class DramaDrawAdView(val ctx: Context) : IDJXCustomView {

        // Null until notifyListener is called; a tap before then does nothing because of the safe
        // call.
        private var myListener: IDJXCustomView.IDJXNotifyListener? = null

        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
            myListener = listener
        }

        override fun createHolder(position: Int, drama_id: Int) {
            DemoLog.d(TAG, "DramaDrawAdView createHolder")
        }

        // Builds new views on every call; nothing is reused between cells.
        override fun bindHolder(cellPosition: Int, drama_id: Int): View {
            DemoLog.d(TAG, "DramaDrawAdView bindHolder")
            val textView = TextView(ctx)
            textView.text = "这是一个伪 Draw 广告"
            textView.setTextColor(Color.BLACK)
            // 点击当前广告后通知移除该广告
            textView.setOnClickListener {
                myListener?.notifyDelete()
            }
            val layout = LinearLayout(ctx)
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layout.setVerticalGravity(Gravity.CENTER)
            layout.addView(textView)
            return layout
        }

        override fun selectHolder(position: Int, drama_id: Int) {
            DemoLog.d(TAG, "DramaDrawAdView selectHolder")
        }

        override fun onDestroy() {
            DemoLog.d(TAG, "DramaDrawAdView onDestroy")
        }
    }

    /**
     * 自定义举报页面入口
     *
     * @param context the context
     * @param gid     the drama gid
     */
    private fun enterCustomReport(context: Context, gid: Long) {
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs once per init with an attached widget; the frames drive the progress bar and, at the
     * end, onProgressComplete.
     */
    private fun simulateProgress() {
        // 从0平滑增长到60
        progressAnimator = ValueAnimator.ofInt(0, 60).apply {
            addUpdateListener { animation ->
                if (!isViewValid) {
                    animation.cancel()
                    return@addUpdateListener
                }

                // The value is an Int because the animator was made with ofInt.
                val progress = animation.animatedValue as Int
                mCustomProgressBar5?.progress = progress

                // 进度完成时的回调
                if (progress == 60) {
                    onProgressComplete()
                }
            }
            duration = 60000 // 60秒完成
            start()
        }
    }

    /**
     * 进度完成时的处理
     */
    private fun onProgressComplete() {
        // Nothing is counted or sent for a user who is not logged in.
        Log.i("DramaDetailActivity", "进度完成");
        // 累计今日观看短剧数并提交任务
        if (UserUtils.isLogin()) {
            // Read, add one, write back, e.g. a stored 2 becomes 3; a missing key counts as 0, so
            // the first completion stores 1.
            val count = MMkvUtils.Builds()
                .loadInt("todayDuanjuNumber", defValue = 0) + 1
            MMkvUtils.Builds().saveInt("todayDuanjuNumber", count)
            taskCommit("2");
        }

    }

    /**
     * Sends a task commit of the given type through GiftService; when AgainstCheatUtil.showWarn
     * returns true, no request is made.
     */
    fun taskCommit(type: String) {

        val giftService = Retrofit2Utils.createByGson(
            GiftService::class.java
        )
        if (AgainstCheatUtil.showWarn(giftService)) return
        RequestManager.execute(
            this@DramaDetailActivity,
            giftService.taskCommit(type),
            object : BaseObserver<TaskCommitBean>() {
                public override fun onSuccess(bean: TaskCommitBean) {
                    Log.i("DramaDetailActivity", bean.toString())

                    // Only a completed task stores the marker string under taskIsComplete;
                    // otherwise the user just sees a toast.
                    if (bean.completed) {
                        ToastUtils.showShort("恭喜已经完成签到任务，可以去兑换奖励")
                        MMkvUtils.Builds()
                            .saveString("taskIsComplete", "taskIsCompleted");

                    } else {
                        ToastUtils.showShort("金币获取成功")
                    }
                }

                public override fun onError(ex: ResponseException) {
                    // Failures are only logged, and only when a message exists; nothing is
                    // retried.
                    if (ex.errorMessage != null) Log.i("DramaDetailActivity", ex.errorMessage)
                }
            })
    }


    /**
     * The widget is released first; clearing isViewValid and removing the update listeners keeps
     * any late frame from touching the progress bar or calling onProgressComplete.
     */
    override fun onDestroy() {
        super.onDestroy()
        dpWidget?.destroy()
        isViewValid = false
        progressAnimator?.removeAllUpdateListeners()
        progressAnimator?.cancel()
        progressAnimator = null
    }


    /**
     * An empty string gives an empty list; otherwise each comma-separated item goes through toInt,
     * e.g. "3,5,20" gives [3, 5, 20]. An item that is not a plain integer, such as " 5" or the
     * empty item after a trailing comma, throws NumberFormatException.
     */
    private fun String.toNumberList(): MutableList<Int> {
        if (isEmpty()) {
            return mutableListOf()
        }
        val result = mutableListOf<Int>()
        val list = split(",")
        for (item in list) {
            result.add(item.toInt())
        }
        return result
    }
}
