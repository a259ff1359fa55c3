/*
 * Exercises three office screens reached from the main screen: the announcement table, the
 * maintenance table with its add, edit and recovery forms, and the parking map. Each screen is
 * opened through MainActivity's drawer handler, and open then waits until its table holds a known
 * row. Forms are started for result by the main activity; form launches them from the captured
 * intent, and after a save, saved hands RESULT_OK back to main, after which the table is polled
 * for the change. Helpers such as select, toggle, press and daysAgo come from AlertTest's
 * companion, where daysAgo(n) is n days before today, so a negative n lies ahead.
 */
package welratec.flion

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.style.URLSpan
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welratec.flion.AlertTest.Companion.daysAgo
import welratec.flion.AlertTest.Companion.loaded
import welratec.flion.AlertTest.Companion.press
import welratec.flion.AlertTest.Companion.rows
import welratec.flion.AlertTest.Companion.searchView
import welratec.flion.AlertTest.Companion.select
import welratec.flion.AlertTest.Companion.tapRow
import welratec.flion.AlertTest.Companion.tick
import welratec.flion.AlertTest.Companion.toggle
import welratec.flion.AppRobot.app
import welratec.flion.AppRobot.dialog
import welratec.flion.AppRobot.waitUntil
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.extra.SessionHelper
import welratec.flion.models.ParkingObjectBean
import welratec.flion.ui.activity.AddAnnouncementActivityNew
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.MaintenanceDetailActivity
import welratec.flion.ui.parkingmode.ParkingMapActivity
import java.util.Calendar

/** E4-E8: announcements, maintenance and the parking map. */
@RunWith(RobolectricTestRunner::class)
class OfficeTest {
    @Before
    fun setUp() = AppRobot.start()

    /**
     * Waits twice: first for the table view, then for a row whose first or second cell starts with
     * firstCell. Maintenance rows lead with the vehicle, while announcement rows carry the message
     * in column 1.
     */
    private fun open(main: MainActivity, screenId: String, firstCell: String): FixTableLayout {
        main.onRecyclerViewItemClick(screenId)
        waitUntil("the table") { main.findViewById<FixTableLayout?>(R.id.fixTableLayout) != null }
        val table = main.findViewById<FixTableLayout>(R.id.fixTableLayout)
        // startsWith rather than equality lets a long message match by its opening words, such as
        // "Monsoon advisory".
        waitUntil("the rows") { rows(table).any { it[0].startsWith(firstCell) || it[1].startsWith(firstCell) } }
        return table
    }

    /**
     * findViewHolderForAdapterPosition only finds a holder for a bound row. The row is therefore
     * scrolled into view and given time to lay out first; otherwise the cast fails on null.
     */
    private fun cells(table: FixTableLayout, row: Int): BaseTableAdapter.RowHolder {
        table.rows.scrollToPosition(row)
        AppRobot.settle(200)
        return table.rows.findViewHolderForAdapterPosition(row) as BaseTableAdapter.RowHolder
    }

    /**
     * The intent started for result is read off main's shadow and launched as its own activity.
     * The intent is returned as well, so saved can answer that same request.
     */
    private fun <T : Activity> form(main: MainActivity, open: () -> Unit): Pair<T, android.content.Intent> {
        open()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        return AppRobot.launch<T>(intent) to intent
    }

