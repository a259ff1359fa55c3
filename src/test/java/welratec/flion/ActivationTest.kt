/*
 * Checks the start of the app with the built-in activation key against the stub server. Each test
 * begins from AppRobot.start(). One test starts a second stub server whose activation data is
 * empty. Another stops the stub server, then starts it again before pressing retry.
 */
package welratec.flion

import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import welratec.flion.AppRobot.app
import welratec.flion.extra.SessionHelper
import welratec.flion.ui.activity.ActivationActivity
import welratec.flion.ui.activity.LoginActivity
import java.nio.file.Files
import java.nio.file.Paths

/** S1: activation with the built-in key. */
@RunWith(RobolectricTestRunner::class)
class ActivationTest {
    @Before
    fun setUp() = AppRobot.start()

    @Test
    fun theKeyGivesTheServerUrlThenLogin() {
        // setup() runs the activity through create, start and resume, which sends the activation
        // request.
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, AppRobot.nextStarted(activation).component!!.className)
        val helper = SessionHelper.getInstance(app)
        assertTrue(helper.isActivated)
        // The server URL is read from the activation answer and stored.
        assertEquals("http://127.0.0.1:8765/", helper.baseUrl)
    }

    @Test
    fun anActivatedInstallGoesStraightToLogin() {
        AppRobot.activate()
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        // Read without waiting, because an activated install forwards to login and finishes at
        // once.
        assertEquals(LoginActivity::class.java.name, shadowOf(activation).nextStartedActivity.component!!.className)
        assertTrue(activation.isFinishing)
    }

    @Test
    fun aServerThatDoesNotKnowTheKeyToastsInvalidServerName() {
        val data = Files.createTempDirectory("stub")
        Files.list(Paths.get("stubs/server/data")).forEach { Files.copy(it, data.resolve(it.fileName)) }
        // Copies the stub data and overwrites the activation file with an empty array, so no key
        // matches.
        Files.writeString(data.resolve("activation.json"), "[]")
        // Port 0 lets the second server take any free port.
        val other = StubServer.start(0, data)
        try {
            // Points the app at the second server before the activity starts.
            SessionHelper.getInstance(app).baseUrl = other.baseUrl
            Robolectric.buildActivity(ActivationActivity::class.java).setup()
            AppRobot.waitUntil("the invalid key toast") { AppRobot.lastToast() == app.getString(R.string.invalid_server_name) }
        } finally {
            // The second server is stopped even when the wait fails.
            other.stop()
        }
    }

    @Test
    fun anUnreachableServerOffersARetry() {
        AppRobot.stopServer()
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        val dialog = AppRobot.dialog()
        assertTrue(AppRobot.texts(dialog.window!!.decorView).contains(app.getString(R.string.server_unreachable)))
        // The server is restarted before the retry, so the same request now succeeds and login
        // follows.
        AppRobot.start()
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        assertEquals(LoginActivity::class.java.name, AppRobot.nextStarted(activation).component!!.className)
    }
}
