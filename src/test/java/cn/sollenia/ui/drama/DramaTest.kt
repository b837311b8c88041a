/*
 * Robolectric tests drive the short-drama screens end to end against the backend from
 * startBackend(): the live feed, the topic grid, search, the episode player, the config screen,
 * favourites and history. Each test builds real activities, moves the paused main looper by hand,
 * and checks what the screens show and which Intent they start. The helper detail() is the only
 * path to DramaDetailActivity: it first loads a drama through DJXSdk into the static
 * DramaDetailActivity.outerDrama and then builds the activity. opened() reads back both the
 * started Intent and that static field. The player tests also check a reward-ad flow and a daily
 * counter in MMKV.
 */
package cn.sollenia.ui.drama

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.sollenia.MainActivity
import cn.sollenia.bean.PlayScoreBean
import cn.sollenia.pendingRewardAd
import cn.sollenia.startBackend
import cn.sollenia.waitUntil
import cn.sollenia.watchRewardAd
import cn.sollenia.ui.collection.CollectionActivity
import cn.sollenia.ui.live.LiveKotlinFragment
import cn.sollenia.ui.seek.DramaSeekActivity
import cn.sollenia.ui.specialtopic.CustomDramaFragment
import cn.sollenia.ui.specialtopic.DramaPagerFragment
import cn.sollenia.ui.user.UserFragmentB2
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.GiftService
import cn.sollenia.v1.VodService
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams.DJXDramaEnterFrom
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dramenex.hongma.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DramaTest {
    /**
     * One backend per test instance; JUnit makes a new instance for every test method, and stop()
     * shuts it down after each one.
     */
    private val server = startBackend()
    /**
     * A getter, so each use fetches the main looper's shadow again; tasks posted to the main
     * thread run only when the tests call idle() or idleFor().
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @After
    fun stop() = server.stop()

    /**
     * Set only by detail(); watchRewardAd(shown) in a test that never called detail() would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var shown: ActivityController<DramaDetailActivity>

    /**
     * The looper is drained before the activity is built, so the SDK callback has already stored
     * outerDrama. If the SDK reports an error, the AssertionError fails the test at once.
     */
    private fun detail(id: Long, intent: Intent = Intent()): DramaDetailActivity {
        DJXSdk.service().requestDrama(listOf(id), object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(data: List<DJXDrama>?, others: DJXOthers?) { DramaDetailActivity.outerDrama = data!![0] }
            override fun onError(error: DJXError) = throw AssertionError(error.toString())
        })
        looper.idle()
        shown = Robolectric.buildActivity(DramaDetailActivity::class.java, intent).setup()
        return shown.get().also { looper.idle() }
    }

    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { looper.idle() }
    private inline fun <reified F : Fragment> FragmentActivity.frag() = supportFragmentManager.fragments.filterIsInstance<F>().single()
    /**
     * Pulls started intents until the queue is empty and keeps the last one; last() throws if
     * nothing was started. outerDrama is static, so the id check confirms the drama that the
     * launching screen chose.
     */
    private fun opened(a: android.app.Activity, id: Long): Intent = generateSequence { shadowOf(a).nextStartedActivity }.last().also {
        assertEquals(DramaDetailActivity::class.java.name, it.component!!.className)
        assertEquals(id, DramaDetailActivity.outerDrama!!.id)
    }
    /**
     * Assumes every adapter item is a DJXDrama; any other item type fails the cast.
     */
    private fun ids(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<*, *>).data.map { (it as DJXDrama).id }
    private fun shows(v: View, text: String) = assertTrue(text in texts(v))
    /**
     * Collects text depth-first in child order. EditText and Button extend TextView, so their text
     * is included; other leaf views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
    /**
     * Matches the whole text exactly and clicks the first match in depth-first order; if no view
     * matches, the !! fails. The 100 ms advance also runs callbacks that were posted with a short
     * delay, not only immediate ones.
     */
    private fun click(v: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(v)!!.performClick()
        looper.idleFor(Duration.ofMillis(100))
    }
    /**
     * A RecyclerView that has never been laid out has no view holders, so it is measured and laid
     * out at 1080×1920 first. OR-ing the size with EXACTLY gives the same value as
     * MeasureSpec.makeMeasureSpec, because the mode sits in the top bits.
     */
    private fun RecyclerView.clickRow(i: Int) {
        measure(1080 or EXACTLY, 1920 or EXACTLY)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        looper.idle()
    }
    /**
     * A delay of 0 starts loading at once; the two-second advance gives the request and the footer
     * animation time to finish.
     */
    private fun SmartRefreshLayout.loadMore() { autoLoadMore(0); looper.idleFor(Duration.ofSeconds(2)) }
    /**
     * Detects the "no more data" state by looking for the classic footer's own string among the
     * layout's texts.
     */
    private fun noMore(srl: SmartRefreshLayout) =
        srl.context.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing) in texts(srl)

    @Test
    fun liveFeedTapOpensDetailWithPlayDuration() {
        val main = main()
        // The live fragment is expected to hold exactly one child fragment; its feed item is found
        // by a Long tag, and findViewWithTag compares with equals, so an Int 19110 would not
        // match.
        val draw = main.frag<LiveKotlinFragment>().childFragmentManager.fragments.single()
        draw.requireView().findViewWithTag<View>(19110L).performClick()
        assertEquals(0, opened(main, 19110).getIntExtra("key_drama_play_duration", -1))
        assertEquals(DJXDramaEnterFrom.SKIT_MIXED, DramaDetailActivity.enterFrom)
    }

    @Test
    fun topicTabsPageTheGridAndOpenDetailAndSearch() {
        val main = main()
        val topic = main.frag<CustomDramaFragment>()
        val tabs = topic.requireView().findViewById<ViewPager>(R.id.vp_home).adapter!!
        assertEquals(listOf("推荐", "逆袭", "甜宠", "悬疑", "古装", "都市"), (0 until tabs.count).map { tabs.getPageTitle(it) })
        // Only the resumed page is the visible tab; the other pager pages are also in the fragment
        // manager.
        val page = topic.childFragmentManager.fragments.filterIsInstance<DramaPagerFragment>().first { it.isResumed }
        val rv = page.requireView().findViewById<RecyclerView>(R.id.rvDramaList)
        val srl = page.requireView() as SmartRefreshLayout
        // Each page holds 20 items: the first load gives 20, one load-more gives 40, and the next
        // load-more adds nothing and switches the footer to "no more".
        assertEquals(20, rv.adapter!!.itemCount)
        srl.loadMore()
        assertEquals(40, rv.adapter!!.itemCount)
        assertFalse(noMore(srl))
        srl.loadMore()
        assertEquals(40, rv.adapter!!.itemCount)
        assertTrue(noMore(srl))

        rv.clickRow(1)
        opened(main, 19111)
        // Row 1 was tapped, and the opened drama has index 1.
        assertEquals(1, DramaDetailActivity.outerDrama!!.index)
        topic.requireView().findViewById<View>(R.id.tv_home_seek).performClick()
        assertEquals(DramaSeekActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun pagerErrorClosesTheFooter() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A category name the backend does not know, so the request fails.
        val page = DramaPagerFragment.newInstance(1, "无此分类")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        looper.idle()
        val srl = page.requireView() as SmartRefreshLayout
        srl.loadMore()
        assertEquals(0, page.requireView().findViewById<RecyclerView>(R.id.rvDramaList).adapter!!.itemCount)
        // After the failed load the footer must be out of the loading state but not marked as
        // finished, so another load-more is still possible.
        assertFalse(srl.isLoading)
        assertFalse(noMore(srl))
    }

    @Test
    fun searchListsTitlesThenDetailsThenOpensEpisodeOne() {
        val a = Robolectric.buildActivity(DramaSeekActivity::class.java).setup().get()
        val field = a.findViewById<EditText>(R.id.etSeekSeek)
        val titles = a.findViewById<RecyclerView>(R.id.rvSeekResult)
        field.setText("医")
        // The search button and the keyboard's search action are both tried, one per query; each
        // must replace the title list with that query's matches.
        a.findViewById<View>(R.id.tvSeekSeek).performClick()
        looper.idle()
        assertEquals(listOf(19114L, 19118L, 19134L), ids(titles))
        field.setText("首富")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        looper.idle()
        assertEquals(listOf(19110L), ids(titles))

        // Tapping a title puts the full title into the field and hides the title list in favour of
        // the detail list.
        titles.clickRow(0)
        assertEquals("重回八零当首富", field.text.toString())
        val details = a.findViewById<RecyclerView>(R.id.rvSeekDetail)
        assertEquals(View.GONE, titles.visibility)
        details.clickRow(0)
        shows(details, "集数：80")
        opened(a, 19110)
        assertEquals(1, DramaDetailActivity.outerDrama!!.index)
    }

    @Test
    fun detailShowsTitleUnlocksShowsDrawAdsAndCommitsTaskAt60s() {
        // frames then run only as the test moves the clock, so the 60 s progress waits for idleFor
        ShadowChoreographer.setPaused(true)
        val vod = Retrofit2Utils.createByGson(VodService::class.java)
        vod.login("demo", "123456").blockingFirst()
        UserUtils.setUserInfo(vod.userInfo().blockingFirst().data)
        val gift = Retrofit2Utils.createByGson(GiftService::class.java)
        // Logs in and picks task 1 so that watching a drama can count towards it on the server.
        gift.chooseTask("1").blockingFirst()

        // Episodes 1–2 are free and unlocks cover 3 episodes. The start position is 75 s, shown as
        // 1:15 (75 = 60 + 15). A draw ad is inserted using the config "3,5,20".
        val a = detail(19110, Intent().putExtra("key_drama_free_set", 2).putExtra("key_drama_lock_set", 3)
            .putExtra("key_drama_play_duration", 75)
            .putExtra("key_drama_insert_draw_ad", true).putExtra("key_drama_insert_draw_ad_config", "3,5,20"))
        assertEquals("《重回八零当首富》共80集", a.findViewById<TextView>(R.id.tv_info).text.toString())
        val widget = a.findViewById<View>(R.id.fl_container)
        shows(widget, "第1集 / 共80集\n播放中\n从 1:15 开始播放")
        click(widget, "下一集")
        click(widget, "下一集")
        // The second "下一集" tap reaches locked episode 3, so a reward ad must be watched;
        // afterwards episode 3 plays and exactly one toast has been shown.
        watchRewardAd(shown)
        shows(widget, "第3集 / 共80集\n播放中")
        assertEquals(1, ShadowToast.shownToastCount())
        click(widget, "下一集")
        // The next tap shows the fake draw ad in place of an episode; tapping through it and
        // moving on again must not raise a second unlock toast.
        shows(widget, "这是一个伪 Draw 广告")
        click(widget, "这是一个伪 Draw 广告")
        click(widget, "下一集")
        assertEquals(1, ShadowToast.shownToastCount())
        click(widget, "下一集")
        shows(widget, "这是一个伪 Draw 广告")

        // 59 s is not enough to count the drama; after 61 s in total the local count is 1, so the
        // commit falls between 59 s and 61 s. The server's count is then polled until it also
        // reaches 1.
        looper.idleFor(Duration.ofSeconds(59))
        assertEquals(0, MMkvUtils.Builds().loadInt("todayDuanjuNumber", 0))
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(1, MMkvUtils.Builds().loadInt("todayDuanjuNumber", 0))
        waitUntil { gift.getTodayCompleted().blockingFirst().data.detail.playlet_count == 1 }
    }

    @Test
    fun detailExtrasDefaults() {
        ShadowChoreographer.setPaused(true)
        // Only the draw-ad flag is passed, so the free and unlock counts fall back to the
        // activity's defaults.
        val a = detail(19112, Intent().putExtra("key_drama_insert_draw_ad", true))
        val widget = a.findViewById<View>(R.id.fl_container)
        shows(widget, "第1集 / 共60集\n播放中")
        // After 20 taps a reward ad is needed, and it leads to episode 21. Nine more taps reach
        // episode 30 with no new toast, so that single unlock covered episodes 21–30.
        repeat(20) { click(widget, "下一集") }
        watchRewardAd(shown)
        shows(widget, "第21集 / 共60集\n播放中")
        assertEquals(1, ShadowToast.shownToastCount())
        repeat(9) { click(widget, "下一集") }
        shows(widget, "第30集 / 共60集\n播放中")
        assertEquals(1, ShadowToast.shownToastCount())
        // A skipped ad after an earlier rewarded one ends that unlock, so the next tap asks again.
        click(widget, "下一集")
        pendingRewardAd().onSkippedVideo()
        looper.idle()
        shows(widget, "第31集 / 共60集\n未解锁")
        click(widget, "解锁第31集")
        watchRewardAd(shown)
        assertEquals(2, ShadowToast.shownToastCount())
        // This test set no login or task, and the local counter stays at 0 even after 61 s.
        looper.idleFor(Duration.ofSeconds(61))
        assertEquals(0, MMkvUtils.Builds().loadInt("todayDuanjuNumber", 0))
    }

    @Test
    fun configOpensDrama19110With20FreeAnd10PerUnlock() {
        val a = Robolectric.buildActivity(DramaDetailConfigActivity::class.java).setup().get()
        a.findViewById<View>(R.id.btn_enter_drama_detail).performClick()
        looper.idle()
        val next = opened(a, 19110)
        // 0 is the fallback here, so a missing extra would fail these checks too.
        assertEquals(20, next.getIntExtra("key_drama_free_set", 0))
        assertEquals(10, next.getIntExtra("key_drama_lock_set", 0))
    }

    @Test
    fun favouritesListOpenEditSelectAllAndEmptyDelete() {
        // Tapping "收藏" in the player adds 19113 to favourites; the collection screen built
        // afterwards must list it.
        click(detail(19113).findViewById(R.id.fl_container), "收藏")
        val a = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        looper.idle()
        val rv = a.findViewById<RecyclerView>(R.id.rvCollection)
        assertEquals(listOf(19113L), ids(rv))
        rv.clickRow(0)
        opened(a, 19113)

        val edit = a.findViewById<TextView>(R.id.tvEdit)
        val select = a.findViewById<TextView>(R.id.tvSelect)
        // Edit mode changes the button to cancel, and select-all toggles between its two labels.
        // After the second tap nothing is selected, so delete must only show a toast.
        edit.performClick()
        assertEquals("取消", edit.text.toString())
        select.performClick()
        assertEquals("取消全选", select.text.toString())
        select.performClick()
        assertEquals("全选", select.text.toString())
        a.findViewById<View>(R.id.tvSelectCount).performClick()
        looper.idle()
        // The toast uses a custom view, so its text is read from that view and not from the
        // toast's text.
        shows(ShadowToast.getLatestToast().view!!, "未选择任何数据")
    }

    @Test
    fun historyListsOpenedDramasOpensAndClears() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idle()
        val user = controller.get().frag<UserFragmentB2>()
        val rv = user.requireView().findViewById<RecyclerView>(R.id.playScoreRecyclerView)
        val adapter = rv.adapter as BaseQuickAdapter<*, *>
        // Item 0 is the adapter's empty view while no history exists.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0))

        detail(19114)
        // Pausing and resuming the main activity is what makes the user fragment show the drama
        // just opened.
        controller.pause().resume()
        looper.idle()
        assertEquals(listOf(19114L), ids(rv))
        rv.clickRow(0)
        opened(controller.get(), 19114)

        // An extra blank record, so the table still has a row for the clear action to remove.
        PlayScoreBean().save()
        // Clearing the log leaves only the ad events from the clear action, so the later
        // "onAdShow" check cannot be satisfied by an earlier ad.
        ShadowLog.clear()
        user.requireView().findViewById<View>(R.id.llClear).performClick()
        // Clearing history is gated behind a reward ad; after it the table, the adapter data and
        // the list view must all be empty.
        watchRewardAd(controller)
        assertTrue(LitePal.findAll(PlayScoreBean::class.java).isEmpty())
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0))
        assertTrue(ShadowLog.getLogsForTag("UserFragmentB2").any { it.msg == "onAdShow" })
        assertTrue(adapter.data.isEmpty())
    }
}