    /**
     * The form runs apart from main, so its result reaches main only through receiveResult with
     * the request's own intent. Before that, the form must have finished with RESULT_OK.
     */
    private fun saved(main: MainActivity, form: Activity, intent: android.content.Intent) {
        waitUntil("the saved form") { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
    }

    @Test
    fun announcementsAreSearchedOpenedAndFilteredByPriority() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = open(main, "2910", "Monsoon advisory")
        val monsoon = rows(table).indexOfFirst { it[1].startsWith("Monsoon advisory") }
        // After the message in column 1, columns 2 to 4 of an announcement row hold the type, the
        // priority and the receiver level.
        assertEquals(listOf("Notification", "High", "User"), rows(table)[monsoon].subList(2, 5))

        // Tapping the message cell opens a bottom sheet showing the full text.
        cells(table, monsoon).texts[1].performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val full = sheet.findViewById<TextView>(R.id.tv_full_message)!!
        assertTrue(full.text.startsWith("Monsoon advisory: drive slowly"))
        // single() fails unless the message holds exactly one link span.
        assertEquals("https://northwind-telematics.example/monsoon", (full.text as Spanned).getSpans(0, full.text.length, URLSpan::class.java).single().url)
        sheet.dismiss()

        // Image 5 of a row opens the receiver list; its first text is the count, here "Receiver :
        // 2" with two names below it.
        cells(table, monsoon).images[5].performClick()
        val receivers = AppRobot.texts(dialog().window!!.decorView)
        assertTrue(receivers.containsAll(listOf("Receiver : 2", "Chakan Yard Supervisor", "Former Driver Lead")))
        press(dialog())

        // Each query replaces the last one: "portal" leaves a single row. The empty query then
        // restores the full list, so the priority filter is checked on its own.
        searchView(main).setQuery("portal", false)
        waitUntil("the search") { rows(table).map { it[1] } == listOf("The portal will be down for maintenance on Sunday night.") }
        searchView(main).setQuery("", false)
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        (dialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 3, 3) // Low
        // isNotEmpty keeps an empty table from passing the all check.
        waitUntil("the low priority rows") { rows(table).isNotEmpty() && rows(table).all { it[3] == "Low" } }
    }

    @Test
    fun anAnnouncementIsSentToTheChosenReceiversAndEdited() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = open(main, "2910", "Monsoon advisory")
        val (add, request) = form<AddAnnouncementActivityNew>(main) { shadowOf(main).clickMenuItem(R.id.menu_add) }
        val receivers = add.findViewById<Button>(R.id.btn_receivers)
        // the first level below the reseller admin is Company, then User: all of a level's receivers come ticked
        waitUntil("the company admins") { receivers.text != "Receivers (0)" }
        select(add.findViewById(R.id.sp_level), "User")
        // the loader shows from the level's choice until its receivers answer, so the company admins' count is not taken for theirs
        waitUntil("the users") { loaded() && receivers.text.toString().let { it != "Receivers (0)" && it != "Receivers (1)" } }
        receivers.performClick()
        // All receivers start ticked, so toggling every entry but one leaves exactly one ticked,
        // and the button reads "Receivers (1)".
        toggle { it != "Chakan Yard Supervisor" }
        assertEquals("Receivers (1)", receivers.text)
        select(add.findViewById(R.id.sp_priority), "Medium")
        // The nanoTime suffix makes the message unique, so the exact-text lookups below match only
        // this save's row.
        val message = "Tyre pressure check due " + System.nanoTime()
        add.findViewById<EditText>(R.id.ed_message).setText(message)
        add.findViewById<View>(R.id.btn_save).performClick()
        saved(main, add, request)
        waitUntil("the new announcement") { rows(table).any { it[1] == message } }
        val row = rows(table).indexOfFirst { it[1] == message }
        // The new row carries the message, the type, the chosen priority and the level chosen on
        // the form.
        assertEquals(listOf(message, "Notification", "Medium", "User"), rows(table)[row].subList(1, 5))
        cells(table, row).images[5].performClick()
        assertTrue(AppRobot.texts(dialog().window!!.decorView).containsAll(listOf("Receiver : 1", "Chakan Yard Supervisor")))
        press(dialog())

