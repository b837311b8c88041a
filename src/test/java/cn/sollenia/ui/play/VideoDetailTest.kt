/*
 * Robolectric tests cover the video detail screen hosted by PlayActivity, against the backend from
 * startBackend(). Before each test the startup config is fetched and saved to MMKV, so the screen
 * can read the VIP texts and the recommend switch. open() starts PlayActivity through
 * startByPlayScore and waits for the title to render. It returns the VideoDetailFragment, which
 * the tests drive by view id. The tests check the detail fields, play sources and episodes,
 * comment paging and posting, recommendations, locally stored favourites, rating, feedback and the
 * containsDigit helper.
 */
package cn.sollenia.ui.play

import android.content.Context
import android.os.Looper
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sollenia.App
import cn.sollenia.Jiuweb
import cn.sollenia.bean.CollectionBean
import cn.sollenia.bean.VodBean
import cn.sollenia.startBackend
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.StartService
import cn.sollenia.v1.VodService
import cn.sollenia.waitUntil
import com.blankj.utilcode.util.ColorUtils
import com.dramenex.hongma.R
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoDetailTest {
    private val server = startBackend()
    /**
     * A getter, so each use builds a new Retrofit service; login state must therefore live outside
     * the service object for login() to work.
     */
    private val vodService get() = Retrofit2Utils.createByGson(VodService::class.java)
    private lateinit var activity: PlayActivity
    /**
     * Favourites are read straight from these SharedPreferences, under the key "addCollectionLog".
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)

    @Before
    fun saveStartConfig() {
        // As StartActivity does.
        MMkvUtils.Builds().saveStartBean(Retrofit2Utils.createByGson(StartService::class.java).getStart().blockingFirst().data)
    }

    @After
    fun stop() = server.stop()

    /**
     * startByPlayScore starts the activity itself, so its Intent is taken from the application's
     * started-activity queue and then built. The cast fails if the container holds any other
     * fragment.
     */
    private fun open(vodId: Int): VideoDetailFragment {
        PlayActivity.startByPlayScore(vodId)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        activity = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
        waitUntil { activity.findViewById<View>(R.id.item_tv_playinfo_title) != null }
        return activity.supportFragmentManager.findFragmentById(R.id.fl_play_container) as VideoDetailFragment
    }

    /**
     * The return type is picked by the caller, so a wrong type shows up as a ClassCastException at
     * the call site.
     */
    private fun <T : View> v(id: Int): T = activity.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun click(id: Int) { v<View>(id).performClick(); waitUntil { true } }

    // blankj's ToastUtils puts its text in the toast's own view.
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun login() {
        vodService.login("demo", "123456").blockingFirst()
        UserUtils.setUserInfo(vodService.userInfo().blockingFirst().data)
    }

    private fun recommended(): List<String> =
        (v<RecyclerView>(R.id.rvRecommand).adapter as VideoDetailFragment.RecommendAdapter).data.map { it.vod_name }

    /**
     * When nothing is stored, the default "[]" gives an empty list.
     */
    private fun collected(): List<CollectionBean> =
        Gson().fromJson(prefs.getString("addCollectionLog", "[]"), Array<CollectionBean>::class.java).toList()

    @Test
    fun detailsShowTheVideoAndTheStartupConfig() {
        open(3)
        assertEquals("闪婚总裁", text(R.id.item_tv_playinfo_title))
        assertEquals("2311次播放", text(R.id.item_tv_playinfo_hits))
        assertEquals("7.9分", text(R.id.item_tv_playinfo_score))
        assertEquals("都市 爱情", text(R.id.item_svv_playinfo))
        assertEquals("更新至第10集", text(R.id.tvLastest))
        // The remarks for video 3 contain a digit, so the "latest episode" label shows and the
        // type line is hidden; the two swap in the test with remarks that have no digit.
        assertEquals(View.VISIBLE, v<View>(R.id.tvLastest).visibility)
        assertEquals(View.GONE, v<View>(R.id.item_svv_playinfo).visibility)
        assertEquals("2023-09-18上映", text(R.id.vod_pubdates))
        assertEquals(View.VISIBLE, v<View>(R.id.iv_go_vip).visibility)
        assertEquals("开通VIP", text(R.id.isvip_1))
        assertEquals("免广告看全集", text(R.id.isvip_2))
        assertEquals(View.VISIBLE, v<View>(R.id.item_tuijian).visibility)
        // The detail's full-screen ad (VideoDetailAd) was loaded and shown through the ad manager.
        assertTrue(ShadowLog.getLogsForTag("VideoDetailAd").any { it.msg == "onAdShow" })
    }

    @Test
    fun vipSplitKeepsTwoPartsAndRecommendOffHidesBlock() {
        val start = MMkvUtils.Builds().loadStartBean("")!!
        // The VIP description is split on "||". Of the three parts only the first two are shown,
        // one in each line.
        start.ads.player_down_isvip.description = "甲||乙||丙"
        // A recommend switch of "0" hides the recommended block.
        start.app_play_recommend = "0"
        MMkvUtils.Builds().saveStartBean(start)
        open(3)
        assertEquals("甲", text(R.id.isvip_1))
        assertEquals("乙", text(R.id.isvip_2))
        assertEquals(View.GONE, v<View>(R.id.item_tuijian).visibility)
    }

    @Test
    fun blankSourceNameAndEmptyDateAndRemarksWithoutDigit() {
        open(3)
        // Fetches a second video, then edits it before building a fresh fragment. The remarks get
        // no digit, the second source gets a blank name and the release date is cleared; the last
        // newInstance argument selects source 1.
        val vod: VodBean = vodService.getVideoDetail(5, 6, null, null).blockingFirst().data
        vod.vod_remarks = "完结"
        vod.vod_play_list[1].player_info.show = ""
        vod.vod_pubdate = ""
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.fl_play_container, VideoDetailFragment.newInstance(vod, 0, 1)).commitNow()
        waitUntil { text(R.id.item_tv_playinfo_title) == "穿越古代当县令" }
        val tabs = v<TabLayout>(R.id.tlPlaySource)
        // A blank source name is shown as "默认", and the date falls back to "未知".
        assertEquals("默认", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.nameTextView).text)
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("上映时间：未知", text(R.id.vod_pubdates))
        assertEquals(View.GONE, v<View>(R.id.tvLastest).visibility)
        assertEquals(View.VISIBLE, v<View>(R.id.item_svv_playinfo).visibility)
    }

    @Test
    fun sourcesAndEpisodes() {
        open(7)
        val tabs = v<TabLayout>(R.id.tlPlaySource)
        assertEquals(listOf("主线路", "备用线路"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.nameTextView).text })
        val rv = v<RecyclerView>(R.id.rvLastest)
        val adapter = rv.adapter as VideoDetailFragment.SelectionAdapter
        assertEquals(12, adapter.itemCount)
        // The two sources give different episode URLs, told apart by path segment, so switching
        // tabs must reload the list.
        assertTrue(adapter.data[0].url.contains("/hmm3u8/"))
        tabs.getTabAt(1)!!.select()
        assertTrue(adapter.data[0].url.contains("/bym3u8/"))

        rv.scrollToPosition(2); waitUntil { rv.findViewHolderForAdapterPosition(2) != null }
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitUntil { rv.findViewHolderForAdapterPosition(2)?.itemView?.findViewById<TextView>(R.id.tv)?.currentTextColor == ColorUtils.getColor(R.color.userTopBg) }
        assertEquals(ColorUtils.getColor(R.color.gray_999), rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv)?.currentTextColor)

        // Reversing the order puts episode 12 first. The picked episode 3 then sits at position 12
        // − 3 = 9 and must keep the highlight colour.
        v<CheckBox>(R.id.checkOrder).performClick()
        assertEquals("第12集", adapter.data[0].name)
        rv.scrollToPosition(0); waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals("12", rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv).text)
        // The highlight stays on the picked episode, now at the other end.
        rv.scrollToPosition(9); waitUntil { rv.findViewHolderForAdapterPosition(9) != null }
        val picked = rv.findViewHolderForAdapterPosition(9)!!.itemView.findViewById<TextView>(R.id.tv)
        assertEquals("3", picked.text)
        assertEquals(ColorUtils.getColor(R.color.userTopBg), picked.currentTextColor)
    }

    @Test
    fun tabsMoveTheHeaderAndCommentOpensDialogWhenLoggedIn() {
        login()
        open(3)
        val list = v<RecyclerView>(R.id.rvPlayDetail)
        // Each tab changes the list adapter, the visible header block and the tab colours; the
        // pink colour marks the active tab and grey an inactive one.
        click(R.id.pinglun)
        assertTrue(list.adapter is VideoDetailFragment.CommentAdapter)
        assertEquals(View.VISIBLE, v<View>(R.id.remenpinglun2).visibility)
        assertEquals(View.GONE, v<View>(R.id.bofangyuan).visibility)
        assertEquals(Color.parseColor("#FF69B4"), v<TextView>(R.id.pinglun).currentTextColor)
        click(R.id.remenpinglun2)
        assertTrue(ShadowDialog.getLatestDialog() is CommentDialog)

        click(R.id.xuanji)
        assertTrue(list.adapter is VideoDetailFragment.CommentAdapter1)
        assertEquals(View.VISIBLE, v<View>(R.id.flContainer1).visibility)
        assertEquals(View.GONE, v<View>(R.id.remenpinglun2).visibility)
        assertEquals(Color.parseColor("#333333"), v<TextView>(R.id.pinglun).currentTextColor)
        click(R.id.xiangqing)
        assertEquals(View.VISIBLE, v<View>(R.id.bofangyuan).visibility)
        assertEquals(View.GONE, v<View>(R.id.flContainer1).visibility)
        assertEquals(Color.parseColor("#FF69B4"), v<TextView>(R.id.xiangqing).currentTextColor)
    }

    @Test
    fun commentsPageAndAPostedCommentHeadsTheList() {
        login()
        open(1)
        click(R.id.pinglun)
        val comments = v<RecyclerView>(R.id.rvPlayDetail).adapter as VideoDetailFragment.CommentAdapter
        // Video 1 has 12 comments. The first page holds 10, one load-more brings the total to 12,
        // and autoLoadMore returning false shows that no more pages are left.
        waitUntil { comments.data.size == 10 }
        assertEquals("小鱼", comments.data[0].comment_name)
        assertEquals("12", text(R.id.item_tv_playinfo_comment))
        val srl = v<SmartRefreshLayout>(R.id.refreshLayout)
        srl.autoLoadMore(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitUntil { comments.data.size == 12 }
        assertFalse(srl.autoLoadMore(0))

        fun post(text: String) {
            click(R.id.remenpinglun2)
            val dialog = ShadowDialog.getLatestDialog() as CommentDialog
            dialog.findViewById<EditText>(R.id.et_comment).setText(text)
            dialog.findViewById<View>(R.id.btn_send).performClick()
        }
        // Posting reloads page 1, so the list returns to 10 items with the new comment first, and
        // the count goes from 12 to 13.
        post("节奏很快，第三集最好看")
        // Reloaded from page 1.
        waitUntil { comments.data[0].comment_name == "演示用户" }
        assertEquals(10, comments.data.size)
        assertEquals("13", text(R.id.item_tv_playinfo_comment))
        // A session that the server no longer knows: the error is shown and nothing is added.
        vodService.logout().blockingFirst()
        post("再来一条")
        waitUntil { toast() == "请先登录" }
        assertEquals("13", text(R.id.item_tv_playinfo_comment))

        // Opening the video again must show the count from the server, and its details tab must
        // list the posted comment first.
        open(1)
        assertEquals("13", text(R.id.item_tv_playinfo_comment))
        val details = v<RecyclerView>(R.id.rvPlayDetail).adapter as VideoDetailFragment.CommentAdapter1
        waitUntil { details.data.size == 10 }
        assertEquals("节奏很快，第三集最好看", details.data[0].comment_content)
    }

    @Test
    fun recommendationsBySameTypeAndSameActor() {
        open(3)
        waitUntil { recommended().isNotEmpty() }
        assertEquals(listOf("逆袭千金", "神医归来", "闪婚总裁", "萌宝来袭"), recommended())
        click(R.id.tvSameActor)
        waitUntil { recommended().contains("重生之战神") }
        assertEquals(listOf("逆袭千金", "闪婚总裁", "重生之战神", "萌宝来袭"), recommended())
        (v<RecyclerView>(R.id.rvRecommand).adapter as VideoDetailFragment.RecommendAdapter).setNewData(null)
        click(R.id.tvChange)
        waitUntil { recommended().size == 4 }
    }

    @Test
    fun collectTogglesLocalListAndResumeShowsIt() {
        open(3)
        assertEquals("追 剧", text(R.id.item_tv_playinfo_collect2))
        click(R.id.item_tv_playinfo_collect)
        assertEquals(listOf(3), collected().map { it.data.id })
        assertEquals("已 追 剧", text(R.id.item_tv_playinfo_collect2))

        open(3)
        assertEquals("已 追 剧", text(R.id.item_tv_playinfo_collect2))
        // A separate view removes the favourite; the stored list becomes empty and the label goes
        // back to "追 剧".
        click(R.id.item_tv_playinfo_collect3)
        assertEquals(emptyList<Int>(), collected().map { it.data.id })
        assertEquals("追 剧", text(R.id.item_tv_playinfo_collect2))
    }

    @Test
    fun collectReplacesAnEntryWithTheSameId() {
        open(3)
        // A list stored in advance that holds id 3 under an old name. Collecting again replaces
        // that entry at the same position with the current title, so the order stays 5, 3.
        prefs.edit().putString("addCollectionLog", """[{"data":{"id":5,"name":"x"}},{"data":{"id":3,"name":"old"}}]""").commit()
        click(R.id.item_tv_playinfo_collect)
        assertEquals(listOf(5, 3), collected().map { it.data.id })
        assertEquals("闪婚总裁", collected()[1].data.name)
    }

    @Test
    fun scoreRefusesZeroAndSendsTheGrade() {
        login()
        open(3)
        click(R.id.item_tv_playinfo_score)
        val dialog = ShadowDialog.getLatestDialog() as ScoreDialog
        // A zero rating is refused with a toast and the dialog stays open; after 5 stars are set,
        // submitting shows a toast with that grade and closes the dialog.
        dialog.findViewById<View>(R.id.btn_submit).performClick(); waitUntil { true }
        assertEquals("评分不能为空!", toast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<RatingBar>(R.id.rating_bar).rating = 5f
        dialog.findViewById<View>(R.id.btn_submit).performClick(); waitUntil { true }
        assertEquals("感谢您的评分，给个5分把！", toast())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun feedbackOpensJiuwebWithEncodedName() {
        open(3)
        click(R.id.fankuikk)
        val intent = shadowOf(activity).nextStartedActivity
        // The expected URL already has the name query percent-encoded, and the web view must load
        // exactly that string.
        assertEquals(App.BASE_URL + "/99app/fk.php?name=%E9%97%AA%E5%A9%9A%E6%80%BB%E8%A3%81", intent.getStringExtra("url"))
        val web = Robolectric.buildActivity(Jiuweb::class.java, intent).setup().get()
        assertEquals("反馈", web.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(intent.getStringExtra("url"), shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun containsDigitFindsADigitAnywhere() {
        // The fragment is never attached, so containsDigit is checked as a plain function; an
        // empty string counts as having no digit.
        val fragment = VideoDetailFragment()
        assertTrue(fragment.containsDigit("更新至12集"))
        assertFalse(fragment.containsDigit("完结"))
        assertFalse(fragment.containsDigit(""))
    }
}
