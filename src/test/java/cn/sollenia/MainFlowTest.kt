/*
 * Checks the start screen's address switch and its offline panel, the ad config cache,
 * MainActivity's tabs across recreation, back-to-exit, the daily counter reset, the startup
 * notice, the screen lock and unlock broadcasts, and theme choice in TanChu. setUp starts a fresh
 * local backend and drops sticky EventBus events, so the lock test cannot read a string left by
 * another test. launch records each controller; tearDown destroys them, resets the PIPManager
 * singleton and stops the server. idle drains only work already due on the main looper, while
 * waitUntil keeps polling until replies from other threads arrive.
 */
package cn.sollenia

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import cn.sollenia.bean.AdConfigObj
import cn.sollenia.bean.PipMsgBean
import cn.sollenia.bean.StartBean
import cn.sollenia.pip.PIPManager
import cn.sollenia.start.CacheUtils
import cn.sollenia.start.GetAdConfigController
import cn.sollenia.ui.live.LiveKotlinFragment
import cn.sollenia.ui.lvdou.TanChu
import cn.sollenia.ui.rank.EarningFragment
import cn.sollenia.ui.specialtopic.CustomDramaFragment
import cn.sollenia.ui.start.StartActivity
import cn.sollenia.ui.user.UserFragmentB2
import cn.sollenia.ui.widget.HitDialog
import cn.sollenia.ui.widget.NoticeDialog2
import cn.sollenia.utils.MMkvUtils
import com.dramenex.hongma.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/** Start flow, main screen, screen lock and theme, and the startup notice. */
@RunWith(RobolectricTestRunner::class)
class MainFlowTest {
    private lateinit var server: BackendServer
    private val controllers = ArrayList<ActivityController<*>>()
    /**
     * A getter, so each use calls MMkvUtils.Builds again.
     */
    private val mmkv get() = MMkvUtils.Builds()

    @Before
    fun setUp() {
        server = startBackend()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        PIPManager.getInstance().reset()
        server.stop()
    }

    private fun <T : android.app.Activity> launch(cls: Class<T>): T =
        Robolectric.buildActivity(cls).also { controllers.add(it) }.setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun jzApp2TwoSwitchesToItsApp() {
        // The app address handed out by the setting: this same server, written with localhost and
        // its port.
        val app = "http://localhost:${server.port}"
        // With app2 set to "2", the start screen switches the api address to the value of app; the
        // wait ends once MOGAI_BASE_URL equals it.
        server.setting("app2", "2")
        server.setting("app", app)
        launch(StartActivity::class.java)
        waitUntil { ApiConfig.MOGAI_BASE_URL == app }
    }

    @Test
    fun jzFailuresShowOfflinePanelAfterDelay() {
        // First case: the running backend's app1 setting is set to closed. Second case: an address
        // with no server behind it.
        server.setting("app1", "closed")
        assertOfflineAfterDelay()
        // Started on a free port and stopped at once, so its baseUrl refuses connections.
        val closed = BackendServer.start(0).apply { stop() }
        App.BASE_URL = closed.baseUrl
        assertOfflineAfterDelay()
    }

    private fun assertOfflineAfterDelay() {
        val start = launch(StartActivity::class.java)
        val panel = start.findViewById<View>(R.id.lixianhuancx)
        // Uptime here is Robolectric's simulated clock, which moves forward as the looper is
        // idled.
        val t0 = SystemClock.uptimeMillis()
        waitUntil {
            // Each pass moves the clock 100 ms, so reaching the 1000 ms check takes at least ten
            // passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            panel.visibility == View.VISIBLE
        }
        assertTrue(SystemClock.uptimeMillis() - t0 >= 1000)
        // The offline panel stands in for navigation: no next screen was started.
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun adConfigCacheFirstAndEmptyList() {
        val activity = launch(FragmentActivity::class.java)
        // Cache hit: answered at once, with no request.
        CacheUtils.saveAdConfig(activity, AdConfigObj())
        var ran = false
        val cached = GetAdConfigController(activity)
        // With a cached config, load calls back before returning, so ran is checked without any
        // wait.
        cached.load { ran = true }
        assertTrue(ran)
        assertTrue(cached.adConfig != null)

        // Empty list: finishes without a config and caches nothing.
        activity.getSharedPreferences("cache", 0).edit().clear().commit()
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The declared length of 2 matches the two bytes of [] that are written.
        empty.createContext("/99app/guangg.php") { ex ->
            ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("[]".toByteArray()) }
        }
        empty.start()
        try {
            // Points the api at this one-route server for the rest of the test.
            ApiConfig.MOGAI_BASE_URL = "http://${empty.address.hostString}:${empty.address.port}"
            ran = false
            val fetched = GetAdConfigController(activity)
            fetched.load { ran = true }
            waitUntil { ran }
            assertNull(fetched.adConfig)
            // An empty list leaves adConfig null and caches nothing.
            assertNull(CacheUtils.getAdConfig(activity))
        } finally {
            empty.stop(0)
        }
    }

