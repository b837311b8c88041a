/*
 * A user-centre screen that reflects the stored login state, lists the drama watch history from
 * DJXSdk in a horizontal list, and routes taps on its rows to other screens. onResume redraws the
 * header from UserUtils, fetches fresh user info when logged in, and reloads the history. Login
 * and logout reach the fragment as EventBus events while isUseEventBus returns true. Tapping a
 * history item first fetches the full drama and then opens DramaDetailActivity through its static
 * fields. Clearing the history also starts a reward-video load: loadRewardAd installs the
 * listeners, and the load or cached callback stores the ad and calls showRewardAd.
 */
package cn.sollenia.ui.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import cn.obtenor.vod.ui.account.AccountSettingActivity
import cn.obtenor.vod.ui.login.LoginActivity
import cn.sollenia.App
import cn.sollenia.Jiuweb
import cn.sollenia.base.BaseFragment
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.LoginBean
import cn.sollenia.bean.LogoutBean
import cn.sollenia.bean.PlayScoreBean
import cn.sollenia.bean.StartBean
import cn.sollenia.bean.UserInfoBean
import cn.sollenia.download.SPUtils
import cn.sollenia.ui.collection.CollectionActivity
import cn.sollenia.ui.down.AllDownloadActivity
import cn.sollenia.ui.drama.DramaDetailActivity
import cn.sollenia.ui.play.PlayActivity
import cn.sollenia.ui.score.PlayScoreActivity
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.sdk.demo.base.bus.utils.DemoLog
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.FragmentUserb2Binding

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

/**
 * Its views come from getViewBinding; the base class calls initView and initListener after that
 * binding exists.
 */
