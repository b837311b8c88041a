package cn.sollenia

import android.os.Looper
import backend.BackendServer
import org.robolectric.Shadows.shadowOf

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
