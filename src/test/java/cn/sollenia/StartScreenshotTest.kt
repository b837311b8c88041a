/*
 * Runs StartActivity against the local backend until it starts MainActivity, and checks what the
 * start flow saved. It then builds MainActivity from that same intent and writes its drawn window
 * to a PNG. NATIVE graphics mode makes drawing produce real pixels. The qualifiers fix the screen
 * at 360×640 dp xhdpi, which at 2 pixels per dp is 720×1280 pixels.
 */
package cn.sollenia

import android.graphics.Bitmap
import android.graphics.Canvas
import cn.sollenia.start.CacheUtils
import cn.sollenia.ui.start.StartActivity
import cn.sollenia.utils.MMkvUtils
import com.dramenex.hongma.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start command: from the launcher to the main screen, saved as a picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreenshotTest {
    /**
     * Made for each test instance; starting it also points App.BASE_URL and the api address at
     * this server.
     */
    private val server = startBackend()

    @After
    fun stop() = server.stop()

    @Test
    fun launcherReachesMainScreen() {
        // jz.php's app2 is not "2", so the api address goes back to App.BASE_URL.
        ApiConfig.MOGAI_BASE_URL = "http://localhost:${server.port}"
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // Each poll copies the first started intent into next; the loop ends once one exists.
        waitUntil { shadowOf(start).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The api address went back to App.BASE_URL, replacing the localhost value set above.
        assertEquals(App.BASE_URL, ApiConfig.MOGAI_BASE_URL)
        // The start flow saved the StartBean and cached an ad config.
        assertEquals("1", MMkvUtils.Builds().loadStartBean("")!!.document.registerd.status)
        assertNotNull(CacheUtils.getAdConfig(start))

        // MainActivity receives the intent that StartActivity built.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val bnv = main.findViewById<BottomNavigationView>(R.id.bnv_main)
        assertEquals(4, bnv.menu.size())

        val root = main.window.decorView
        // The bitmap takes the laid-out decor view's size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; missing parent folders are created.
        val file = File("target/screenshots/main.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot of the main screen: " + file.absolutePath)
    }

    /**
     * Holds the intent that StartActivity started.
     */
    private var next: android.content.Intent? = null
}