        // Image 6 of a row opens the form in edit mode, filled with the saved message.
        val (edit, editRequest) = form<AddAnnouncementActivityNew>(main) { cells(table, row).images[6].performClick() }
        assertTrue(editRequest.getBooleanExtra(Constants.IS_EDIT_MODE, false))
        assertEquals(message, edit.findViewById<EditText>(R.id.ed_message).text.toString())
        // In edit mode the receivers button is hidden, so the receivers stay as they were sent.
        assertFalse(edit.findViewById<View>(R.id.btn_receivers).isShown)
        edit.findViewById<EditText>(R.id.ed_message).setText("$message today")
        select(edit.findViewById(R.id.sp_priority), "High")
        edit.findViewById<View>(R.id.btn_save).performClick()
        saved(main, edit, editRequest)
        // The wait ends only when the edited message, the new priority and the unchanged level all
        // appear in the same row.
        waitUntil("the edited announcement") { rows(table).any { it[1] == "$message today" && it[3] == "High" && it[4] == "User" } }
    }

    @Test
    fun anAnnouncementNeedsAMessageReceiversAndAScheduleAhead() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open(main, "2910", "Monsoon advisory")
        val (add, _) = form<AddAnnouncementActivityNew>(main) { shadowOf(main).clickMenuItem(R.id.menu_add) }
        val receivers = add.findViewById<Button>(R.id.btn_receivers)
        waitUntil("the company admins") { receivers.text != "Receivers (0)" }
        val save = add.findViewById<View>(R.id.btn_save)
        // Save checks run in a fixed order: the message first, then the receivers, and each
        // refusal is shown as a toast.
        save.performClick()
        assertEquals("Enter message", AppRobot.lastToast())
        add.findViewById<EditText>(R.id.ed_message).setText("Yard closed on Friday")
        // This button opens the same receiver list as btn_receivers.
        add.findViewById<View>(R.id.btn_announcement_for).performClick()
        toggle { true } // every company unticked
        assertEquals("Receivers (0)", receivers.text)
        save.performClick()
        assertEquals("Select receiver", AppRobot.lastToast())

        // Until a date is picked, the schedule button reads "Send now".
        val schedule = add.findViewById<Button>(R.id.btn_schedule)
        assertEquals("Send now", schedule.text)
        schedule.performClick()
        val picker = dialog()
        // Here the DatePicker is found among the dialog's views instead of casting the dialog as
        // chooseDate does. daysAgo(1) is yesterday.
        AlertTest.find(picker.window!!.decorView, android.widget.DatePicker::class.java)!!
            .updateDate(daysAgo(1)[Calendar.YEAR], daysAgo(1)[Calendar.MONTH], daysAgo(1)[Calendar.DAY_OF_MONTH])
        press(picker)
        assertEquals("The schedule must lie ahead", AppRobot.lastToast())
        // A refused date leaves the button at "Send now".
        assertEquals("Send now", schedule.text)
    }

    @Test
    fun maintenanceRecordsAreSearchedSortedAndFilteredByVehicle() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = open(main, "001110", "MH14LM2345")
        // Maintenance columns run vehicle, mode, start, expected recovery and remark. MH14LM2345's
        // repair started three days ago and is due back in two days.
        assertEquals(listOf("MH14LM2345", "Repair", DateUtility.getFormatDate("dd-MM-yyyy", daysAgo(3).time),
            DateUtility.getFormatDate("dd-MM-yyyy", daysAgo(-2).time), "Brake pads"), rows(table).first { it[0] == "MH14LM2345" })

        searchView(main).setQuery("lm23", false)
        // The search ignores case: "lm23" matches MH14LM2345 and nothing else.
        waitUntil("the search") { rows(table).map { it[0] } == listOf("MH14LM2345") }
        searchView(main).setQuery("", false)

        (table.headerRow.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        assertEquals(rows(table).map { it[0] }.sorted(), rows(table).map { it[0] })

        shadowOf(main).clickMenuItem(R.id.menu_filter)
        val filter = dialog()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Vehicle", ignoring case. The
        // Button is therefore picked out from labels that carry the same word.
        val buttons = ArrayList<View>().also { filter.window!!.decorView.findViewsWithText(it, "Vehicle", View.FIND_VIEWS_WITH_TEXT) }
        buttons.first { it is Button }.performClick()
        tick("MH12AB1234")
        press(filter)
        waitUntil("the vehicle's records") { rows(table).isNotEmpty() && rows(table).all { it[0] == "MH12AB1234" } }
        // The filter leaves one record for MH12AB1234, and its remark is the periodic service.
        assertEquals("Periodic service", rows(table).single()[4])
    }

    /**
     * Opens the button's date picker, sets the given day and closes the picker through press.
     */
    private fun chooseDate(button: View, day: Calendar) {
        button.performClick()
        val picker = dialog() as DatePickerDialog
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        press(picker)
    }

    @Test
    fun aVehicleGoesIntoMaintenanceIsEditedAndRecovered() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = open(main, "001110", "MH14LM2345")
        val (add, request) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_maintenance_add) }
        select(add.findViewById(R.id.sp_vehicle), "MH14EF9012")
        select(add.findViewById(R.id.sp_maintenance_for), "Service")
        add.findViewById<EditText>(R.id.ed_remark).setText("Gearbox noise")
        add.findViewById<View>(R.id.btn_save).performClick()
        saved(main, add, request)
        val today = DateUtility.getFormatDate("dd-MM-yyyy", daysAgo(0).time)
        waitUntil("the new record") { rows(table).any { it[0] == "MH14EF9012" && it[4] == "Gearbox noise" } }
        // A new record starts today; with no date chosen, its expected recovery is tomorrow, which
        // is daysAgo(-1).
        assertEquals(listOf("MH14EF9012", "Service", today, DateUtility.getFormatDate("dd-MM-yyyy", daysAgo(-1).time), "Gearbox noise"),
            rows(table).first { it[4] == "Gearbox noise" })

        // Tapping a row opens the form for that record.
        val (edit, editRequest) = form<MaintenanceDetailActivity>(main) { tapRow(table, rows(table).indexOfFirst { it[4] == "Gearbox noise" }) }
        assertEquals("MH14EF9012", edit.findViewById<TextView>(R.id.tv_vehicle).text)
        // The mode spinner fills once the record loads, so the test waits for "Service" before
        // changing it.
        waitUntil("the modes") { edit.findViewById<Spinner>(R.id.sp_maintenance_for).selectedItem == "Service" }
        select(edit.findViewById(R.id.sp_maintenance_for), "Repair")
        chooseDate(edit.findViewById(R.id.btn_estimated_recovery_date), daysAgo(-4))
        edit.findViewById<EditText>(R.id.ed_remark).setText("Gearbox overhaul")
        edit.findViewById<View>(R.id.btn_save).performClick()
        saved(main, edit, editRequest)
        waitUntil("the edited record") { rows(table).any { it[4] == "Gearbox overhaul" } }
        // The edit keeps today as the start date, with mode Repair and recovery four days ahead.
        assertEquals(listOf("Repair", today, DateUtility.getFormatDate("dd-MM-yyyy", daysAgo(-4).time)),
            rows(table).first { it[4] == "Gearbox overhaul" }.subList(1, 4))

        val (recovery, recoveryRequest) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_recovery) }
        select(recovery.findViewById(R.id.sp_vehicle), "MH14EF9012")
        // The recovery form shows the start date of the chosen vehicle's open record.
        waitUntil("the maintenance date") { recovery.findViewById<TextView>(R.id.tv_since).text == "In maintenance since $today" }
        recovery.findViewById<EditText>(R.id.ed_remark).setText("Back on the road")
        recovery.findViewById<View>(R.id.btn_save).performClick()
        saved(main, recovery, recoveryRequest)
        waitUntil("the closed record") { rows(table).any { it[0] == "MH14EF9012" && it[4] == "Back on the road" } }

        // Once recovered, the vehicle is chosen again in a fresh add form.
        val (again, _) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_maintenance_add) }
        select(again.findViewById(R.id.sp_vehicle), "MH14EF9012")
    }

    @Test
    fun maintenanceDatesMustBeOrderedAndAVehicleCannotGoInTwice() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open(main, "001110", "MH14LM2345")
        // Both forms open before either saves, so each one still offers MH12JK7890.
        val (first, _) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_maintenance_add) }
        val (second, _) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_maintenance_add) }
        select(first.findViewById(R.id.sp_vehicle), "MH12JK7890")
        select(second.findViewById(R.id.sp_vehicle), "MH12JK7890")
        select(first.findViewById(R.id.sp_maintenance_for), "Accident")
        // A recovery date of yesterday against a start of today is refused at once, with no wait
        // needed.
        chooseDate(first.findViewById(R.id.btn_estimated_recovery_date), daysAgo(1))
        first.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Recovery date must not be before the maintenance date", AppRobot.lastToast())
        // A date seven days ahead passes, and the save goes through.
        chooseDate(first.findViewById(R.id.btn_estimated_recovery_date), daysAgo(-7))
        first.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the first save") { first.isFinishing }
        select(second.findViewById(R.id.sp_maintenance_for), "Accident")
        second.findViewById<View>(R.id.btn_save).performClick()
        // The refusal of the second form's save arrives later, hence the wait, and that form stays
        // open.
        waitUntil("the refusal") { AppRobot.lastToast() == "The vehicle is already in maintenance" }
        assertFalse(second.isFinishing)

        // MH14LM2345 went into maintenance three days ago
        val (recovery, _) = form<MaintenanceDetailActivity>(main) { shadowOf(main).clickMenuItem(R.id.menu_recovery) }
        select(recovery.findViewById(R.id.sp_vehicle), "MH14LM2345")
        waitUntil("the maintenance date") { recovery.findViewById<TextView>(R.id.tv_since).text.isNotEmpty() }
        // A recovery five days ago lies before the start three days ago, so it meets the same
        // refusal as in the add form.
        chooseDate(recovery.findViewById(R.id.btn_recovery_date), daysAgo(5))
        recovery.findViewById<View>(R.id.btn_save).performClick()
        assertEquals("Recovery date must not be before the maintenance date", AppRobot.lastToast())
        assertFalse(recovery.isFinishing)
    }

    @Test
    fun theParkingMapShowsEachVehiclesModeAndSwitchesIt() {
        // the admin's reseller gives the OSM map at login (map id 3), which draws under Robolectric
        val main = AppRobot.mainAs("admin", "admin@123")
        // The parking screen is a separate activity, launched from the intent that main started.
        main.onRecyclerViewItemClick("008800")
        val parking = AppRobot.launch<ParkingMapActivity>(AppRobot.nextStarted(main))
        // The markers are read from the map's overlays afresh on each call.
        fun markers() = parking.mOsmMap.overlays.filterIsInstance<Marker>()
        // Each marker's relatedObject is its ParkingObjectBean, and its title is the vehicle
        // number.
        fun parked() = markers().filter { (it.relatedObject as ParkingObjectBean).isParking }.map { it.title }
        fun tap(vehicle: String) {
            val marker = markers().first { it.title == vehicle }
            // Marker keeps its click listener in a private field, so the field is read by
            // reflection and the listener is called directly with the marker and the map, in place
            // of a touch.
            val listener = Marker::class.java.getDeclaredField("mOnMarkerClickListener").apply { isAccessible = true }
            (listener.get(marker) as Marker.OnMarkerClickListener).onMarkerClick(marker, parking.mOsmMap)
        }
        // vehicle 5 has sent no position
        val vehicles = setOf("MH12AB1234", "MH12CD5678", "MH14EF9012", "MH12GH3456", "MH14LM2345")
        waitUntil("the vehicles") { markers().map { it.title }.containsAll(vehicles) }
        assertFalse("MH12JK7890" in markers().map { it.title })
        // No vehicle is parked at the start.
        assertEquals(emptyList<String>(), parked())

        tap("MH12AB1234")
        // The dialog names the vehicle, its current mode and the opposite action; pressing it
        // switches the mode.
        assertTrue(AppRobot.texts(dialog().window!!.decorView).containsAll(listOf("MH12AB1234", "Parking mode is off", "Turn on")))
        press(dialog())
        waitUntil("MH12AB1234 parked") { parked() == listOf("MH12AB1234") }
        // After one vehicle is parked, the session's parkingObjectId set holds a single id.
        assertEquals(setOf("1"), SessionHelper.getInstance(app).parkingObjectId)
        tap("MH14LM2345")
        press(dialog())
        waitUntil("two parked") { parked().toSet() == setOf("MH12AB1234", "MH14LM2345") }

        tap("MH12AB1234")
        assertTrue(AppRobot.texts(dialog().window!!.decorView).containsAll(listOf("Parking mode is on", "Turn off")))
        press(dialog())
        waitUntil("one parked") { parked() == listOf("MH14LM2345") }
        shadowOf(parking).clickMenuItem(1) // parking mode off for all
        // Waiting for all five markers as well keeps an empty map from passing parked().isEmpty().
        waitUntil("none parked") { parked().isEmpty() && markers().map { it.title }.containsAll(vehicles) }
        // Turning parking off for all vehicles empties the session's set.
        assertEquals(emptySet<String>(), SessionHelper.getInstance(app).parkingObjectId)
    }
}
