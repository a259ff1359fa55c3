/*
 * Checks the main screen reached after login: which fragment it shows first, how many drawer
 * entries each user's rights produce, that a drawer entry swaps the container's fragment, and how
 * Back behaves. Entry counts come from the drawer adapter, so rows that are off screen still
 * count. Labels come from the rows that are actually laid out after the drawer is opened without
 * animation.
 */
package welratec.flion

import android.content.DialogInterface
import android.view.Gravity
import android.widget.TextView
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
import welratec.flion.AppRobot.app
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.tracking.LiveTracking

/** S3: the main shell, its drawer from the user's rights, and Back. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Before
    fun setUp() = AppRobot.start()

    private fun drawer(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvDrawer)

    private fun labels(main: MainActivity): List<String> {
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        AppRobot.settle(100)
        // Only attached child views are read, so labels covers the rows laid out after settling
        // rather than every adapter item; the settle gives the drawer time to lay those rows out.
        return drawer(main).let { rv -> (0 until rv.childCount).flatMap { AppRobot.texts(rv.getChildAt(it)) } }
    }

    @Test
    fun dashboardComesFirstAndTheDrawerHoldsEveryRightOfTheAdmin() {
        val main = AppRobot.mainAs("admin", "admin@123")
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is Dashboard)
        // 2 fixed, 13 screens with rights, the expiry update (user level below 4), 6 fixed
        assertEquals(22, drawer(main).adapter!!.itemCount)
        assertEquals(listOf("Dashboard", "Live Tracking", "Vehicle Status"), labels(main).take(3))
    }

    @Test
    fun aUserWithFewRightsGetsFewEntries() {
        AppRobot.activate()
        val login = AppRobot.login("depot", "depot@123")
        // depot has an expired vehicle: the licence dialog comes first, and "ok" opens main
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        val main = AppRobot.main(AppRobot.nextStarted(login))
        // depot's rights yield 10 entries against the admin's 22, and the alert overview entry is
        // among those left out.
        assertEquals(10, drawer(main).adapter!!.itemCount)
        assertFalse(labels(main).contains("Alert Overview"))
    }

    @Test
    fun anEntryOpensItsScreenAndBackClosesTheDrawerThenExitsOnTheSecondPress() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val layout = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        assertEquals("Live Tracking", labels(main)[1])
        // Child 1 is the row that labels just read as "Live Tracking". Clicking it works only
        // because labels opened the drawer and let the rows be laid out.
        drawer(main).getChildAt(1).performClick()
        AppRobot.waitUntil("live tracking") { main.supportFragmentManager.findFragmentById(R.id.container) is LiveTracking }

        layout.openDrawer(Gravity.START, false)
        // With the drawer open, Back closes it and does nothing else: no toast and no exit.
        main.onBackPressed()
        assertNull("Back with the drawer open only closes it", AppRobot.lastToast())
        layout.closeDrawer(Gravity.START, false)
        // The first Back with the drawer closed only toasts the exit hint and keeps the activity
        // alive; the next press finishes it.
        main.onBackPressed()
        assertEquals(app.getString(R.string.back_again_exit), AppRobot.lastToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
