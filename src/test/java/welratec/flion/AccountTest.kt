/*
 * Drives the account and settings screens under Robolectric against the stub server, through the
 * AppRobot helpers. The helpers below open the drawer, open Settings rows and pick out started
 * intents. Settings is opened anew from the drawer each time, so every check reads a freshly built
 * dialog. The password test changes state on the server and puts it back in a finally block. The
 * last test logs the same device out on the server before the app does.
 */
package welratec.flion

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import welratec.flion.AppRobot.app
import welratec.flion.extra.SessionHelper
import welratec.flion.ui.activity.ContactUsActivity
import welratec.flion.ui.activity.LoginActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.SettingsFragment
import welratec.flion.ui.fragments.tracking.LiveTracking
import java.net.HttpURLConnection
import java.net.URL

/** S4-S10 and E9: logout, the settings screen, the start checks and Contact us. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AccountTest {
    /**
     * A getter, so each use looks up the SessionHelper instance again.
     */
    private val helper get() = SessionHelper.getInstance(app)

    @Before
    fun setUp() = AppRobot.start()

    /** Taps the row of [list] that shows [label]. */
    private fun tap(list: RecyclerView, label: String) {
        // The row is found among laid-out children, so the list is settled first. first() throws
        // if no row shows the label.
        AppRobot.settle(100)
        (0 until list.childCount).map { list.getChildAt(it) }.first { label in AppRobot.texts(it) }.performClick()
        AppRobot.settle(100)
    }

    private fun drawerEntry(main: MainActivity, label: String) {
        // Opens the drawer without animation, so the list can be tapped at once.
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        tap(main.findViewById(R.id.rvDrawer), label)
    }

    /** Opens Settings from the drawer (a new screen each time) and taps its row [label]; returns the dialog it shows. */
    private fun setting(main: MainActivity, label: String): Dialog {
        drawerEntry(main, "Settings")
        // Tapping a row before SettingsFragment is in the container would find no settings list.
        AppRobot.waitUntil("settings") { main.supportFragmentManager.findFragmentById(R.id.container) is SettingsFragment }
        tap(main.findViewById(R.id.rvSettings), label)
        return ShadowDialog.getLatestDialog()
    }

    /** Waits for [from] to start [what], passing over what it started before (such as the permission request). */
    private fun started(from: Activity, what: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        AppRobot.waitUntil("a start from ${from.javaClass.simpleName}") {
            // Drains the started intents until one matches or the queue is empty. Intents passed
            // over are consumed and will not be seen again.
            found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(what)
            found != null
        }
        // The non-null assertion relies on the wait ending only after a match is found.
        return found!!
    }

    private fun toLogin(from: Activity) = started(from) { it.component?.className == LoginActivity::class.java.name }

    /** Posts [form] to the stub server, as another client of the backend would. */
    private fun backend(form: String) = (URL("http://127.0.0.1:" + System.getProperty("stub.port", "8765") + "/mobileservice")
        .openConnection() as HttpURLConnection).run {
        doOutput = true
        setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        outputStream.use { it.write(form.toByteArray()) }
        // Reading the response makes the request actually complete before the test goes on.
        inputStream.use { it.readBytes() }
    }

    @Test
    fun s4_logoutAsksThenClearsTheSessionAndReturnsToLogin() {
        val main = AppRobot.mainAs("admin", "admin@123")
        drawerEntry(main, "Logout")
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        toLogin(main)
        assertTrue(main.isFinishing)
        assertFalse(helper.isLogIn)
        // The stored password is emptied by the logout.
        assertEquals("the password is not kept past the logout", "", helper.userPassword)
    }

    @Test
    fun s5_changePasswordChecksInOrderAndTheNextLoginNeedsTheNewPassword() {
        val main = AppRobot.opsMain()
        // The finally block sets the server password back even when an assertion fails, so later
        // tests can log in as ops with the usual password.
        try {
            val dialog = setting(main, "Change password")
            // Fills all three fields, taps Save and returns the last toast.
            fun save(old: String, new: String, again: String): String? {
                listOf(R.id.et_old_password to old, R.id.et_new_password to new, R.id.et_re_type_password to again)
                    .forEach { (id, text) -> dialog.findViewById<EditText>(id).setText(text) }
                dialog.findViewById<View>(R.id.btn_save_pass).performClick()
                return AppRobot.lastToast()
            }
            // Each call fills one more field than the last, so the local checks come out in order:
            // old, new, retype, then mismatch.
            assertEquals(app.getString(R.string.please_enter_old_password), save("", "", ""))
            assertEquals(app.getString(R.string.please_enter_new_password), save("ops@123", "", ""))
            assertEquals(app.getString(R.string.please_retype_new_password), save("ops@123", "n3w@123", ""))
            assertEquals(app.getString(R.string.retype_password_doesn_match), save("ops@123", "n3w@123", "n3w@124"))
            // With the fields filled and matching, a wrong old password gets past the local checks
            // and is refused by the server.
            save("wrong", "n3w@123", "n3w@123")
            AppRobot.waitUntil("the server's message") { AppRobot.lastToast() == "Old password is incorrect" }

            save("ops@123", "n3w@123", "n3w@123")
            // A successful change ends the session and goes back to login.
            toLogin(main)
            assertEquals(app.getString(R.string.password_change_successfully), AppRobot.lastToast())
            assertFalse(helper.isLogIn)
            AppRobot.login("ops", "ops@123")
            // The old password no longer works, and the new one opens the main screen.
            AppRobot.waitUntil("the old password refused") { AppRobot.lastToast() == "Invalid user name or password" }
            AppRobot.opsMain("n3w@123") // the new one opens the main screen
        } finally {
            // Changes the password back, as the server's own client would.
            backend("method=changePassword&user_id=103&old_password=n3w@123&new_password=ops@123")
        }
    }

    @Test
    fun s6_theNotificationSwitchTurnsSoundAndVibrateTogetherAndEachIsShownAgain() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // Reads the switches from the newest dialog, because every setting() call builds a new
        // one.
        fun switches() = ShadowDialog.getLatestDialog().let { d ->
            listOf(R.id.sw_notification, R.id.sw_sound, R.id.sw_vibrate).map { d.findViewById<CompoundButton>(it) }
        }
        setting(main, "Alert")
        switches().let { (all, sound, vibrate) ->
            assertTrue(all.isChecked && sound.isChecked && vibrate.isChecked)
            all.performClick()
            // Turning the master switch off unticks both child switches and disables them.
            assertFalse(sound.isChecked || vibrate.isChecked || sound.isEnabled || vibrate.isEnabled)
        }
        // All three stored flags follow at once, with no OK press needed.
        assertFalse(helper.switchState || helper.isSound || helper.isVibrate)

        setting(main, "Alert")
        switches().let { (all, sound, vibrate) ->
            assertFalse(all.isChecked || sound.isChecked || vibrate.isChecked)
            all.performClick()
            // Turning the master back on ticks and enables both children and stores them.
            assertTrue(sound.isChecked && vibrate.isChecked && sound.isEnabled && helper.isSound && helper.isVibrate)
            sound.performClick()
        }

        setting(main, "Alert")
        // The reopened dialog shows the master on, sound off and vibrate on, as stored.
        assertEquals(listOf(true, false, true), switches().map { it.isChecked })
        assertFalse(helper.isSound)
    }

    @Test
    fun s7_theTrafficChoiceIsStoredAndShownAgain() {
        val main = AppRobot.mainAs("admin", "admin@123")
        var dialog = setting(main, "Map setting")
        assertTrue(dialog.findViewById<CompoundButton>(R.id.chk_traffic).isChecked)
        dialog.findViewById<View>(R.id.chk_traffic).performClick()
        // The traffic flag is stored when the box is clicked, before OK.
        assertFalse(helper.isTrafficLayerEnable)
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        assertFalse(dialog.isShowing)

        dialog = setting(main, "Map setting")
        assertFalse(dialog.findViewById<CompoundButton>(R.id.chk_traffic).isChecked)
    }

    @Test
    fun s8_thePrivacyPolicyOfTheUsersProjectOpensOnceInABrowserTab() {
        val main = AppRobot.mainAs("admin", "admin@123")
        setting(main, "Privacy policy")
        // The policy must open as a VIEW intent for the project's page.
        started(main) { it.action == Intent.ACTION_VIEW && it.dataString == "https://northwind-telematics.example/privacy.html" }

        // a later visit to Settings does not open it again by itself
        drawerEntry(main, "Dashboard")
        drawerEntry(main, "Settings")
        AppRobot.settle()
        // Drains the remaining started intents. None of them may be a VIEW intent.
        assertNull(generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW })
    }

    @Test
    fun s9_theChosenStartUpScreenIsKeptAndOpensFirstOnTheNextStart() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // Saves through the dialog toolbar's save menu action.
        fun save(dialog: Dialog) = dialog.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_save, 0)
        var dialog = setting(main, "Start up")
        assertTrue(dialog.findViewById<CompoundButton>(R.id.rbDashboard).isChecked)
        dialog.findViewById<View>(R.id.rbLiveTracking).performClick()
        save(dialog)
        // The live tracking choice is stored as this code.
        assertEquals("005500", helper.startPosition)
        assertEquals(app.getString(R.string.startup_screen_changed_successfully), AppRobot.lastToast())

        // shown again, and saving it untouched keeps it
        dialog = setting(main, "Start up")
        assertTrue(dialog.findViewById<CompoundButton>(R.id.rbLiveTracking).isChecked)
        save(dialog)
        // Saving the untouched dialog keeps the stored code.
        assertEquals("005500", helper.startPosition)

        // A new MainActivity reads the stored choice and puts LiveTracking in the container first.
        val next = AppRobot.main(Intent(app, MainActivity::class.java))
        AppRobot.waitUntil("live tracking first") { next.supportFragmentManager.findFragmentById(R.id.container) is LiveTracking }
    }

    @Test
    fun s10_theUpdateCheckOffersNothingAndDisabledNotificationsLeadToTheAppSettings() {
        // Notifications are disabled before the main screen starts, which leads to the permission
        // request.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = AppRobot.mainAs("admin", "admin@123")
        AppRobot.settle()
        // No dialog is showing after start-up, so the update check offered nothing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // the user denies the notification permission asked for at start
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions.single())
        // Feeds a denial back to the activity, which then offers a dialog whose OK leads to the
        // app's settings page.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        started(main) { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS && it.dataString == "package:" + app.packageName }
    }

    @Test
    fun e9_contactUsShowsTheSupportContactOfTheLoginAndEachOpensItsApp() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // The floating button starts the contact screen on its own.
        main.findViewById<View>(R.id.fab).performClick()
        assertEquals(ContactUsActivity::class.java.name, AppRobot.nextStarted(main).component!!.className)
        drawerEntry(main, "Contact Us")
        // The drawer entry starts it as well. That intent is launched to check the screen.
        val contact = AppRobot.launch<ContactUsActivity>(AppRobot.nextStarted(main))
        // The screen's texts must appear exactly in this order.
        assertEquals(listOf("Contact Us", "Northwind Support Desk", "support@northwind-telematics.example", "+912067110200", "+919820011220"),
            AppRobot.texts(contact.window.decorView))
        assertTrue(contact.findViewById<View>(R.id.imgLogo).isShown)
        // Each contact row must start an intent with its own mailto:, tel: or https: data.
        listOf(R.id.tvSupportMail to "mailto:support@northwind-telematics.example", R.id.tvSupportCall to "tel:+912067110200",
            R.id.tvSupportWhatsapp to "https://wa.me/919820011220").forEach { (id, uri) ->
            contact.findViewById<View>(id).performClick()
            assertEquals(uri, AppRobot.nextStarted(contact).dataString)
        }
    }

    @Test
    fun refusedLogoutAndPrivacyPolicyAreToastedAndARestrictedUserHasNoPasswordChange() {
        val main = AppRobot.mainAs("admin", "admin@123")
        backend("method=doLogout&MobileIMEI=" + helper.imei) // the server has closed this device's session
        drawerEntry(main, "Logout")
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        // With the server session already closed, the logout is refused, a retry toast is shown
        // and the app stays logged in.
        AppRobot.waitUntil("try again") { AppRobot.lastToast() == app.getString(R.string.try_again) }
        assertTrue(helper.isLogIn && !main.isFinishing)

        // Writes a user id the server does not know straight into the app's preferences.
        app.getSharedPreferences("smStartGpsVTS", 0).edit().putString("userId", "999").commit() // a user the server no longer knows
        setting(main, "Privacy policy")
        AppRobot.waitUntil("the server's message") { AppRobot.lastToast() == "Unknown user" }

        helper.clearUserDetail() // as a logout leaves it
        // This login shows a dialog that must be confirmed before the main screen starts.
        val login = AppRobot.login("depot", "depot@123")
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        val depot = AppRobot.main(AppRobot.nextStarted(login))
        drawerEntry(depot, "Settings")
        val rows = depot.findViewById<RecyclerView>(R.id.rvSettings)
        // The restricted user's settings list has no Change password row.
        assertEquals(listOf("Start up", "Alert", "Map setting", "Privacy policy"),
            (0 until rows.childCount).flatMap { AppRobot.texts(rows.getChildAt(it)) })
    }
}
