package cn.sollenia

import android.os.Looper
import android.view.ViewGroup
import backend.BackendServer
import com.bytedance.sdk.openadsdk.RewardVideoAdActivity
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the backend replacement on a free port and points the app at it. */
fun startBackend(): BackendServer {
    val server = BackendServer.start(0)
    App.BASE_URL = server.baseUrl
    ApiConfig.MOGAI_BASE_URL = server.baseUrl
    return server
}

/** Runs the main looper until [done] holds, so replies from the io threads reach the screens. */
fun waitUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(10)
    }
}

/**
 * Plays the reward ad that [host] just asked for as Android would: once the ad stand-in's screen is started, the
 * host pauses and the screen opens, [whileShown] runs, then its close button finishes it and the host resumes.
 */
fun watchRewardAd(host: ActivityController<*>, whileShown: () -> Unit = {}) {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity()?.component?.className == RewardVideoAdActivity::class.java.name }
    host.pause()
    val ad = Robolectric.buildActivity(RewardVideoAdActivity::class.java, app.nextStartedActivity).setup()
    whileShown()
    (ad.get().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0).performClick()
    assertTrue(ad.get().isFinishing)
    ad.pause()
    host.resume()
    ad.stop().destroy()
}

/**
 * The listener of the reward ad just asked for, taken in place of opening its screen, so that a test can report
 * what the ad stand-in's screen never does: a skip or an invalid reward.
 */
fun pendingRewardAd(): TTRewardVideoAd.RewardAdInteractionListener {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    waitUntil { app.peekNextStartedActivity()?.component?.className == RewardVideoAdActivity::class.java.name }
    app.nextStartedActivity
    val field = RewardVideoAdActivity::class.java.getDeclaredField("listener").apply { isAccessible = true }
    return (field.get(null) as TTRewardVideoAd.RewardAdInteractionListener).also { field.set(null, null) }
}
