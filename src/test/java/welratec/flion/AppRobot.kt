package welratec.flion

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.BindException
import java.nio.file.Paths

/** Test helpers: the stub server in this JVM, and driving the app's main looper until a condition holds. */
object AppRobot {
    private var server: StubServer? = null

    /** Starts the stub server on the port BuildConfig's server URL names (once per JVM). */
    fun startServer() {
        if (server != null) return
        try {
            server = StubServer.start(System.getProperty("stub.port", "8765").toInt(),
                Paths.get(System.getProperty("stub.data", "stubs/server/data")))
        } catch (e: BindException) {
            // already serving from another test sandbox's copy of the class
        }
    }

    /** Runs the main looper (and waits for the background calls) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** Runs the main looper for [ms], letting background calls answer. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the activity that [intent] names, as the system would. */
    fun <T : Activity> launch(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits until [from] starts another activity and returns that intent. */
    fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        waitUntil("an activity started from ${from.javaClass.simpleName}") {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        return next!!
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The texts of the shown text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()
}
