/*
 * Robolectric tests that drive the dashboard, the vehicle list, the vehicle sheet, the immobilize
 * sheet and the immobilize history against the stub server that AppRobot starts before each test.
 * Each test logs in through AppRobot.mainAs or AppRobot.opsMain. The helpers below then reach each
 * screen the way a user would: vehicleList goes through the drawer, sheet taps a row, and
 * immobilize waits for the sheet that the lock button adds. Answers arrive off the main thread, so
 * the tests wait on AppRobot.waitUntil conditions rather than asserting straight away. Tests that
 * swap Rx plugin handlers put them back themselves.
 */
package welratec.flion

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welratec.flion.AppRobot.app
import welratec.flion.adapter.HistoryAdapter
import welratec.flion.extra.Constants
import welratec.flion.extra.SessionHelper
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.VehicleListItem
import welratec.flion.remote.MyRetrofit
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.ContactUsActivity
import welratec.flion.ui.activity.ImmobilizeHistoryActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.viewmodel.TimerViewModel
import welratec.flion.widget.ImmobilizeDialog
import welratec.flion.widget.VehicleInfoDialog
import java.time.Duration

/** V1-V5: dashboard counts, the vehicle list, the vehicle sheet, the immobilize sheet and its history. */
@RunWith(RobolectricTestRunner::class)
class VehicleTest {
    /** The immobilize sheet a test opened: closed after the test, which ends its 10 s poll. */
    private var polling: ImmobilizeDialog? = null

    @Before
    fun setUp() = AppRobot.start()

    @After
    fun tearDown() {
        // The field is null when no test opened an immobilize sheet. Because it allows state loss,
        // closing does not throw if the activity has already saved its state.
        polling?.dismissAllowingStateLoss()
        // This gives the main looper time to run the dismissal before the next test starts.
        AppRobot.settle(100)
    }

    /**
     * This returns null before any fragment is in the container, which is why callers cast with
     * as? and keep waiting instead of throwing.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)
    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** Opens "Vehicle Status" from the drawer and waits for its rows. */
    private fun vehicleList(main: MainActivity): VehicleList {
        // With animation off, no animation frames have to run before the drawer row can be tapped.
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        AppRobot.settle(100)
        // The drawer row at child index 2 is taken as the Vehicle Status entry, so this depends on
        // the drawer's order and on that row already being laid out.
        main.findViewById<RecyclerView>(R.id.rvDrawer).getChildAt(2).performClick()
        // Waiting for admin's six rows, not just for the fragment, means the first load has been
        // answered.
        AppRobot.waitUntil("the vehicle list") { (shown(main) as? VehicleList)?.adapter?.itemCount == 6 }
        return shown(main) as VehicleList
    }

    /**
     * The names follow the adapter's current rows, so they reflect any search, status filter or
     * sort; the !! throws if the list has no adapter yet.
     */
    private fun rows(list: VehicleList) = list.adapter!!.all.map { it.vehicleNumber }

    private fun tapRow(list: VehicleList, number: String) {
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rv_list)
        // A number not in the list gives -1, and no holder is found below.
        val position = rows(list).indexOf(number)
        rv.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the layout pass that binds the row
        // Only a row the layout pass has bound has a ViewHolder; a row off screen would give null
        // here.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Drops what the main screen started so far (the permission request at start). */
    private fun drainStarted(main: MainActivity) {
        // Each read removes one recorded intent, so the loop ends once none are left.
        while (shadowOf(main).nextStartedActivity != null) Unit
    }

    /** Taps the row, then shows the sheet the row tap shows outside tracking24 (this build goes to the live map). */
    private fun sheet(main: MainActivity, list: VehicleList, number: String): VehicleInfoDialog {
        // After the drain, the next started intent can only come from the row tap.
        drainStarted(main)
        tapRow(list, number)
        val map = AppRobot.nextStarted(main)
        assertEquals(SingleVehicleActivity::class.java.name, map.component!!.className)
        // The live map receives the tapped row's model as the openTooltipModel extra.
        assertEquals(number, (map.getSerializableExtra("openTooltipModel") as LiveTrackingModel).vehicleNumber)
        // Reflection reads the list's private infoDialog so the same sheet can be shown by hand;
        // renaming that field breaks this line.
        val sheet = VehicleList::class.java.getDeclaredField("infoDialog").apply { isAccessible = true }.get(list) as VehicleInfoDialog
        sheet.show(main.supportFragmentManager, "TAG")
        // isShown is true only once the dialog's view is attached and visible.
        AppRobot.waitUntil("the sheet") { sheet.view?.isShown == true }
        return sheet
    }

