/*
 * Runs the login screen under Robolectric with several test accounts and checks what each server
 * answer leads to: a stored session and a jump to the main screen, toasts for empty or rejected
 * input, and dialogs for a blocked user, an outdated app or expired vehicles. Every test runs the
 * two setUp steps first and then drives the screen through AppRobot helpers. Those helpers return
 * the login activity, so the next intent it started can be read from it. Toasts and finishing are
 * polled with waitUntil because the server's answer arrives after the click.
 */
package welratec.flion

import android.content.DialogInterface
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import welratec.flion.AppRobot.app
import welratec.flion.extra.DateUtility
import welratec.flion.extra.SessionHelper
import welratec.flion.remote.MyRetrofit
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity
import java.net.ServerSocket
import java.util.GregorianCalendar

/** S2: login, its answers and the stored session. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() {
        AppRobot.start()
        AppRobot.activate()
    }

    @Test
    fun successStoresTheSessionAndOpensMainThenLogsInByItself() {
        // The login activity comes back from login, and the intent it started next must name
        // MainActivity.
        val next = AppRobot.nextStarted(AppRobot.login("admin", "admin@123"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val helper = SessionHelper.getInstance(app)
        assertTrue(helper.isLogIn)
        assertEquals("admin", helper.userName)
        assertTrue(helper.screenRights.contains("1228"))
        assertEquals("Northwind Support Desk", helper.supportName)

        // A second login screen built after the session is stored goes straight to MainActivity
        // without the form being filled, which is the "logs in by itself" half of the test.
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, AppRobot.nextStarted(again).component!!.className)
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreToasted() {
        // The checks follow the screen's order: the user name is checked before the password, so
        // an empty name gives the name toast even with a password. Only when both are filled does
        // the request reach the server, whose message is then awaited.
        AppRobot.login("", "x")
        assertEquals(app.getString(R.string.enter_user_name), AppRobot.lastToast())
        AppRobot.login("admin", "")
        assertEquals(app.getString(R.string.enter_password), AppRobot.lastToast())
        AppRobot.login("admin", "wrong")
        AppRobot.waitUntil("the server's message") { AppRobot.lastToast() == "Invalid user name or password" }
    }

    @Test
    fun aBlockedUserGetsTheBlockDialogWhoseButtonCloses() {
        val login = AppRobot.login("suspended", "suspended@123")
        // The positive button of the block dialog finishes the login activity, so the wait allows
        // for that to happen after the click.
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        AppRobot.waitUntil("the login screen to close") { login.isFinishing }
    }

    @Test
    fun anOldVersionIsAskedToUpdate() {
        val login = AppRobot.login("harbor", "harbor@123")
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        // Confirming the update dialog starts a view intent, and its data must be the store link
        // asserted here.
        assertEquals("market://details?id=com.example.fleetapp", AppRobot.nextStarted(login).data.toString())
    }

    @Test
    fun expiredVehiclesOfferTheExpiryList() {
        val login = AppRobot.login("depot", "depot@123")
        // The licence dialog's negative button opens the next screen with the expiry report flag
        // set, while MainShellTest shows that its positive button opens main plainly.
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_NEGATIVE)
        assertTrue(AppRobot.nextStarted(login).getBooleanExtra("isOpenExpiryLogReport", false))
    }

    @Test
    fun aUserOfThe24HourClockGetsAfternoonTimesIn24Hours() {
        AppRobot.login("depot", "depot@123")
        AppRobot.dialog() // the licence warning, shown once the session is stored
        // The pattern is taken from the stored session's clock setting, so it only reflects
        // depot's choice after login has stored depot's session.
        val pattern = DateUtility.getUserTimeFormate(DateUtility.isUserTime24HourFormate(SessionHelper.getInstance(app)))
        // GregorianCalendar counts months from 0, so 0 is January. 14:30 formatted with the
        // 24-hour pattern stays "14:30" rather than taking a 12-hour form.
        assertEquals("14:30", DateUtility.getFormatDate(pattern, GregorianCalendar(2026, 0, 5, 14, 30).time))
    }

    @Test
    fun aWrongPasswordIsToastedWhenThePhoneLacksTheUsersLanguage() {
        // suspended's language, Tulu, is not among the phone's locales
        AppRobot.login("suspended", "wrong")
        AppRobot.waitUntil("the server's message") { AppRobot.lastToast() == "Invalid user name or password" }
    }

    @Test
    fun aStoredLoginThatTheServerCannotAnswerShowsTheLoginForm() {
        AppRobot.nextStarted(AppRobot.login("admin", "admin@123"))
        // Binding to port 0 picks a free port, and use closes the socket at once. The stored base
        // URL therefore points at a port where nothing listens, and the automatic login's request
        // fails.
        SessionHelper.getInstance(app).baseUrl = "http://127.0.0.1:" + ServerSocket(0).use { it.localPort } + "/"
        // Cleared together with the base URL change; the test expects the relaunched screen's
        // request to go to the new address and fail.
        MyRetrofit.retrofit = null
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppRobot.waitUntil("the error") { AppRobot.lastToast() == app.getString(R.string.oops_something_wrong_server) }
        // After the failed automatic login, the form panel is visible so the user can log in by
        // hand.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.panelLogin).visibility)
    }
}
