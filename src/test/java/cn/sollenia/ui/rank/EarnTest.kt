/*
 * Runs the earn tab and the three gift screens under Robolectric against a backend started for
 * each test. Server state is set up beforehand through the same Retrofit services the app uses.
 * The tests then check labels, list items, toasts, started activities and values kept in MMKV.
 * host() attaches the tab to a fresh activity and keeps that activity's controller in main, which
 * the reward-ad helper needs. Ad and drama progress is committed straight through the service, so
 * the tab starts with known counts.
 */
package cn.sollenia.ui.rank

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obtenor.vod.ui.login.LoginActivity
import cn.sollenia.bean.TaskDetailBean
import cn.sollenia.pendingRewardAd
import cn.sollenia.startBackend
import cn.sollenia.ui.gift.ExchangeGiftActivity
import cn.sollenia.ui.gift.GiftActivity
import cn.sollenia.ui.gift.LotteryActivity
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.GiftService
import cn.sollenia.v1.VodService
import cn.sollenia.waitUntil
import cn.sollenia.watchRewardAd
import com.dramenex.hongma.R
import me.yokeyword.fragmentation.SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Earn tab, sign-in tasks, gift screens and the ads they watch, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class EarnTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own freshly started
     * backend, and stop() shuts it down afterwards.
     */
    private val server = startBackend()
    /**
     * These are getters, not stored values: each use builds a new service or MMKV helper.
     */
    private val gifts get() = Retrofit2Utils.createByGson(GiftService::class.java)
    private val mmkv get() = MMkvUtils.Builds()

    @After
    fun stop() = server.stop()

    /** Logs in as the seed account and stores the user as the app does after login. */
    private fun login() {
        val vod = Retrofit2Utils.createByGson(VodService::class.java)
        // Code 1 means the login succeeded. The user info is then stored so the app's own code
        // sees a logged-in user.
        assertEquals(1, vod.login("demo", "123456").blockingFirst().code)
        UserUtils.setUserInfo(vod.userInfo().blockingFirst().data)
    }

    /**
     * Set by host(). A second host() call in the same test replaces it with the newer activity.
     */
    private lateinit var main: ActivityController<SupportActivity>

    private fun host(): View {
        // setup() takes the activity through create, start and resume, so fragments can be added
        // to it at once.
        main = Robolectric.buildActivity(SupportActivity::class.java).setup()
        val activity = main.get()
        val fragment = EarningFragment.newInstance()
        // commitNow runs the transaction synchronously, so the fragment's view exists when
        // requireView() is called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    // blankj's ToastUtils puts its text in the toast's own view.
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun loggedInResumeFillsCountsTaskPointsAndHistory() {
        login()
        // The task is chosen before any commit. As the 3/3 and 1/1 labels below show, type 1
        // counts as an ad and type 2 as a drama.
        gifts.chooseTask("1").blockingFirst()
        for (type in listOf("1", "1", "1", "2")) gifts.taskCommit(type).blockingFirst()
        val v = host()
        // Four requests answer in any order: wait for all of them.
        waitUntil {
            // Three history rows match the three sign-in days of task 1. The other conditions wait
            // until the layout's default labels are replaced.
            v.findViewById<RecyclerView>(R.id.signDetailRecyclerView).adapter!!.itemCount == 3 &&
                v.text(R.id.buttonWancheng) == "今日已完成" && v.text(R.id.textviewDesc) != "每日签到" &&
                v.text(R.id.jinbiTotalNumber) != "0"
        }
        assertEquals("今日观看激励广告数量：3/3", v.text(R.id.textviewQiandao))
        assertEquals("今日观看短剧数量：1/1", v.text(R.id.textviewDuanjuNumber))
        assertEquals("签到3天得奖励：视频会员周卡", v.text(R.id.textviewDesc))
        // The fragment has also saved the chosen task locally.
        assertEquals(1, mmkv.loadTaskDetail("")!!.id)
        // 3 ads + 1 drama at 5 each, plus 20 for completing the day.
        assertEquals("40", v.text(R.id.jinbiTodayNumber))
        assertEquals("40", v.text(R.id.jinbiTotalNumber))
        val rv = v.findViewById<RecyclerView>(R.id.signDetailRecyclerView)
        // Without a measure and layout pass the RecyclerView binds no items, and
        // findViewHolderForAdapterPosition gives null.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 200)
        val colours = (0..2).map {
            val item = rv.findViewHolderForAdapterPosition(it)!!.itemView
            assertEquals("${it + 1}天", item.findViewById<TextView>(R.id.tvPlayProgress).text.toString())
            shadowOf(item.findViewById<ImageView>(R.id.ivImg).drawable).createdFromResId
        }
        // The fourth commit completed today, so only the first of the three days is drawn as
        // checked.
        assertEquals(listOf(R.drawable.sign_detail_checked, R.drawable.sign_detail_normal, R.drawable.sign_detail_normal), colours)
    }

    @Test
    fun signInWatchesRewardAdThenTabShowsCommittedCounts() {
        login()
        gifts.chooseTask("1").blockingFirst()
        val v = host()
        // 0/3 shows that the fragment has loaded today's counts before any ad is watched.
        waitUntil { v.text(R.id.textviewQiandao) == "今日观看激励广告数量：0/3" }
        // An invalid reward (closed early) commits nothing.
        v.findViewById<View>(R.id.buttonQiandao).performClick()
        // This answers the ad started by the first click with an invalid reward.
        pendingRewardAd().onRewardArrived(false, 0, Bundle())
        assertEquals(0, mmkv.loadInt("jiliNumber", 0))
        v.findViewById<View>(R.id.buttonQiandao).performClick()
        // The ad started by the second click is watched to the end. At 5 points per ad, the total
        // goes from 0 to 5.
        watchRewardAd(main) { waitUntil { toast() == "金币获取成功" } }
        waitUntil { v.text(R.id.textviewQiandao) == "今日观看激励广告数量：1/3" && v.text(R.id.jinbiTotalNumber) == "5" }
        assertEquals(1, mmkv.loadInt("jiliNumber", 0))
        // The day of the last rewarded ad is stored in the format getNowTime() gives.
        assertEquals(EarningFragment().getNowTime(), mmkv.loadString("rewardAdLoad", ""))
        // The flag is still empty because one ad out of three does not complete the task.
        assertEquals("", mmkv.loadString("taskIsComplete", ""))
        assertEquals(1, gifts.getTodayCompleted().blockingFirst().data.detail.adv_count)
    }

    @Test
    fun completingTaskCommitShowsToastAndSavesFlag() {
        login()
        gifts.chooseTask("1").blockingFirst()
        // Two ads and the drama are committed beforehand, so the single ad watched here completes
        // the day.
        for (type in listOf("1", "1", "2")) gifts.taskCommit(type).blockingFirst()
        val v = host()
        v.findViewById<View>(R.id.buttonQiandao).performClick()
        watchRewardAd(main) { waitUntil { toast() == "恭喜已经完成签到任务，可以去兑换奖励" } }
        assertEquals("taskIsCompleted", mmkv.loadString("taskIsComplete", ""))
        assertEquals(true, gifts.getTodayCompleted().blockingFirst().data.completed)
    }

    @Test
    fun loggedOutResumeOnlyFollowsSavedTask() {
        var v = host()
        // This runs the work the fragment posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, v.findViewById<View>(R.id.clRenwu).visibility)
        assertEquals(View.GONE, v.findViewById<View>(R.id.clTaskList).visibility)
        assertNull(toast())

        // These values are saved locally with no login. The second host() shows the panels and the
        // completion toast from them alone.
        mmkv.saveTaskDetail(TaskDetailBean().apply { id = 2; sign_day = "7"; reward_name = "10元话费" })
        mmkv.saveString("taskIsComplete", "taskIsCompleted")
        v = host()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.clRenwu).visibility)
        assertEquals(View.VISIBLE, v.findViewById<View>(R.id.clTaskList).visibility)
        assertEquals("任务已完成，请兑换奖励", toast())
        // No request went out: the labels keep their layout text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.zero), v.text(R.id.jinbiTotalNumber))
    }

    @Test
    fun buttonsOpenExchangeLotteryLoginOrGift() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val v = host()
        v.findViewById<View>(R.id.buttonDuihuan).performClick()
        // nextStartedActivity hands out intents in the order they were started, so each assertion
        // checks the click just made.
        assertEquals(ExchangeGiftActivity::class.java.name, app.nextStartedActivity.component!!.className)
        v.findViewById<View>(R.id.buttonChoujiang).performClick()
        assertEquals(LotteryActivity::class.java.name, app.nextStartedActivity.component!!.className)
        v.findViewById<View>(R.id.buttonXuanhaoli).performClick()
        // While logged out this button opens login. After login() the same view opens the gift
        // list, so the login state is read at click time.
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
        login()
        v.findViewById<View>(R.id.buttonXuanhaoli).performClick()
        assertEquals(GiftActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }

    @Test
    fun giftScreensListTwoPerRowAndConfirmChoosesTask() {
        login()
        for ((screen, giftId) in listOf(GiftActivity::class.java to 2, ExchangeGiftActivity::class.java to 3,
                LotteryActivity::class.java to 1)) {
            // Clears the previous screen's toast so that toast() reads only this screen's.
            ShadowToast.reset()
            val activity: FragmentActivity = Robolectric.buildActivity(screen).setup().get()
            val rv = activity.findViewById<RecyclerView>(R.id.rvGiftList)
            waitUntil { rv.adapter!!.itemCount == 3 }
            assertEquals(2, (rv.layoutManager as GridLayoutManager).spanCount)
            rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
            // Clicks position giftId - 1, so the three screens choose gifts 2, 3 and 1 in turn.
            rv.findViewHolderForAdapterPosition(giftId - 1)!!.itemView.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(R.id.btn_confirm).performClick()
            assertFalse(dialog.isShowing)
            // The choice has to reach both local storage and the backend.
            waitUntil { mmkv.loadTaskDetail("")?.id == giftId }
            assertEquals(giftId, gifts.getUserTask().blockingFirst().data.id)
            // Only the gift list shows a success toast; the exchange and lottery screens show
            // none.
            assertEquals(if (screen == GiftActivity::class.java) "奖品签到任务领取成功，去完成任务吧" else null, toast())
        }
    }
}
