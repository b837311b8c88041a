/*
 * Covers smaller screens and widgets: the about page with its privacy and agreement pages, the two
 * notice dialogs and HitDialog, the downloads and play history screens, the cast screen's window
 * flags, and FloatView's window handling. setUp starts a local backend and builds an
 * AllDownloadActivity. That activity is the host context for the dialogs, for FloatView and for
 * package manager entries. open clicks a control, idles the looper and returns the intent the
 * click started; tests then build the next screen from that intent.
 */
package cn.sollenia.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import cn.sollenia.pip.FloatView
import cn.sollenia.startBackend
import cn.sollenia.ui.down.AllDownloadActivity
import cn.sollenia.ui.drama.DramaDetailActivity
import cn.sollenia.ui.play.CastScreenActivity
import cn.sollenia.ui.score.PlayScoreActivity
import cn.sollenia.ui.user.AboutActivity
import cn.sollenia.ui.user.YinsiActivity
import cn.sollenia.ui.widget.HitDialog
import cn.sollenia.ui.widget.NoticeDialog
import cn.sollenia.ui.widget.NoticeDialog2
import cn.sollenia.waitUntil
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.dramenex.hongma.R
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MiscScreensTest {
    private lateinit var server: BackendServer
    private lateinit var host: AllDownloadActivity

    @Before
    fun setUp() {
        server = startBackend()
        host = Robolectric.buildActivity(AllDownloadActivity::class.java).setup().get()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(from: android.app.Activity, click: Int): Intent {
        from.findViewById<View>(click).performClick()
        idle()
        // Consumes the intent, so a second open from the same activity sees only the newer one.
        return shadowOf(from).nextStartedActivity
    }

    @Test
    fun aboutShowsVersionAndOpensPrivacyAndAgreementPages() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Shows the package's versionName.
        assertEquals("1.0", about.findViewById<TextView>(R.id.textversion).text.toString())
        for ((entry, type, title) in listOf(
            Triple(R.id.yinsizhengce, "yinsi", "隐私政策"), Triple(R.id.yonghuxieyi, "xieyi", "用户协议"))) {
            val intent = open(about, entry)
            assertEquals(YinsiActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("type"))
            val page = Robolectric.buildActivity(YinsiActivity::class.java, intent).setup().get()
            assertEquals(title, page.findViewById<TextView>(R.id.tv_title).text.toString())
            val url = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
            // Each page loads the backend's h5 page named after its type, and that address really
            // serves HTML.
            assertEquals(server.baseUrl + "/99app/h5/$type.html", url)
            assertTrue(URL(url).readText().contains("<body>"))
        }
    }

    @Test
    fun aboutFallsBackWhenVersionIsUnknown() {
        val app = RuntimeEnvironment.getApplication()
        // Clearing versionName in the shadow package manager makes the about screen fall back to
        // its unknown-version text.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = null
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("未知版本", about.findViewById<TextView>(R.id.textversion).text.toString())
    }

    private fun linkOf(tv: TextView): Pair<String, ClickableSpan> {
        val text = tv.text as Spanned
        // single() throws unless the text holds exactly one link.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        return text.substring(text.getSpanStart(span), text.getSpanEnd(span)) to span
    }

    /**
     * Registers an activity for viewing this address, so an intent that opens it resolves.
     */
    private fun browserFor(url: String) = shadowOf(host.packageManager).addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW, Uri.parse(url)),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })

    @Test
    fun noticeDialogsLinkTheirAddressAndCloseOnlyByTheCloseControl() {
        browserFor("http://www.abc.com")
        // NoticeDialog finds the bare address inside plain text, while NoticeDialog2 is given it
        // between $ marks.
        val d1 = NoticeDialog(host, "新地址 www.abc.com 请收藏").apply { show() }
        val d2 = NoticeDialog2(host, "\$www.abc.com\$").apply { show() }
        for ((dialog, close) in listOf(d1 to R.id.ivClose, d2 to R.id.tvClose)) {
            val tv = dialog.findViewById<TextView>(R.id.tvNotice)
            val (link, span) = linkOf(tv)
            assertEquals("www.abc.com", link)
            span.onClick(tv)
            assertEquals("http://www.abc.com", shadowOf(host).nextStartedActivity.dataString)
            // Back, like a tap outside, leaves the dialog showing; only the close control shuts
            // it.
            dialog.onBackPressed()
            assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(close).performClick()
            assertFalse(dialog.isShowing)
        }
        // The $ marks do not appear in NoticeDialog2's shown text.
        assertEquals("www.abc.com", d2.findViewById<TextView>(R.id.tvNotice).text.toString())
    }

    @Test
    fun noticeDialogsWithoutALinkShowPlainTextAndClose() {
        // A single $ at the start or the end is not a link marker: such text shows as written,
        // with no clickable span.
        val dialogs = listOf(Triple(NoticeDialog(host, "欢迎使用"), "欢迎使用", R.id.ivClose)) +
            listOf("没有链接", "\$5 看全集", "全集只要 5\$").map { Triple(NoticeDialog2(host, it), it, R.id.tvClose) }
        for ((dialog, msg, close) in dialogs) {
            dialog.show()
            val text = dialog.findViewById<TextView>(R.id.tvNotice).text
            assertEquals(msg, text.toString())
            // Plain text passes, and so does a Spanned without clickable spans.
            assertFalse(text is Spanned && text.getSpans(0, text.length, ClickableSpan::class.java).isNotEmpty())
            dialog.findViewById<View>(close).performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun hitDialogButtonsReachListenerAndClose() {
        val calls = mutableListOf<String>()
        // The setters return the dialog, so they chain.
        val dialog = HitDialog(host).setTitle("提示").setMessage("确定注销账号？")
            .setOnHitDialogClickListener(object : HitDialog.OnHitDialogClickListener() {
                // Each override records its call, then leaves the rest to super.
                override fun onOkClick(dialog: HitDialog) { calls += "ok"; super.onOkClick(dialog) }
                override fun onCancelClick(dialog: HitDialog) { calls += "cancel"; super.onCancelClick(dialog) }
            })
        dialog.show()
        assertEquals("提示", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("确定注销账号？", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.tv_ok).performClick()
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Each button reached its own listener method once, in the order pressed.
        assertEquals(listOf("ok", "cancel"), calls)
    }

    @Test
    fun downloadsShowEmptyAndPlayHistoryOpensDetail() {
        // Watch a drama first, as the app does, so the history holds it.
        var drama: DJXDrama? = null
        // Asks for page 1 with one drama; the reply comes back through the callback, hence the
        // wait.
        DJXSdk.service().requestAllDrama(1, 1, false, object : IDJXService.IDJXCallback<List<DJXDrama>> {
            override fun onSuccess(dataList: List<DJXDrama>?, others: DJXOthers?) { drama = dataList!![0] }
            override fun onError(error: DJXError) {}
        })
        waitUntil { drama != null }
        // DramaDetailActivity reads its drama from this static field when it is built.
        DramaDetailActivity.outerDrama = drama
        Robolectric.buildActivity(DramaDetailActivity::class.java).setup()
        idle()

        val down = Robolectric.buildActivity(AllDownloadActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, down.findViewById<TextView>(R.id.tv_back).visibility)
        // The window's text as a whole is searched for the empty-list message.
        assertTrue(shadowOf(down.window.decorView as android.view.ViewGroup).innerText().contains("暂无记录"))
        down.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(down.isFinishing)

        val score = Robolectric.buildActivity(PlayScoreActivity::class.java).setup().get()
        idle()
        val list = score.findViewById<RecyclerView>(R.id.rv_play_score)
        assertEquals(1, list.adapter!!.itemCount)
        // Cleared before the click, so a drama found in the field afterwards was set by the
        // history row.
        DramaDetailActivity.outerDrama = null
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(score).nextStartedActivity.component!!.className)
        assertEquals(drama!!.id, DramaDetailActivity.outerDrama!!.id)
        score.findViewById<View>(R.id.tv_back).performClick()
        assertTrue(score.isFinishing)
    }

    @Test
    fun castScreenIsFullScreen() {
        val cast = Robolectric.buildActivity(CastScreenActivity::class.java).setup().get()
        // FLAG_FULLSCREEN must be set on the window.
        assertTrue(cast.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
    }

    @Test
    fun floatViewFollowsDragAndAddsAndRemovesOnce() {
        val view = FloatView(host, 40, 20)
        // The first add succeeds; a second add while the view is shown reports false.
        assertTrue(view.addToWindow())
        idle()
        assertFalse(view.addToWindow())
        // Down at (40, 20), then a move to (300, 200): the asserted 260 and 180 are the move point
        // less the down point.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40f, 20f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300f, 200f, 0))
        val params = view.layoutParams as WindowManager.LayoutParams
        assertEquals(260, params.x)
        assertEquals(180, params.y)
        // Remove succeeds once, then reports false.
        assertTrue(view.removeFromWindow())
        assertFalse(view.removeFromWindow())
    }
}
