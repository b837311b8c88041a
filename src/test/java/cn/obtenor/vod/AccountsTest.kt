/*
 * Drives the account screens under Robolectric against a local backend that startBackend starts
 * for each test instance. It covers login and registration, the user centre rows, avatar and
 * nickname changes, logout and account deletion, teen-mode passwords, proxy refusal, login kept
 * across a rebuilt cookie jar, and error delivery to LoadingObserver. Screens are built through
 * launch, which records each ActivityController so stop can tear them down before the server
 * stops. Results are checked both on screen and straight on the server through the api getter,
 * whose calls see the same login session as the screens. Each test starts by calling
 * UserUtils.logout.
 */
package cn.obtenor.vod

import android.app.Activity
import android.view.View
import android.widget.*
import androidx.appcompat.app.AlertDialog
import cn.obtenor.vod.ui.account.AccountSettingActivity
import cn.obtenor.vod.ui.account.ChangeNicknameActivity
import cn.obtenor.vod.ui.login.LoginActivity
import cn.sollenia.ApiConfig
import cn.sollenia.Jiuweb
import cn.sollenia.MainActivity
import cn.sollenia.base.RequestManager
import cn.sollenia.base.exception.ResponseException
import cn.sollenia.base.observer.LoadingObserver
import cn.sollenia.bean.LogoutBean
import cn.sollenia.bean.UserInfoBean
import cn.sollenia.startBackend
import cn.sollenia.ui.collection.CollectionActivity
import cn.sollenia.ui.down.AllDownloadActivity
import cn.sollenia.ui.score.PlayScoreActivity
import cn.sollenia.ui.user.AboutActivity
import cn.sollenia.ui.user.Qsn
import cn.sollenia.ui.user.UserFragmentB2
import cn.sollenia.utils.MMkvUtils
import cn.sollenia.utils.Retrofit2Utils
import cn.sollenia.utils.UserUtils
import cn.sollenia.v1.VodService
import cn.sollenia.waitUntil
import com.dramenex.hongma.R
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val server = startBackend()
    /**
     * A getter, so each use calls createByGson again instead of keeping one service object.
     */
    private val api get() = Retrofit2Utils.createByGson(VodService::class.java)
    /**
     * Shadow of the application; nextStarted reads and consumes its queue of started intents.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Controllers of every activity started by launch; stop pauses, stops and destroys them.
     */
    private val launched = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * Runs before each test so no local user carries over from an earlier test; tests that need a
     * user call login().
     */
    @Before
    fun loggedOut() = UserUtils.logout()

    @After
    fun stop() {
        // runCatching keeps one teardown that throws from skipping the others and server.stop().
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /**
     * setup takes the activity through create, start, post-create, resume and visible. An activity
     * started by a click is not built by itself here, so tests check its intent and then launch
     * the target.
     */
    private fun <A : Activity> launch(c: Class<A>): A = Robolectric.buildActivity(c).also { launched.add(it) }.setup().get()
    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility
    /** Latest toast text; blankj's toasts carry it in their own view. */
    private fun toast(): String? {
        // An always-true wait still runs one idle pass of the main looper, so a toast posted from
        // a callback is shown before it is read.
        waitUntil { true }
        return ShadowToast.getTextOfLatestToast()
            ?: ShadowToast.getLatestToast()?.view?.all()?.filterIsInstance<TextView>()?.firstOrNull()?.text?.toString()
    }
    /**
     * Presses tv_ok in the most recent dialog, the confirm step that the avatar and
     * account-deletion flows open before acting.
     */
    private fun confirmHitDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_ok).performClick()
    /**
     * Consumes the next started intent, so each call sees only activities started since the
     * previous call; gives null when none was started.
     */
    private fun nextStarted() = app.nextStartedActivity?.component?.className

    private fun login() {
        // Logs in as the demo account straight through the api, skipping LoginActivity; these
        // replies report success with a code of 1.
        assertEquals(1, api.login("demo", "123456").blockingFirst().code)
        // Stores the fetched user locally as well, since the screens read UserUtils and this path
        // bypasses the login screen.
        UserUtils.setUserInfo(api.userInfo().blockingFirst().data)
    }

    /**
     * The user centre is taken from MainActivity's fragment manager, not launched alone; first()
     * throws if no UserFragmentB2 was added.
     */
    private fun userFragment(): UserFragmentB2 = launch(MainActivity::class.java)
        .supportFragmentManager.fragments.filterIsInstance<UserFragmentB2>().first()

    @Test
    fun loginFromUserCentreShowsGroupAndNick() {
        val user = userFragment()
        // While logged out, the login label opens LoginActivity; the test checks the intent, then
        // builds that screen itself.
        user.requireView().click(R.id.tvLogin)
        assertEquals(LoginActivity::class.java.name, nextStarted())
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, "demo")
        // With the password left empty the check fails before any request, so no loading dialog is
        // ever created.
        login.click(R.id.btn_login)
        assertEquals("账号和密码不能为空", toast())
        assertNull(ShadowDialog.getLatestDialog())
        login.type(R.id.et_password, "123456")
        login.click(R.id.btn_login)
        val name = user.requireView().findViewById<TextView>(R.id.tv_user_name)
        // The name row turning visible is the sign that the login result reached the user centre.
        waitUntil { name.visibility == View.VISIBLE }
        assertTrue(login.isFinishing)
        // The row shows the member group, a full-width colon, then the nickname.
        assertEquals("普通会员：演示用户", name.text.toString())
        assertEquals("演示用户", UserUtils.getUserInfo()!!.user_nick_name)
        // The server now answers userInfo with success, so the login made on screen left a session
        // that the api calls share.
        assertEquals(1, api.userInfo().blockingFirst().code)
    }

    @Test
    fun registerNeedsMatchingPasswordsAndServerErrorsAreShown() {
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, "newbie")
        login.type(R.id.et_password, "pw1")
        login.type(R.id.et_repassword, "pw2")
        login.click(R.id.btn_register)
        // Mismatched passwords are caught with a toast; the wait polls, and toast() idles the
        // looper on each pass.
        waitUntil { toast() == "两次密码不一致" }
        login.type(R.id.et_repassword, "pw1")
        login.click(R.id.btn_register)
        // On success, registration finishes the screen.
        waitUntil { login.isFinishing }
        // The server's current user is the new account, so registering also logged it in.
        assertEquals("newbie", api.userInfo().blockingFirst().data.user_name)
    }

    @Test
    fun userCentreRowsSwitchAndLogout() {
        val user = userFragment()
        val v = user.requireView()
        // While logged out, the login label is shown.
        assertEquals(View.VISIBLE, v.shown(R.id.tvLogin))
        // The avatar opens LoginActivity while logged out and AccountSettingActivity once logged
        // in, as checked further down.
        v.click(R.id.iv_user_plc)
        assertEquals(LoginActivity::class.java.name, nextStarted())
        val kaiguan = v.findViewById<ImageView>(R.id.kaiguan)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", 0)
        // Each tap on kaiguan flips its state: the first tap gives 1 and annk, the second 2 and
        // anng, and each value is saved under cacheValue in my_prefs.
        for ((value, image) in listOf(1 to R.drawable.annk, 2 to R.drawable.anng)) {
            kaiguan.performClick()
            assertEquals(image, shadowOf(kaiguan.drawable).createdFromResId)
            assertEquals(value, prefs.getInt("cacheValue", 0))
        }
        v.click(R.id.fankui)
        val web = app.nextStartedActivity
        assertEquals(Jiuweb::class.java.name, web.component!!.className)
        // The feedback row opens the web screen with the api base URL plus /99app/fk.php.
        assertEquals(server.baseUrl + "/99app/fk.php", web.getStringExtra("url"))
        val rows = mapOf(R.id.llCollect to CollectionActivity::class.java, R.id.xiazai to AllDownloadActivity::class.java,
            R.id.qsnms to Qsn::class.java, R.id.yinsi to AboutActivity::class.java, R.id.llPlayScore to PlayScoreActivity::class.java)
        // Each row opens its own screen; nextStarted consumes each intent so the next row's check
        // only sees its own.
        for ((id, target) in rows) {
            v.findViewById<View>(id).performClick()
            assertEquals(target.name, nextStarted())
        }
        login()
        // login() sets the user without the login screen, so the fragment's refresh is called by
        // hand.
        user.onLoginSuccess()
        waitUntil { v.shown(R.id.tv_user_name) == View.VISIBLE }
        v.click(R.id.iv_user_plc)
        assertEquals(AccountSettingActivity::class.java.name, nextStarted())
        // Posting LogoutBean alone resets the centre; the checks follow at once, with no idle
        // pass.
        EventBus.getDefault().post(LogoutBean())
        assertEquals(View.VISIBLE, v.shown(R.id.tvLogin))
        assertEquals(View.INVISIBLE, v.shown(R.id.tv_user_name))
        assertFalse(UserUtils.isLogin())
    }

    @Test
    fun changeAvatarUploadsTheCutPicture() {
        login()
        val settings = launch(AccountSettingActivity::class.java)
        val avatar = settings.findViewById<View>(R.id.ivAvatar)
        // Before any upload, the avatar image is hidden.
        assertEquals(View.GONE, avatar.visibility)
        settings.click(R.id.tvChangeAvator)
        confirmHitDialog()
        val pick = shadowOf(settings).nextStartedActivityForResult
        // The picker is opened for a result with request code 188, and the result delivered below
        // answers it.
        assertEquals(188, pick.requestCode)
        val cut = File.createTempFile("cut", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // path names a file that does not exist and cutPath names the real one, so a successful
        // upload means the cut picture was sent.
        val media = LocalMedia().apply { path = "/nowhere.jpg"; cutPath = cut.path; isCut = true }
        // receiveResult hands the picker's intent and the packed media list back to the settings
        // screen's onActivityResult.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        waitUntil { avatar.visibility == View.VISIBLE }
        val portrait = api.userInfo().blockingFirst().data.user_portrait
        // The portrait path stored by the server is fetched over plain HTTP and compared byte for
        // byte with the four bytes written.
        val bytes = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(server.baseUrl + "/" + portrait).build())
            .execute().body!!.bytes()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), bytes)
        // Refreshed local user info now carries the portrait, so a newly launched settings screen
        // shows the avatar at once.
        UserUtils.setUserInfo(api.userInfo().blockingFirst().data)
        assertEquals(View.VISIBLE, launch(AccountSettingActivity::class.java).findViewById<View>(R.id.ivAvatar).visibility)
    }

    @Test
    fun changeNicknameRefusesBlankThenSaves() {
        login()
        val nick = launch(ChangeNicknameActivity::class.java)
        nick.type(R.id.etNickname, "   ")
        // Whitespace only counts as blank: the screen shows a toast and stays open.
        nick.click(R.id.tvFinish)
        assertEquals("不能为空", toast())
        assertFalse(nick.isFinishing)
        nick.type(R.id.etNickname, " 小红 ")
        nick.click(R.id.tvFinish)
        waitUntil { nick.isFinishing }
        // The saved nickname has its surrounding spaces trimmed.
        assertEquals("小红", api.userInfo().blockingFirst().data.user_nick_name)
    }

    @Test
    fun logoutAndDeleteAccountClearOnlyOnSuccess() {
        login()
        var settings = launch(AccountSettingActivity::class.java)
        // Toggling push shows its toast; only the toast is checked.
        settings.findViewById<Switch>(R.id.switchButton).performClick()
        assertEquals("定向推送开启", toast())
        settings.click(R.id.tvLogout)
        waitUntil { settings.isFinishing }
        assertFalse(UserUtils.isLogin())
        // Logging out also ended the session on the server.
        assertNotEquals(1, api.userInfo().blockingFirst().code)
        // Session gone on the server: deleting the account fails and nothing local changes.
        UserUtils.setUserInfo(UserInfoBean().apply { user_id = 1 })
        // UserUtils now reports a login while the server has no session.
        settings = launch(AccountSettingActivity::class.java)
        settings.click(R.id.zhuxiao)
        confirmHitDialog()
        // Once the loading dialog closes, the failed request has been handled: the screen stays,
        // the local user stays and no success toast appears.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        assertFalse(settings.isFinishing)
        assertTrue(UserUtils.isLogin())
        assertNotEquals("注销成功", toast())
        // A real server login, after which the same settings screen retries the deletion.
        login()
        settings.click(R.id.zhuxiao)
        confirmHitDialog()
        waitUntil { settings.isFinishing }
        assertEquals("注销成功", toast())
        assertFalse(UserUtils.isLogin())
        // The deleted account can no longer log in, and the server answers with its
        // wrong-credentials message.
        assertEquals("用户名或密码错误", api.login("demo", "123456").blockingFirst().msg)
    }

    @Test
    fun teenModeSharesOnePasswordBetweenQsnAndSettings() {
        var qsn = launch(Qsn::class.java)
        // Without goux checked, the start button only asks for agreement through a toast.
        qsn.click(R.id.annnnn)
        assertEquals("请问您是否同意协议", toast())
        qsn.click(R.id.goux)
        qsn.click(R.id.annnnn)
        // Sets the teen password to 2580, which is then read back through loadQingnian.
        passwordDialog("2580")
        assertEquals("2580", MMkvUtils.Builds().loadQingnian())
        assertEquals(View.VISIBLE, qsn.shown(R.id.annnnnb))
        // AccountSettingActivity reads the same stored password, so its teen switch is on.
        assertTrue(launch(AccountSettingActivity::class.java).findViewById<Switch>(R.id.switchButton1).isChecked)
        qsn.click(R.id.annnnnb)
        // A wrong password leaves the mode on and shows an error toast.
        passwordDialog("1111")
        assertEquals("密码错误，请重新输入", toast())
        qsn.click(R.id.annnnnb)
        passwordDialog("2580")
        // The right password clears the stored value to an empty string and brings annnnn back.
        assertEquals("", MMkvUtils.Builds().loadQingnian())
        assertEquals(View.VISIBLE, qsn.shown(R.id.annnnn))

        var teen = launch(AccountSettingActivity::class.java).findViewById<Switch>(R.id.switchButton1)
        assertFalse(teen.isChecked)
        // Turning the mode on from settings with 7777 also shows in Qsn, which now shows annnnnb.
        teen.tapAndEnter("7777")
        qsn = launch(Qsn::class.java)
        assertEquals(View.VISIBLE, qsn.shown(R.id.annnnnb))

        teen = launch(AccountSettingActivity::class.java).findViewById(R.id.switchButton1)
        assertTrue(teen.isChecked)
        // Wrong password: an error toast, the switch stays on and the stored password is
        // unchanged.
        teen.tapAndEnter("1111")
        assertEquals("密码错误，请重新输入", toast())
        assertTrue(teen.isChecked)
        assertEquals("7777", MMkvUtils.Builds().loadQingnian())
        // Right password: a closing toast, the switch turns off, and Qsn is back to annnnn.
        teen.tapAndEnter("7777")
        assertEquals("青少年模式已关闭", toast())
        assertFalse(teen.isChecked)
        assertEquals(View.VISIBLE, launch(Qsn::class.java).shown(R.id.annnnn))
    }

    /** A tap on the settings switch, then [text] confirmed in the password prompt that it opens. */
    private fun Switch.tapAndEnter(text: String) {
        // isPressed is true only while performClick runs, so the switch is pressed while its click
        // is handled and unpressed afterwards.
        isPressed = true
        performClick()
        isPressed = false
        // The prompt is the latest dialog; all() flattens its whole view tree.
        val popup = ShadowDialog.getLatestDialog().window!!.decorView.all()
        popup.filterIsInstance<EditText>().first().setText(text)
        // The last Button in tree order is the one pressed to confirm.
        popup.filterIsInstance<Button>().last().performClick()
    }

    private fun passwordDialog(text: String) {
        // The Qsn prompt is an androidx AlertDialog whose layout holds et_password.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_password)!!.setText(text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One idle pass lets the result of the dialog's click, such as a toast, reach the screen.
        waitUntil { true }
    }

    /**
     * Lists the view, then each descendant depth first in child order; a leaf gives just itself.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is android.view.ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    @Test
    fun proxySetBlocksRequestsWithAWarning() {
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, "demo")
        login.type(R.id.et_password, "123456")
        // Set only around the click and cleared in finally, so later requests in the same JVM see
        // no proxy.
        System.setProperty("http.proxyHost", "proxy.invalid")
        try { login.click(R.id.btn_login) } finally { System.clearProperty("http.proxyHost") }
        assertEquals("检测到网络代理，请关闭后重试", toast())
        // No dialog was ever shown, so the proxy check stops the login before the loading stage.
        assertNull(ShadowDialog.getLatestDialog())
    }

    /** A new process: the app's cookie jar built afresh, stored data kept as on a phone. */
    private fun restartCookieJar() {
        // okHttpClient$delegate is the static field Kotlin creates for a lazy property named
        // okHttpClient; reading value creates the client if it does not exist yet.
        val client = (Retrofit2Utils::class.java.getDeclaredField("okHttpClient\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value
        val jar = okhttp3.OkHttpClient::class.java.getDeclaredField("cookieJar").apply { isAccessible = true }
        // Replaces the client's cookieJar with a new object of the same class, made by its
        // no-argument constructor. This drops cookies held in memory and keeps stored data.
        jar.set(client, jar.get(client).javaClass.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
    }

    @Test
    fun loginLastsAcrossRestartUntilLogout() {
        userFragment()
        val login = launch(LoginActivity::class.java)
        login.type(R.id.et_username, "demo")
        login.type(R.id.et_password, "123456")
        login.click(R.id.btn_login)
        // The login on screen stores the local user, which is what isLogin reports.
        waitUntil { UserUtils.isLogin() }
        restartCookieJar()
        // A fresh MainActivity after the jar reset must still show the name, so the login is
        // restored from stored data.
        val name = userFragment().requireView().findViewById<TextView>(R.id.tv_user_name)
        waitUntil { name.text.isNotEmpty() }
        assertEquals("普通会员：演示用户", name.text.toString())
        val settings = launch(AccountSettingActivity::class.java)
        // Logout still works with the rebuilt jar.
        settings.click(R.id.tvLogout)
        waitUntil { settings.isFinishing }
        assertFalse(UserUtils.isLogin())
    }

    @Test
    fun errorsReachOnErrorAndLoadingDialogCloses() {
        val host = launch(LoginActivity::class.java)
        val errors = mutableListOf<String?>()
        // One lambda serves both requests, so both errors land in the same list.
        val request = {
            RequestManager.execute(host, api.userInfo(), object : LoadingObserver<UserInfoBean>(host) {
                override fun onSuccess(data: UserInfoBean?) = fail()
                override fun onError(e: ResponseException) { errors.add(e.errorMessage) }
            })
        }
        request()
        // LoadingObserver shows its dialog as soon as the request starts, before any reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitUntil { errors.isNotEmpty() }
        // While logged out, userInfo fails with a server message that reaches onError; onSuccess
        // would fail the test.
        assertEquals("请先登录", errors[0])
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // ServerSocket(0) takes a free port and use closes it, leaving a port with nothing
        // listening.
        val closed = java.net.ServerSocket(0).use { it.localPort }
        ApiConfig.MOGAI_BASE_URL = server.baseUrl.substringBeforeLast(":") + ":$closed"
        request()
        waitUntil { errors.size == 2 }
        // The connection failure's message names the closed port, and the dialog closes on this
        // path too.
        assertTrue(errors[1]!!.contains("$closed"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