class UserFragmentB2 : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): UserFragmentB2 {
            val args = Bundle()
            val fragment = UserFragmentB2()
            fragment.arguments = args
            return fragment
        }

        /**
         * Used as the log tag for the history and drama-request logs; the reward-ad logs pass
         * their tag as a literal.
         */
        private const val TAG = "UserFragmentB2"
    }
    private var sharedPreferences: SharedPreferences? = null
    /**
     * Set only in getViewBinding, so initView, initListener and updateUserInfo must run after it,
     * or the lateinit read throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: FragmentUserb2Binding
    private val playScoreAdapter by lazy {
        PlayScoreAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val bean = adapter.getItem(position) as PlayScoreBean
                // The record is saved through MMkvUtils before PlayActivity is started with its
                // vodId.
                MMkvUtils.Builds().savePlayScore(bean)
                PlayActivity.startByPlayScore(bean.vodId)
            }
        }
    }
    /**
     * Created lazily on first use in initView; it holds the DJXDrama list that get_drama_history
     * loads.
     */
    private val dramaplayScoreAdapter by lazy {
        DramaPlayScoreAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val drama = adapter.getItem(position) as DJXDrama
                // 先拉取完整剧集信息，再进入详情页
                requestDrama(drama.id) {
                    // The static fields are set before startActivity so DramaDetailActivity can
                    // read them when it starts; if requestDrama never calls back, nothing opens.
                    val intent = Intent(activity, DramaDetailActivity::class.java)
                    DramaDetailActivity.outerDrama = it
                    DramaDetailActivity.enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                    // If the fragment has been detached by the time the async callback runs,
                    // activity is null and the screen is not opened.
                    activity?.startActivity(intent)
                }
            }
        }
    }
    /**
     * Defaults to true, so the event subscriptions are active unless setUseEventBus turns them
     * off.
     */
    private var useEventBus = true
    /**
     * An instance of the nested receiver, whose onReceive only writes a log line.
     */
    var playVideoReceiver = PlayVideoReceiver()

    private var adSlot: AdSlot? = null
    /**
     * Set by the load and cached callbacks in initRewardListeners and read by showRewardAd; the
     * loader and both listeners are rebuilt on every loadRewardAd call.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var rewardVideoAdListener: TTAdNative.RewardVideoAdListener? = null
    private var rewardAdInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null
    private var adNativeLoader: TTAdNative? = null


    /**
     * onLoginSuccess and onLogout are reached only while this returns true.
     */
    override fun isUseEventBus() = useEventBus

    override fun setUseEventBus(isUseEventBus: Boolean) {
        useEventBus = isUseEventBus
    }

    /**
     * Inflates with the fragment's own layoutInflater instead of the passed one, and keeps the
     * binding for every later view access.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        viewBinding = FragmentUserb2Binding.inflate(layoutInflater)
        return viewBinding
    }

    private fun getExpandList() {
        val vodService = Retrofit2Utils.createByGson(VodService::class.java)
    }

    /**
     * The adapter and its empty view are attached before super.initView.
     */
    override fun initView() {
        viewBinding.playScoreRecyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        viewBinding.playScoreRecyclerView.adapter = dramaplayScoreAdapter
        // Whenever the adapter holds no items, for example after setNewData(null), the list_empty
        // layout is shown in the list's place.
        dramaplayScoreAdapter.setEmptyView(R.layout.list_empty, viewBinding.playScoreRecyclerView)
        super.initView()
        //播放记录
        var intr = IntentFilter()
        intr.addAction("android.intent.action.AddPlayScore")

        //读取启动配置中的广告配置
        var startBean: StartBean? = MMkvUtils.Builds().loadStartBean("")
        if (startBean != null) {
            startBean.getAds()
        }

        viewBinding.tvQiupian.setOnClickListener {
        }
        val drawableDw = resources.getDrawable(R.drawable.usercenter_cinema_download_placeholder)
        drawableDw.setBounds(0, 0, 120, 120)

        val drawableExlogin =
            resources.getDrawable(R.drawable.usercenter_cinema_exlogin_placeholder)
        drawableExlogin.setBounds(0, 0, 120, 120)

        val plImg = resources.getDrawable(R.drawable.ic_enter)
        plImg.setBounds(0, 0, 38, 38)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each tap handler checks its state when it is tapped, so a login change after initListener is
     * still respected.
     */
    override fun initListener() {
        super.initListener()
        viewBinding.ivUserPlc.setOnClickListener {
            // A logged-out tap on the avatar opens login; a logged-in tap opens account settings.
            if (!UserUtils.isLogin()) {
                LoginActivity.start()
            } else {
                ActivityUtils.startActivity(AccountSettingActivity::class.java)
            }
        }
        viewBinding.tvLogin.setOnClickListener {
            // Acts only when logged out; updateUserInfo hides this view when the user is logged
            // in.
            if (!UserUtils.isLogin()) {
                LoginActivity.start()
            }
        }
        viewBinding.llCollect.setOnClickListener {
            CollectionActivity.start()
        }
        viewBinding.fankui.setOnClickListener {
            // The feedback page address is built from App.BASE_URL and passed to Jiuweb with "url"
            // and "name" extras.
            val webUrl = "${App.BASE_URL}/99app/fk.php"
            Log.d("1322560", "反馈地址：${webUrl}")
            val intent = Intent(requireContext(), Jiuweb::class.java)
            intent.putExtra("url", webUrl)
            intent.putExtra("name", "留言反馈")
            startActivity(intent)

        }

        viewBinding.xiazai.setOnClickListener {
            ActivityUtils.startActivity(AllDownloadActivity::class.java)
        }
        viewBinding.qsnms.setOnClickListener {
            ActivityUtils.startActivity(Qsn::class.java)
        }
        // Stored value 1 shows annk; any other value, including the default 2 when the key is
        // missing, shows anng.
        val sharedPreferences = requireContext().getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        var cacheValue = sharedPreferences.getInt("cacheValue", 2)
        if(cacheValue == 1){
            viewBinding.kaiguan.setImageResource(R.drawable.annk)
        }else{
            viewBinding.kaiguan.setImageResource(R.drawable.anng)
        }
        viewBinding.kaiguan.setOnClickListener{
            // Re-read on every tap so the state stays current. The value toggles between 1 and 2:
            // a stored 2 writes 1 and shows annk. Any value other than 1, such as 0, also becomes
            // 1. apply writes asynchronously, but the next read sees the new value at once.
            cacheValue = sharedPreferences.getInt("cacheValue", 2)
            if (cacheValue == 1) {
                val editor = sharedPreferences.edit()
                editor.putInt("cacheValue", 2) // 更新值为 2
                editor.apply()
                viewBinding.kaiguan.setImageResource(R.drawable.anng)
            } else {
                val editor = sharedPreferences.edit()
                editor.putInt("cacheValue", 1)
                editor.apply()
                viewBinding.kaiguan.setImageResource(R.drawable.annk)
            }
        }
        viewBinding.yinsi.setOnClickListener {
            startActivity(Intent(activity, AboutActivity::class.java))
        }

        viewBinding.llPlayScore.setOnClickListener {
            // Started with request code 2, so the result comes back to this fragment.
            startActivityForResult(Intent(activity, PlayScoreActivity::class.java), 2)
        }

        viewBinding.llClear.setOnClickListener {
            //清空播放记录
            LitePal.deleteAll(PlayScoreBean::class.java)
            // SDK history is cleared only after a successful start. The list is emptied only in
            // onSuccess; onError shows the failure toast.
            if (DJXSdk.isStartSuccess()) {
                DJXSdk.service().clearDramaHistory(object :
                    IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        ToastUtils.showShort("清除失败")
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        dramaplayScoreAdapter.setNewData(null)
                    }
                })
            }
            // This toast appears straight away, before the async SDK callback reports success or
            // failure.
            ToastUtils.showShort("已清除缓存")
            // Each tap on clear requests a new reward ad, which is shown as soon as a callback
            // finds it ready.
            loadRewardAd()
        }
    }


    /**
     * 登陆成功事件
     */
    @Subscribe
    fun onLoginSuccess(data: LoginBean? = null) {
        // The default null argument lets onResume call this without an event. A true result from
        // AgainstCheatUtil.showWarn stops the method before any request is made.
        val vodService = Retrofit2Utils.createByGson(VodService::class.java)
        if (AgainstCheatUtil.showWarn(vodService)) {
            return
        }
        RequestManager.execute(this, vodService.userInfo(),
            object : BaseObserver<UserInfoBean>() {
                override fun onError(e: ResponseException) {
                    ToastUtils.showShort(e.errorMessage)
                }

                // Order matters: the user is stored before the UI is updated (updateUserInfo reads
                // UserUtils.isLogin()) and before the bean is posted, so other subscribers already
                // see it through UserUtils. This class subscribes only to LoginBean and
                // LogoutBean, so the post does not loop back here.
                override fun onSuccess(data: UserInfoBean) {
                    UserUtils.setUserInfo(data)
                    updateUserInfo(data)
                    EventBus.getDefault().post(data)
                }
            })
    }

    /**
     * 退出登录事件
     */
    @Subscribe
    fun onLogout(data: LogoutBean? = null) {
        // Clearing the stored user first makes isLogin false inside updateUserInfo. With no data
        // passed, only visibility changes; the name text and the avatar keep their last values.
        UserUtils.setUserInfo(null)
        updateUserInfo()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * The header is drawn from stored state first, then refreshed from the server when logged in,
     * and the history is reloaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo()
        if (UserUtils.isLogin())
            onLoginSuccess()
        refreshPlayScore()
    }

    /**
     * For show/hide transactions, the history reloads only when the fragment becomes visible
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        refreshPlayScore()
    }

    /**
     * The login check decides visibility. INVISIBLE, not GONE, keeps the name and tip space
     * reserved while logged out.
     */
    private fun updateUserInfo(data: UserInfoBean? = null) {

        val isLogin = UserUtils.isLogin()
        //登陆提示文字的显示
        if (isLogin) {
            viewBinding.tvLogin.visibility = View.GONE
            viewBinding.tvUserName.visibility = View.VISIBLE
            viewBinding.tvUserTip.visibility = View.VISIBLE
        } else {
            viewBinding.tvLogin.visibility = View.VISIBLE
            viewBinding.tvUserName.visibility = View.INVISIBLE
            viewBinding.tvUserTip.visibility = View.INVISIBLE
        }

        data?.let {
            // The match is case-sensitive: a group_name containing "VIP" stores true under isVip,
            // but "vip" stores false.
            var vip = it.group.group_name.contains("VIP")
            SPUtils.setBoolean(activity, "isVip", vip)
            // The text is the group name and the nickname joined by a full-width colon.
            viewBinding.tvUserName.text = "${it.group?.group_name}：${it.user_nick_name}"
            //加载用户头像
            Glide.with(mActivity)
                .load(R.drawable.ic_default_avator)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(viewBinding.ivUserPlc)
        }
    }

    /**
     * 请求剧集数据列表
     */
    fun get_drama_history() {
        // Runs only when the SDK started successfully; otherwise the list keeps its current items.
        // 0 and 0 are passed through as the two arguments as they stand.
        if (DJXSdk.isStartSuccess()) {
            DJXSdk.service()
                .getDramaHistory(0, 0, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onError(error: DJXError) {
                        DemoLog.e(TAG, "clearDramaHistory error = $error")
                    }

                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {

                        DemoLog.d(TAG, "getDramaHistory success, dramaList = $dataList")
                        // A null list clears the adapter, so the empty view appears.
                        dramaplayScoreAdapter.setNewData(dataList)
                    }
                })
        }
    }

    /**
     * The single refresh entry used by both onResume and onHiddenChanged.
     */
    private fun refreshPlayScore() {
        get_drama_history()
    }

    /**
     * Formats today's date as year-month-day, with a four-digit year, using the default locale and
     * time zone.
     */
    private fun getTimeData(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        return sdf.format(date)
    }


    //播放记录
    class PlayVideoReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.i(javaClass.name, "onReceive playscore")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Opens the URL with ACTION_VIEW only when an app resolves the intent; otherwise nothing
     * happens and nothing is reported.
     */
    fun gotoWeb(url: String) {
        val uri = Uri.parse(url)
        //创建Intent，Action为ACTION_VIEW，显示网页
        val intent = Intent()
        //设置Action
        intent.action = Intent.ACTION_VIEW
        //设置数据URI
        intent.data = uri
        //检查是否有程序可以接收拉出网页Intent
        if (intent.resolveActivity(App.getApplication().packageManager) != null) {
            //启动目标Activity
            startActivity(intent)
        }
    }

    private class PlayScoreAdapter : BaseQuickAdapter<PlayScoreBean, BaseViewHolder>(
        R.layout.item_play_score_horizontal
    ) {
        /**
         * typeId 1 shows the name alone; 3 and every other type add the selected-works text after
         * a space.
         */
        override fun convert(helper: BaseViewHolder, item: PlayScoreBean?) {
            item?.let {
                helper.setText(
                    R.id.tvName, if (it.typeId == 3) it.vodName + " " + it.vodSelectedWorks
                    else if (it.typeId == 1) it.vodName.toString()
                    else it.vodName + " " + it.vodSelectedWorks
                )
                // percentage is a fraction that is truncated, not rounded: 0.456 gives 45.6, then
                // toInt gives 45, so the text reads 已看 45%.
                helper.setText(R.id.tvPlayProgress, "已看 ${(it.percentage * 100).toInt()}%")

                // Caches both the source and transformed images on disk; the error drawable
                // replaces a failed load.
                val requestBuilder = Glide.with(helper.itemView.context)
                        .load(item.vodImgUrl).error(R.drawable.error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                requestBuilder.into(helper.getView<ImageView>(R.id.ivImg))
            }
        }
    }

    /**
     * Reuses the play-record row layout but fills only the title and cover, so tvPlayProgress
     * keeps whatever the layout sets.
     */
    private class DramaPlayScoreAdapter :
            BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_play_score_horizontal) {

        override fun convert(helper: BaseViewHolder, item: DJXDrama?) {
            item?.let {
                helper.setText(R.id.tvName, it.title)
                val requestBuilder = Glide.with(helper.itemView.context)
                        .load(it.coverImage)
                        .error(R.drawable.error)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                requestBuilder.into(helper.getView<ImageView>(R.id.ivImg))
            }
        }
    }

    /**
     * Requests a single id. The callback runs only for the first element of a non-empty result and
     * only if that element is not null. Errors are only logged, so the tap then does nothing
     * visible.
     */
    private fun requestDrama(id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service()
            .requestDrama(
                listOf(id), object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) {
                        dataList?.takeIf { it.isNotEmpty() }?.let {
                            it.first()?.let { drama ->
                                DemoLog.d(TAG, "request success, $drama")
                                callback.invoke(drama)
                            }
                        }
                    }

                    override fun onError(error: DJXError) {
                        DemoLog.d(TAG, "request failed, code = $error")

                    }

                })
    }

    //----------------------激励广告---------------
    private var rewardMediaId = "YOUR_REWARD_CODE_ID"

    /**
     * Creates a fresh TTAdNative from the current activity on every call.
     */
    private fun loadRewardAd() {
        val slot = AdSlot.Builder()
            .setCodeId(rewardMediaId)
            .setOrientation(TTAdConstant.VERTICAL) // 期望视频的播放方向
            .build()

        //创建TTAdNative对象,用于调用广告请求接口
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)

        // Must run before the load call, because the listener field is read when loadRewardVideoAd
        // is called.
        initRewardListeners()

        //请求广告
        adNativeLoader?.loadRewardVideoAd(slot, rewardVideoAdListener)
    }

    /**
     * Called from both the load and the cached callbacks. It shows the ad only when one is stored
     * and its mediationManager reports ready; otherwise it returns and waits for the next
     * callback.
     */
    private fun showRewardAd() {

        if (null == rewardVideoAd) {
            Log.i(
                "UserFragmentB2",
                "请先加载广告或等待广告加载完毕后再调用show方法"
            )
        }

        if (null != rewardVideoAd && rewardVideoAd!!.mediationManager.isReady) {
            // 设置广告交互回调
            rewardVideoAd!!.setRewardAdInteractionListener(rewardAdInteractionListener)

            // 展示广告
            rewardVideoAd!!.showRewardVideoAd(activity)
        }
    }

    /**
     * Replaces both listener objects on each call. Every interaction callback only logs, so no
     * reward outcome changes any state here.
     */
    private fun initRewardListeners() {
        rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i(
                    "UserFragmentB2",
                    "onError code = " + code + " msg = " + message
                )
            }

            // Reached after loadRewardVideoAd; it stores the loaded ad and tries to show it
            // immediately.
            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {

                Log.i(
                    "UserFragmentB2",
                    "onRewardVideoAdLoad"
                )
                // The this@UserFragmentB2 qualifier is needed because the parameter has the same
                // name as the field.
                this@UserFragmentB2.rewardVideoAd = rewardVideoAd
                showRewardAd()
            }

            // This overload with no arguments only logs and neither stores nor shows an ad.
            override fun onRewardVideoCached() {
                Log.i(
                    "UserFragmentB2",
                    "onRewardVideoCached"
                )
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {
                Log.i(
                    "UserFragmentB2",
                    "onRewardVideoCached"
                )
                // The cached callback replaces the stored ad with this instance and shows it if the
                // load callback could not show it yet.
                this@UserFragmentB2.rewardVideoAd = rewardVideoAd
                showRewardAd()
            }


        }
        // Attached to the ad in showRewardAd just before showRewardVideoAd.
        rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.i(
                    "UserFragmentB2",
                    "onAdShow"
                )
            }

            override fun onAdVideoBarClick() {
                Log.i(
                    "UserFragmentB2",
                    "onAdVideoBarClick"
                )
            }

            override fun onAdClose() {
                Log.i(
                    "UserFragmentB2",
                    "onAdClose"
                )
            }

            override fun onVideoComplete() {
                Log.i(
                    "UserFragmentB2",
                    "onVideoComplete"
                )
            }

            override fun onVideoError() {
                Log.i(
                    "UserFragmentB2",
                    "onVideoError"
                )
            }

            // The verification result and error fields are received but not used.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                //奖励校验回调结果
                Log.i(
                    "UserFragmentB2",
                    "onRewardVerify"
                )
            }

            // A null extraInfo logs as "null", because Kotlin's toString on a nullable receiver
            // returns that text.
            override fun onRewardArrived(
                isRewardValid: Boolean,
                rewardType: Int,
                extraInfo: Bundle?
            ) {
                //激励到达回调
                Log.i(
                    "UserFragmentB2",
                    "onRewardArrived, extra: " + extraInfo.toString()
                )
            }

            override fun onSkippedVideo() {
                Log.i(
                    "UserFragmentB2",
                    "onSkippedVideo"
                )
            }
        }
    }

}
