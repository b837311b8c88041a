/*
 * Runs the earning tab, where the user watches reward videos to sign in, sees today's progress and
 * points, and opens the lottery, exchange and gift screens. onResume shows or hides the task
 * panels from stored task data, then, for a logged-in user, fires four independent requests whose
 * callbacks fill the views. The sign button sets jiliType and loads a reward ad. The ad listeners
 * show the ad once it is ready, and on a valid reward they commit task "1", persist the count and
 * store today's date. taskCommit's completion flag goes to MMKV and is toasted on the next resume.
 */
package cn.sollenia.ui.rank

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import cn.obtenor.vod.ui.login.LoginActivity
import cn.sollenia.base.BaseFragment
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.BaseObserver
import cn.sollenia.bean.GetScoreBean
import cn.sollenia.bean.LoginBean
import cn.sollenia.bean.TaskCommitBean
import cn.sollenia.bean.TaskDetailBean
import cn.sollenia.bean.TodayCompletedBean
import cn.sollenia.bean.UserDetailBean
import cn.sollenia.bean.UserInfoBean
import cn.sollenia.bean.UserSignHistoryBean
import cn.sollenia.ui.gift.ExchangeGiftActivity
import cn.sollenia.ui.gift.LotteryActivity
import cn.sollenia.ui.gift.GiftActivity
import cn.sollenia.utils.AgainstCheatUtil
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.GiftService
import cn.sollenia.v1.VodService

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dramenex.hongma.R
import com.dramenex.hongma.databinding.FragmentEarningBinding