    @Test
    fun bottomNavigationShowsEachTabAndEarnButtonSwitchesToTopic() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup()
        var main = controller.get()
        var bnv = main.findViewById<BottomNavigationView>(R.id.bnv_main)
        // Only the fragment of class cls in fl_main_container may be visible. A count other than 4
        // means tabs were added twice or lost.
        fun assertShown(cls: Class<out Fragment>) {
            idle()
            val fragments = main.supportFragmentManager.fragments.filter { it.id == R.id.fl_main_container }
            assertEquals(4, fragments.size)
            // The class name is the failure message, so a failure names the fragment in the wrong
            // state.
            fragments.forEach { assertEquals(it.javaClass.name, it.javaClass == cls, !it.isHidden) }
        }
        fun eachTab() {
            bnv.selectedItemId = R.id.navigation_main_topic
            assertShown(CustomDramaFragment::class.java)
            bnv.selectedItemId = R.id.navigation_main_rank
            assertShown(EarningFragment::class.java)
            bnv.selectedItemId = R.id.navigation_main_user
            assertShown(UserFragmentB2::class.java)
            bnv.selectedItemId = R.id.navigation_main_live
            assertShown(LiveKotlinFragment::class.java)
        }
        eachTab()
        // Recreated, as on rotation: the restored four fragments fill the tabs, with none added over them.
        main = controller.recreate().get()
        bnv = main.findViewById(R.id.bnv_main)
        eachTab()

        bnv.selectedItemId = R.id.navigation_main_rank
        idle()
        // From the rank tab, buttonGuankanjiangli switches to the topic tab and shows its
        // fragment.
        main.findViewById<View>(R.id.buttonGuankanjiangli).performClick()
        assertEquals(R.id.navigation_main_topic, bnv.selectedItemId)
        assertShown(CustomDramaFragment::class.java)
    }

    @Test
    fun backOnceToastsTwiceWithinWindowExits() {
        val main = launch(MainActivity::class.java)
        // Each call passes a new ACTION_DOWN back event, as a key press would.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        // ToastUtils shows its text in its own view.
        val toastText = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text
        assertEquals("再按一次退出程序", toastText.toString())
        // One press only warns; the process is still alive.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()))
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // A second press within the window kills the process, which ShadowProcess records without
        // ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()))
    }

    @Test
    fun dailyCountersResetOnlyOnANewDay() {
        // A stored date long past makes startup treat today as a new day.
        mmkv.saveString("rewardAdLoad", "2000-01-01")
        mmkv.saveInt("todayDuanjuNumber", 5)
        mmkv.saveInt("jiliNumber", 3)
        launch(MainActivity::class.java)
        assertEquals(0, mmkv.loadInt("todayDuanjuNumber", -1))
        assertEquals(0, mmkv.loadInt("jiliNumber", -1))
        // The reset stores today's date as getNowTime formats it.
        assertEquals(MainActivity.getNowTime(), mmkv.loadString("rewardAdLoad", ""))

        mmkv.saveInt("todayDuanjuNumber", 2)
        // It is the same day now, so the count of 2 survives another launch.
        launch(MainActivity::class.java)
        assertEquals(2, mmkv.loadInt("todayDuanjuNumber", -1))
    }

    @Test
    fun startupNoticeShowsSavedRegisterContent() {
        // The notice reads registerd.status "1" and its content from the saved StartBean.
        mmkv.saveStartBean(Gson().fromJson("""{"document":{"registerd":{"status":"1","content":"公告内容"}}}""", StartBean::class.java))
        launch(MainActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is NoticeDialog2 && dialog.isShowing)
        // msg holds the content that is shown.
        assertEquals("公告内容", (dialog as NoticeDialog2).msg)
    }

    @Test
    fun screenLockStopsAndUnlockRestartsPip() {
        val main = launch(MainActivity::class.java)
        val pip = PIPManager.getInstance()
        // A PipMsgBean is set before startPlay.
        pip.setPipMsg(PipMsgBean())
        pip.startPlay()
        main.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        // Screen off leaves the sticky string event and stops playback.
        assertEquals("锁屏", EventBus.getDefault().getStickyEvent(String::class.java))
        assertFalse(pip.isPlaying)
        // USER_PRESENT, not SCREEN_ON, is the broadcast that posts the unlock event and resumes
        // playback.
        main.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        idle()
        assertEquals("解锁", EventBus.getDefault().getStickyEvent(String::class.java))
        assertTrue(pip.isPlaying)
    }

    @Test
    fun themeChosenInTanChuIsSaved() {
        val tanChu = launch(TanChu::class.java)
        // button1 opens a list dialog of themes, and item 1 is chosen.
        tanChu.findViewById<Button>(R.id.button1).performClick()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(list).clickOnItem(1)
        idle()
        // The choice is saved as its index in text form, and a HitDialog follows.
        assertEquals("1", mmkv.loadThemeStyle())
        assertTrue(ShadowDialog.getLatestDialog() is HitDialog)
    }
}