    /**
     * requireView throws if the sheet's view is already gone.
     */
    private fun tap(sheet: VehicleInfoDialog, id: Int) = sheet.requireView().findViewById<View>(id).performClick()

    private fun immobilize(main: MainActivity): ImmobilizeDialog {
        var dialog: ImmobilizeDialog? = null
        AppRobot.waitUntil("the immobilize sheet") {
            // All fragments are scanned because the lock tap adds the sheet itself; one with no
            // view yet is skipped.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<ImmobilizeDialog>().firstOrNull { it.view != null }
            // A non-empty last-event text shows that the sheet's first status answer has arrived.
            dialog?.requireView()?.findViewById<TextView>(R.id.tv_last_event)?.text?.isNotEmpty() == true
        }
        // The sheet is stored before it is returned, so tearDown closes it even when a later
        // assertion fails.
        polling = dialog
        return dialog!!
    }

    private fun searchView(main: MainActivity): SearchView {
        // The toolbar is searched recursively because the search item may sit in any toolbar under
        // the decor view.
        fun toolbars(v: View): List<Toolbar> = when (v) {
            is Toolbar -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) }
            else -> emptyList()
        }
        // firstNotNullOf throws if no toolbar menu holds R.id.ed_search with a SearchView.
        return toolbars(main.window.decorView).firstNotNullOf { it.menu.findItem(R.id.ed_search)?.actionView as? SearchView }
    }

    @Test
    fun v1DashboardCountsTheStubsVehiclesAndATileOpensItsList() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // admin's six vehicles: two running, one each idle, stopped, inactive (2 days) and without data; 3 alerts today
        assertEquals(listOf("2", "1", "1", "1", "1", "6", "3"),
            listOf(R.id.tvRunning, R.id.tvIdle, R.id.tvStop, R.id.tvInactive, R.id.tvNoData, R.id.tvTotal, R.id.tvDasAlert).map { text(main, it) })
        // The Running tile opens a list limited to the RUNNING status.
        main.findViewById<View>(R.id.cvRunning).performClick()
        AppRobot.waitUntil("the running list") { (shown(main) as? VehicleList)?.adapter?.itemCount == 2 }
        val list = shown(main) as VehicleList
        assertEquals("RUNNING", list.requireArguments().getString(Constants.STATUS))
        assertEquals(listOf("MH14LM2345", "MH12AB1234"), rows(list))
        // A list opened from a status tile hides its filter label, while the drawer's full list
        // shows it (see v2).
        assertEquals(View.GONE, list.requireView().findViewById<View>(R.id.tv_filter).visibility)
    }

    @Test
    fun v1ZeroCountsToastTotalAlwaysOpensAlertsAndContactUsStartAndSwipesAreLimited() {
        val main = AppRobot.opsMain()
        // The ops user has two vehicles, both idle, so Running shows 0.
        assertEquals(listOf("0", "2", "2"), listOf(R.id.tvRunning, R.id.tvIdle, R.id.tvTotal).map { text(main, it) })
        main.findViewById<View>(R.id.cvRunning).performClick()
        // A tile with a count of 0 shows a toast instead of opening a list.
        assertEquals(app.getString(R.string.no_data_available), AppRobot.lastToast())
        drainStarted(main)
        main.findViewById<View>(R.id.imgAlert).performClick()
        // With no alerts today, the alert icon starts nothing.
        assertNull("no alerts today: toast only", shadowOf(main).nextStartedActivity?.toString())
        main.findViewById<View>(R.id.fab).performClick()
        assertEquals(ContactUsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.cvTotal).performClick()
        // Total opens the list even though Running and the others showed 0.
        AppRobot.waitUntil("the list of all") { (shown(main) as? VehicleList)?.adapter?.itemCount == 2 }

        // as a logout leaves it: a login screen opened while ops is still logged in would log ops in again beside admin
        SessionHelper.getInstance(app).clearUserDetail()
        val admin = AppRobot.mainAs("admin", "admin@123")
        drainStarted(admin)
        admin.findViewById<View>(R.id.imgAlert).performClick()
        // Admin has 3 alerts today, so the same icon starts AlertActivity.
        assertEquals(AlertActivity::class.java.name, shadowOf(admin).nextStartedActivity.component!!.className)
    }

    /** Dashboard's classes instrumented, so that its System.currentTimeMillis() follows the looper's clock. */
    @Test
    @Config(instrumentedPackages = ["welratec.flion.ui.fragments.dashboard"])
    fun v1ASwipeReloadsAtMostOnceIn15Seconds() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val dash = shown(main) as Dashboard
        val circle = main.findViewById<View>(R.id.imgCircle)
        // the spinner a swipe started: its answer may come back and stop it before onRefresh returns
        fun swipe() = shadowOf(circle).animations.size.let { before -> dash.onRefresh(); shadowOf(circle).animations.getOrNull(before) }
        // The looper clock moves 16 s past the dashboard's start, so the first swipe falls outside
        // the 15 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // swipe returns the animation this swipe added to the circle, or null if it added none.
        assertNotNull("the spinner runs until the answer", swipe())
        // The spinner stops once the reload's answer arrives.
        AppRobot.waitUntil("the reload") { circle.animation == null }
        // A swipe straight after the reload starts no spinner, because it falls inside the window.
        assertNull("ignored within 15 s", swipe())
        // Another 16 s on the clock puts the next swipe outside the window again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertNotNull("accepted again after 15 s", swipe())
    }

    @Test
    fun v2VehicleListShowsEveryStatusSortedByStatusThenTime() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        // running (newest first), idle, stopped, inactive, no data
        assertEquals(listOf("MH14LM2345", "MH12AB1234", "MH12CD5678", "MH14EF9012", "MH12GH3456", "MH12JK7890"), rows(list))
        val first = list.requireView().findViewById<RecyclerView>(R.id.rv_list).getChildAt(0)
        // The first row's views carry the number, speed, unit and address from the stub data.
        assertTrue(AppRobot.texts(first).containsAll(listOf("MH14LM2345", "32", "km/h", "Tilak Road, Pune")))
        assertEquals(View.VISIBLE, list.requireView().findViewById<View>(R.id.tv_filter).visibility)
    }

    @Test
    fun v2SearchFiltersSortingAndRefresh() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        val noData = list.requireView().findViewById<View>(R.id.tv_no_data)
        val search = searchView(main)
        // Submit is false, so only the query-text listener runs; "kothrud" matches a location, not
        // a vehicle number.
        search.setQuery("kothrud", false)
        AppRobot.waitUntil("the location match") { rows(list) == listOf("MH12GH3456") }
        search.setQuery("mh14", false)
        AppRobot.waitUntil("the number matches") { rows(list) == listOf("MH14LM2345", "MH14EF9012") }
        search.setQuery("zz9", false)
        // An empty result shows tv_no_data.
        AppRobot.waitUntil("no match") { rows(list).isEmpty() && noData.visibility == View.VISIBLE }
        search.setQuery("", false)
        // Clearing the query brings back all six rows and hides tv_no_data.
        AppRobot.waitUntil("all rows") { rows(list).size == 6 && noData.visibility == View.GONE }

        val view = list.requireView()
        view.findViewById<View>(R.id.tv_filter).performClick()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.panel_fab).visibility)
        // Each status button in the panel narrows the rows to that status: one stopped vehicle,
        // then one without data.
        view.findViewById<View>(R.id.fab_stopped).performClick()
        assertEquals(listOf("MH14EF9012"), rows(list))
        view.findViewById<View>(R.id.fab_no_data).performClick()
        assertEquals(listOf("MH12JK7890"), rows(list))
        view.findViewById<View>(R.id.fab_all).performClick()
        // All restores the default order, in which the newest running vehicle comes first.
        assertEquals("MH14LM2345", rows(list)[0])

        // The first tap on tv_short sorts by number ascending, and the second sorts descending.
        view.findViewById<View>(R.id.tv_short).performClick()
        assertEquals(rows(list).sorted(), rows(list))
        view.findViewById<View>(R.id.tv_short).performClick()
        assertEquals(rows(list).sortedDescending(), rows(list))

        view.findViewById<View>(R.id.tv_refresh).performClick()
        // A refresh puts the rows back in status-then-time order after the sort.
        AppRobot.waitUntil("the reload") { rows(list) == listOf("MH14LM2345", "MH12AB1234", "MH12CD5678", "MH14EF9012", "MH12GH3456", "MH12JK7890") }
        // a row without data opens nothing
        drainStarted(main)
        tapRow(list, "MH12JK7890")
        assertEquals(app.getString(R.string.no_data_available), AppRobot.lastToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun v2ASearchAfterTheAdaptersStatusFilterMatchesNumberOrLocationAgain() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        // The status filter is called on the adapter directly, without the panel, before
        // searching.
        list.adapter!!.filterByStatus("STOP")
        AppRobot.waitUntil("the stopped vehicle") { rows(list) == listOf("MH14EF9012") }
        searchView(main).setQuery("kothrud", false)
        AppRobot.waitUntil("the location match") { rows(list) == listOf("MH12GH3456") }
    }

    @Test
    fun v2AFailedLoadIsSentAgainOnTheNextTick() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        // The list's TimerViewModel is scoped to the fragment; setting its elapsed time acts as a
        // tick, and these values make the list reload, as the waits below show.
        val ticks = ViewModelProvider(list)[TimerViewModel::class.java].mElapsedTime
        // a server out of reach for one tick (nothing listens on port 1)
        SessionHelper.getInstance(app).baseUrl = "http://127.0.0.1:1/"
        // The cached Retrofit is cleared so that the next request is built with the changed base
        // URL.
        MyRetrofit.retrofit = null
        ticks.value = 30000L
        AppRobot.waitUntil("the failure") { AppRobot.lastToast() == app.getString(R.string.oops_something_wrong_server) }
        // Retrofit is cleared again after AppRobot.activate, so the next tick's request is built
        // afresh rather than on the unreachable address.
        AppRobot.activate()
        MyRetrofit.retrofit = null
        ticks.value = 60000L
        AppRobot.waitUntil("the rows again") { list.adapter!!.itemCount == 6 }
    }

    @Test
    fun v2AViewGoneWithItsRequestsPendingComesBackWithItsRows() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        val sheet = sheet(main, list, "MH12AB1234")
        // what reaches Rx's error handler (an answer that touches the view gone) ends the app on a device
        val errors = ArrayList<Throwable>()
        // The collecting handler records what would otherwise reach Rx's default handler, and the
        // finally block removes it whatever happens.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            // a tick's load, then the sheet's immobilize request, both unanswered when the view goes within 30 s of the load
            ViewModelProvider(list)[TimerViewModel::class.java].mElapsedTime.value = 30000L
            tap(sheet, R.id.tv_lock)
            // Detaching destroys the list's view while the fragment stays; commitNow runs the
            // detach before the next line.
            main.supportFragmentManager.beginTransaction().detach(list).commitNow()
            // This leaves time for both pending answers to arrive after the view is gone.
            AppRobot.settle(500)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(listOf<Throwable>(), errors)
        // Attaching builds a new view, which must load its rows again.
        main.supportFragmentManager.beginTransaction().attach(list).commitNow()
        AppRobot.waitUntil("the rows again") { list.adapter!!.itemCount == 6 }
    }

    @Test
    fun v3SheetCallsTheDriverAndOpensRouteAndImmobilize() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        var sheet = sheet(main, list, "MH12AB1234")
        assertEquals("MH12AB1234", sheet.requireView().findViewById<TextView>(R.id.tv_vehicle_number).text.toString())
        // two numbers: a choice, then the dialer with the chosen one
        tap(sheet, R.id.tv_dialer)
        // The positive button takes the first of the two numbers.
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        val dial = AppRobot.nextStarted(main)
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:9822334401", dial.data.toString())

        tap(sheet, R.id.tv_route)
        val route = AppRobot.nextStarted(main)
        assertEquals(PlayBackActivity::class.java.name, route.component!!.className)
        // MH12AB1234 carries vehicle id 1 in the stub data.
        assertEquals(1, route.getIntExtra("vehicleId", 0))
        assertEquals("km/h", route.getStringExtra("speedUnit"))

        // A new sheet is opened for the lock tap after the route screen was started.
        sheet = sheet(main, list, "MH12AB1234")
        tap(sheet, R.id.tv_lock)
        assertEquals("MH12AB1234", immobilize(main).requireView().findViewById<TextView>(R.id.tv_vehicle).text.toString())
    }

    @Test
    fun v3OneNumberDialsNoNumberToastsAndAVehicleWithoutPortsToasts() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        val sheet = sheet(main, list, "MH12CD5678")
        tap(sheet, R.id.tv_dialer)
        // With a single number, the dialer starts without a choice.
        assertEquals("tel:9822334402", AppRobot.nextStarted(main).data.toString())
        tap(sheet, R.id.tv_lock)
        // MH12CD5678 has no immobilize or security port.
        AppRobot.waitUntil("the no-port toast") { AppRobot.lastToast() == "Immobilize or Security port not attach" }
        tap(sheet(main, list, "MH14LM2345"), R.id.tv_dialer)
        // MH14LM2345 has no driver number, so only a toast appears and no activity starts.
        AppRobot.waitUntil("the no-number toast") { AppRobot.lastToast() == "No number found" }
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun v4SwitchSendsTheCommandAndTheNextPollShowsIt() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        tap(sheet(main, list, "MH12AB1234"), R.id.tv_lock)
        val view = immobilize(main).requireView()
        val switch = view.findViewById<SwitchCompat>(R.id.sw_immobilize_state)
        val lastEvent = view.findViewById<TextView>(R.id.tv_last_event)
        assertTrue(switch.isShown && switch.isEnabled)
        // The starting state is read, not assumed, so the test holds whichever state the stub
        // reports.
        val wasOn = switch.isChecked
        assertEquals("Last event : Immobilize " + (if (wasOn) "On" else "Off"), lastEvent.text.toString())
        switch.performClick()
        // The switch stays disabled while the command waits for its status.
        AppRobot.waitUntil("the command sent") { !switch.isEnabled }
        // the 10 s poll reads the command back
        AppRobot.waitUntil("the next status", 20000) { switch.isEnabled }
        assertEquals("Last event : Immobilize " + (if (wasOn) "Off" else "On"), lastEvent.text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tv_status).text.startsWith("Status : Command applied at "))

        // the sheet closed before the command's answer: the answer no longer reaches the closed sheet
        val errors = ArrayList<Throwable>()
        // Work scheduled on Rx's io scheduler waits here until triggerActions runs it.
        val io = TestScheduler() // holds the command until the sheet is gone
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        RxJavaPlugins.setIoSchedulerHandler { io }
        switch.performClick()
        // The sheet is closed while the command is still held.
        view.findViewById<View>(R.id.ivClose).performClick()
        AppRobot.settle(300)
        // This releases the held command, so its answer arrives after the sheet has closed.
        io.triggerActions()
        AppRobot.settle(300)
        // reset restores every Rx plugin handler, including the io scheduler.
        RxJavaPlugins.reset()
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun v5HistoryListsTheVehiclesCommandsNewestFirstOrNoData() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = vehicleList(main)
        tap(sheet(main, list, "MH12AB1234"), R.id.tv_lock)
        immobilize(main).requireView().findViewById<View>(R.id.btnHistory).performClick()
        // The history button's intent is launched as a real activity.
        val history = AppRobot.launch<ImmobilizeHistoryActivity>(AppRobot.nextStarted(main))
        val rv = history.findViewById<RecyclerView>(R.id.rv_history)
        AppRobot.waitUntil("the history") { (rv.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("MH12AB1234", history.supportActionBar!!.title.toString())
        // the data set's two commands are the oldest: off (4 h ago) after on (5 h ago)
        assertEquals(listOf("Immobilize OFF", "Immobilize ON"), (rv.adapter as HistoryAdapter).all.map { it.command }.takeLast(2))
        val top = (rv.adapter as HistoryAdapter).all[0]
        // The first row shows every field of the first item, plus the Success status.
        assertTrue(AppRobot.texts(rv.getChildAt(0)).containsAll(listOf(top.command, "Success", top.actionBy, top.dateTime)))
        // When there are rows, tv_no_data is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, history.findViewById<View>(R.id.tv_no_data).visibility)

        val empty = AppRobot.launch<ImmobilizeHistoryActivity>(Intent(app, ImmobilizeHistoryActivity::class.java)
            .putExtra("vehicleItem", VehicleListItem("358480081523403", 3, "MH14EF9012")))
        AppRobot.waitUntil("the empty history") { empty.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        // The close button finishes the history activity.
        empty.findViewById<View>(R.id.img_close_history).performClick()
        assertTrue(empty.isFinishing)
    }
}