import java.text.SimpleDateFormat
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EarningFragment : BaseFragment() {
    companion object {
        private const val TAG = "CustomDramaFragment"

        @JvmStatic
        fun newInstance(): EarningFragment {
            // The bundle is empty; the fragment reads no arguments.
            val args = Bundle()
            val fragment = EarningFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in getViewBinding and used by every view access and network callback afterwards, so
     * those must not run before the view is created.
     */
    private lateinit var viewBinding: FragmentEarningBinding
    /**
     * Replaced with a new loader on every loadRewardAd call.
     */
    private var adNativeLoader: TTAdNative? = null
    /**
     * Set by both the load and the cached callbacks; showRewardAd reads whichever was stored last.
     */
    private var rewardVideoAd: TTRewardVideoAd? = null
    /**
     * Read in onRewardArrived; only value 1 triggers a task commit, and the default 0 grants
     * nothing beyond the stored date.
     */
    var jiliType = 0//1签到奖励
    /**
     * Loaded from MMKV in initView and written back after each counted reward, so it survives
     * restarts.
     */
    var jiliNumber = 0//签到广告获得奖励的次数
    private var rewardVideoAdListener: TTAdNative.RewardVideoAdListener? = null
    private var rewardAdInteractionListener: TTRewardVideoAd.RewardAdInteractionListener? = null

    private var rewardMediaId= "REWARD_AD_CODE_ID"
    private var rewardMediaId1= "REWARD_AD_CODE_ID_1"
    var changeRewardId=false

    override fun getViewBinding(inflater: LayoutInflater): ViewBinding {
        // The binding is inflated without a parent; the base class is left to attach the returned
        // root.
        viewBinding = FragmentEarningBinding.inflate(layoutInflater)
        return viewBinding
    }

    override fun initView() {
        super.initView()
        viewBinding.signDetailRecyclerView.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        viewBinding.signDetailRecyclerView.adapter = signDetailAdapter
        // Reading the stored count here means increments continue from the last saved value, for
        // example 2 becomes 3 on the next valid reward.
        jiliNumber= MMkvUtils.Builds().loadInt("jiliNumber",0)
        viewBinding.buttonQiandao.setOnClickListener {
            // Must be set before loading, because the reward callback decides what to grant from
            // this field, not from the button.
            jiliType = 1
            loadRewardAd()
        }

        viewBinding.buttonChoujiang.setOnClickListener {
            startActivity(Intent(activity, LotteryActivity::class.java))
        }


        viewBinding.buttonDuihuan.setOnClickListener {
        }

        viewBinding.buttonGuankanjiangli.setOnClickListener {
            // Switches tabs through the host's bottom navigation; findViewById returns null if the
            // host has no bnv_main, and the assignment then throws.
            requireActivity().findViewById<BottomNavigationView>(R.id.bnv_main).selectedItemId = R.id.navigation_main_topic
        }

        viewBinding.buttonYaoqing.setOnClickListener {
        }

        // A later setOnClickListener on the same view replaces the earlier one, so this
        // exchange-screen launch is what the button does.
        viewBinding.buttonDuihuan.setOnClickListener {
            startActivity(
                Intent(
                    activity, ExchangeGiftActivity::class.java
                )
            )
        }

        //选好礼：已登录打开礼品页，否则去登录
        viewBinding.buttonXuanhaoli.setOnClickListener {
            // Checked on each click, so a login made after the view was built takes effect without
            // rebuilding it.
            if (UserUtils.isLogin()){
                startActivity(
                    Intent(
                        activity, GiftActivity::class.java
                    )
                )

            }else{
                LoginActivity.start()
            }

        }

        if (UserUtils.isLogin()) {
        }
    }

    //get userTask
    private fun userTask() {
        // Each request builds its own service, and a true result from the anti-cheat check ends
        // the call silently with no request and no view change.
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(
            this, service.getUserTask(), object : BaseObserver<TaskDetailBean>() {
                override fun onSuccess(data: TaskDetailBean) {

                    Log.i("CustomDramaFragment",data.toString())

                    //获取到用户的task后，存到MMKV
                    MMkvUtils.Builds().saveTaskDetail(data)

                    // Built from the task's day count and reward name, for example sign_day 7
                    // gives a text containing 7 followed by the reward name.
                    viewBinding.textviewDesc.text="签到"+data.sign_day+"天得奖励："+data.reward_name

                }

                override fun onError(e: ResponseException) {
                    // Failures are only logged; the description text keeps its previous value.
                    e.errorMessage?.let { Log.i(TAG, it) }
                }
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onResume() {
        super.onResume()

        // Both values are read before any request is sent, so a task detail saved by this resume's
        // userTask only changes panel visibility on a later resume.
        var mmTaskDetail = MMkvUtils.Builds().loadTaskDetail("")
        var taskIsComplete = MMkvUtils.Builds().loadString("taskIsComplete","")
        // The flag is written by taskCommit when the server reports completion, and this toast
        // repeats on every resume while it stays stored.
        if (taskIsComplete=="taskIsCompleted"){
            ToastUtils.showLong("任务已完成，请兑换奖励")
        }

        if (mmTaskDetail==null){
            viewBinding.clRenwu.visibility=View.GONE
            viewBinding.clTaskList.visibility=View.GONE
        }else{
            viewBinding.clRenwu.visibility=View.VISIBLE
            viewBinding.clTaskList.visibility=View.VISIBLE

        }

        // A logged-out user still gets the panel visibility update above but no server data.
        if(!UserUtils.isLogin()) return
        // The four requests are independent; each callback updates only its own views, so their
        // completion order does not matter.
        todayCompleted()
        userTask()//获得任务详细信息
        userDetail()//获得用户详细信息，如金币
        userSignHistory()//获得签到历史
    }


    private fun userSignHistory() {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(
            this, service.getUserSignHistory(), object : BaseObserver<List<UserSignHistoryBean>>() {
                override fun onSuccess(data: List<UserSignHistoryBean>) {
                    Log.i("CustomDramaFragment",data.toString())

                    // Replaces the whole list, so the adapter shows exactly the server's history
                    // in its order.
                    signDetailAdapter.setNewData(data)

                }

                override fun onError(e: ResponseException) {
                    e.errorMessage?.let { Log.i(TAG, it) }

                }
            })
    }



    /**
     * Lazy, so the adapter is created when initView first attaches it and the same instance then
     * receives each history update.
     */
    private val signDetailAdapter by lazy {
        SignDetailAdapter()
    }

    class SignDetailAdapter :
        BaseQuickAdapter<UserSignHistoryBean, BaseViewHolder>(R.layout.item_sign_detail) {
        override fun convert(helper: BaseViewHolder, item: UserSignHistoryBean?) {

            // Day labels come from list position, not from the item, so position 0 reads as day 1
            // and position 4 as day 5.
            var adapterPosition = helper.adapterPosition

            // A null item leaves the row as bound before, with neither text nor image set.
            item?.let {
                helper.setText(R.id.tvPlayProgress, (adapterPosition+1).toString()+"天")
                // Only sign_status 0 sets the checked image; other values show the normal one.
                if(it.sign_status==0){
                    helper.getView<ImageView>(R.id.ivImg).setImageResource(R.drawable.sign_detail_checked)
                }else{
                    helper.getView<ImageView>(R.id.ivImg).setImageResource(R.drawable.sign_detail_normal)
                }
            }

        }
    }


    private fun userDetail() {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(
            this, service.getUserDetail(), object : BaseObserver<UserDetailBean>() {
                override fun onSuccess(data: UserDetailBean) {
                    Log.i("CustomDramaFragment",data.toString())
                    // Both numbers are shown as plain integers converted to text.
                    viewBinding.jinbiTodayNumber.text=data.today_points.toString()
                    viewBinding.jinbiTotalNumber.text=data.user_points.toString()

                }

                override fun onError(e: ResponseException) {
                    e.errorMessage?.let { Log.i(TAG, it) }
                }
            })
    }

    /**
     * Called with "1" after a valid reward during signing; type is passed to the server unchanged.
     */
    fun taskCommit(type:String) {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(
            this, service.taskCommit(type), object : BaseObserver<TaskCommitBean>() {
                override fun onSuccess(data: TaskCommitBean) {

                    Log.i("CustomDramaFragment",data.toString())

                    // completed true marks the whole task done and persists the flag that onResume
                    // toasts; otherwise the commit only earned points.
                    if (data.completed){
                        ToastUtils.showShort("恭喜已经完成签到任务，可以去兑换奖励")
                        MMkvUtils.Builds().saveString("taskIsComplete","taskIsCompleted")
                    }else{
                        ToastUtils.showShort("金币获取成功")
                    }

                }

                override fun onError(e: ResponseException) {
                    e.errorMessage?.let { Log.i(TAG, it) }
                }
            })
    }


    fun todayCompleted() {
        val service = Retrofit2Utils.createByGson(GiftService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(
            this, service.getTodayCompleted(), object : BaseObserver<TodayCompletedBean>() {
                override fun onSuccess(data: TodayCompletedBean) {
                    // 渲染
                    if (data.detail != null && data.detail.detail!=null) {
                        // Shows done/required, for example adv_count 2 and look_adv_num 5 render
                        // as 2/5.
                        viewBinding.textviewQiandao.text="今日观看激励广告数量："+data.detail.adv_count+"/"+data.detail.detail.look_adv_num
                        viewBinding.textviewDuanjuNumber.text="今日观看短剧数量："+data.detail.playlet_count+"/"+data.detail.detail.look_playlet_num
                        // Only the completed case sets the button text; an incomplete day leaves
                        // whatever text the button already had.
                        if (data.completed){
                            viewBinding.buttonWancheng.text="今日已完成"
                        }

                    }
                }

                override fun onError(e: ResponseException) {
                    e.errorMessage?.let { Log.i(TAG, it) }
                }
            })
    }

    /**
     * Each call builds a new TTAdNative and fresh listeners, and the ad is shown from
     * onRewardVideoAdLoad as soon as it loads, or from onRewardVideoCached once it is ready.
     */
    private fun loadRewardAd() {
        // changeRewardId flips on each call, but the slot id below is assigned the same value
        // every time.
        changeRewardId=!changeRewardId
        rewardMediaId="REWARD_AD_CODE_ID_2"
        val adSlot = AdSlot.Builder()
            // 广告位ID
            .setCodeId(rewardMediaId)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        // A fresh loader per request, created from the current activity.
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity)
        // Listeners are rebuilt before loading so the request uses the new instances.
        initRewardListeners()

        adNativeLoader?.loadRewardVideoAd(adSlot, rewardVideoAdListener)

    }


    private fun showRewardAd() {
        if (rewardVideoAd == null) {
            // Only logs; the null check below is what prevents the show.
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法")
        }

        val ad = rewardVideoAd
        // Shown only when the mediation manager reports ready; otherwise nothing is shown until
        // the cached callback calls this again.
        if (ad != null && ad.mediationManager.isReady) {
            // The interaction listener is attached just before showing, so reward callbacks always
            // use the listener built for this load.
            ad.setRewardAdInteractionListener(rewardAdInteractionListener)
            ad.showRewardVideoAd(activity)
        }

    }


    private fun initRewardListeners(){
        // Load errors are only logged, so a failed load shows nothing and grants no reward.
        rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                Log.i(TAG, "onError code onRewardVideoAdLoad= $code msg = $message")
            }
            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                Log.i(TAG, "onRewardVideoAdLoad")
                // Stored first because showRewardAd reads the field rather than the argument.
                rewardVideoAd = ad
                // 加载完成后直接尝试展示
                showRewardAd()
            }
            // This overload takes no ad, so it only logs; the overload below does the work.
            override fun onRewardVideoCached() {
                Log.i(TAG, "onRewardVideoCached")
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                Log.i(TAG, "onRewardVideoCached")
                // A cached ad also replaces the stored one and is shown if the load callback could
                // not show it yet.
                rewardVideoAd = ad
                showRewardAd()
            }
        }
        rewardAdInteractionListener = object : TTRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() {
                Log.i(TAG, "onAdShow")
            }
            override fun onAdVideoBarClick() {
                Log.i(TAG, "onAdVideoBarClick")
            }
            override fun onAdClose() {
                Log.i(TAG, "onAdClose")
            }
            override fun onVideoComplete() {
            }

            override fun onVideoError() {
                Log.i(TAG, "onVideoError")
            }

            // Only logs; granting happens in onRewardArrived.
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                Log.i(TAG, "onRewardVerify")
            }

            override fun onSkippedVideo() {
                Log.i(TAG, "onSkippedVideo")
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                Log.i(TAG, "onRewardArrived, extra: ${extraInfo?.toString()}")
                // An invalid reward (an early close or a failed verification) grants nothing.
                if (!isRewardValid) return
                // Reached only for a valid reward.
                ToastUtils.showLong("观看视频广告成功,获得奖励")
                Log.i(TAG, "onVideoComplete")
                // 广告观看结束一次，获得金币
                when(jiliType){
                    1->{
                        // Commits the sign task and bumps the persisted counter in the same step,
                        // so the two stay in step for each valid reward.
                        taskCommit("1")
                        jiliNumber++
                        MMkvUtils.Builds().saveInt("jiliNumber", jiliNumber)
                    }
                }

                // Saved for every valid reward, whatever jiliType is.
                MMkvUtils.Builds().saveString("rewardAdLoad",getNowTime())
            }
        }
    }

    /**
     * Formats the current date as year-month-day with the default time zone and locale, which is
     * the form stored under "rewardAdLoad".
     */
    fun getNowTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val date = Date()
        return sdf.format(date)
    }




    /**
     * Requests sign-in points and then refreshes user info through onLoginSuccess.
     */
    private fun sign() {
        val service = Retrofit2Utils.createByGson(VodService::class.java)
        if (AgainstCheatUtil.showWarn(service))
            return
        RequestManager.execute(this, service.sign(), object : BaseObserver<GetScoreBean>() {
            @SuppressLint("StringFormatInvalid")
            override fun onSuccess(data: GetScoreBean) {
                // A score of "0" shows the generic success string; any other score is placed in
                // the message, for example "5" shows 5 points.
                if (data.score == "0") {
                    ToastUtils.showShort(R.string.sign_success)
                } else {
                    ToastUtils.showShort("签到成功，获得${data.score}积分")
                }
                // 更改积分
                onLoginSuccess()
            }

            override fun onError(e: ResponseException) {
                // Unlike the other requests, errors here are shown to the user.
                ToastUtils.showShort(e.errorMessage)
            }
        })
    }

    @Subscribe
    fun onLoginSuccess(data: LoginBean? = null) {
        val service = Retrofit2Utils.createByGson(VodService::class.java)
        if (AgainstCheatUtil.showWarn(service)) return
        RequestManager.execute(this, service.userInfo(), object : BaseObserver<UserInfoBean>() {
            override fun onSuccess(data: UserInfoBean) {
                UserUtils.setUserInfo(data)
                // The refreshed user info is stored first and then posted on EventBus so
                // subscribers get it; failures are ignored.
                EventBus.getDefault().post(data)
            }

            override fun onError(e: ResponseException) {
            }
        })
    }



}
