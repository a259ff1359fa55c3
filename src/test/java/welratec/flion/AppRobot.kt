package welratec.flion

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import welratec.flion.extra.SessionHelper
import welratec.flion.remote.MyRetrofit
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.dashboard.DashboardViewModel
import java.nio.file.Paths
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import kotlin.math.abs

/** Test helpers: the stub server in this JVM, and driving the app's main looper until a condition holds. */
object AppRobot {

    /**
     * The host's part: the device's Android id (a real device always has one), and the stub server
     * on the port BuildConfig's server URL names (once per JVM).
     */
    fun start() {
        // as on a device, where Retrofit tells Android by this name and answers Call.enqueue on the main thread
        System.setProperty("java.vm.name", "Dalvik")
        // each test is a fresh app process: no singleton of an earlier test's application stays
        SessionHelper::class.java.getDeclaredField("mSessionHelper").apply { isAccessible = true }.set(null, null)
        MyRetrofit.retrofit = null
        // nor do the Rx timers an earlier test's screens left polling (they would answer in this test)
        Schedulers.shutdown()
        Schedulers.start()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a1e7b3d4c60")
        // one server for the JVM, whichever test sandbox (class loader) started it
        if (System.getProperties()["stub.stop"] != null) return
        // local time near noon: the stub's track (its last 51 minutes) and the run lie in one local day at any hour
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).hour)))
        val server = StubServer.start(System.getProperty("stub.port", "8765").toInt(),
            Paths.get(System.getProperty("stub.data", "stubs/server/data")))
        System.getProperties()["stub.stop"] = Runnable { server.stop() }
    }

    fun stopServer() = (System.getProperties().remove("stub.stop") as Runnable?)?.run()

    /** Activates the install against the stub server, as the activation screen leaves it. */
    fun activate() {
        SessionHelper.getInstance(app).addServerDetail("activation-host.example", "Northwind Fleet Cloud", "127.0.0.1", "1")
        SessionHelper.getInstance(app).baseUrl = "http://127.0.0.1:" + System.getProperty("stub.port", "8765") + "/"
    }

    /** Types [user] and [password] into a new login screen and taps Login. */
    fun login(user: String, password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etLoginId).setText(user)
        login.findViewById<EditText>(R.id.edPassword).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        return login
    }

    /** Logs in as [user] through the login screen and opens the main screen it starts. */
    fun mainAs(user: String, password: String): MainActivity {
        activate()
        return main(nextStarted(login(user, password)))
    }

    /** Logs in as ops, whose licence warning is answered with "ok", and opens the main screen as [mainAs] does. */
    fun opsMain(password: String = "ops@123"): MainActivity {
        activate()
        val login = login("ops", password)
        click(dialog(), DialogInterface.BUTTON_POSITIVE)
        return main(nextStarted(login))
    }

    /** Opens the main screen that [intent] starts. */
    fun main(intent: Intent): MainActivity {
        val main = launch<MainActivity>(intent)
        // the dashboard's answers start animations (3 s at most) that read its view: let them end before the test leaves it
        (main.supportFragmentManager.findFragmentById(R.id.container) as? Dashboard)?.let { dashboard ->
            waitUntil("the dashboard's answer") { ViewModelProvider(dashboard)[DashboardViewModel::class.java].mDashboardData.value != null }
            settle(300) // a further request of the dashboard answers in that time too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        }
        return main
    }

    /** The alert dialog shown last, once one is showing. */
    fun dialog(): Dialog {
        fun shown() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && (it is AlertDialog || it is android.app.AlertDialog) }
        waitUntil("a dialog") { shown() != null }
        return shown()!!
    }

    fun click(dialog: Dialog, which: Int) = (dialog as? AlertDialog)?.getButton(which)?.performClick()
        ?: (dialog as android.app.AlertDialog).getButton(which).performClick()

    /** Runs the main looper (and waits for the background calls) until [done] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 30000, done: () -> Boolean) {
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

    /** Whether [point] is drawn (on the map turned as it is) across [map]'s middle, between its top and [sheet]'s top edge. */
    fun drawnAboveSheet(map: MapView, point: GeoPoint, sheet: View): Boolean {
        val at = map.projection.toPixels(point, null).let { map.projection.rotateAndScalePoint(it.x, it.y, null) }
        val mapTop = IntArray(2).also { map.getLocationOnScreen(it) }[1]
        val sheetTop = IntArray(2).also { sheet.getLocationOnScreen(it) }[1]
        return abs(at.x - map.width / 2) < 8 && mapTop + at.y in mapTop until sheetTop
    }

    /** The texts of the shown text views under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    val app: android.app.Application get() = RuntimeEnvironment.getApplication()
}
