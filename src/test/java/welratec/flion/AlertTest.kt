/*
 * Exercises the alert list, the alert definitions table and the add/edit form against the stub
 * server. The companion helpers read the report table through its adapter, drive AlertDialog lists
 * and spinners, and press dialog OK buttons, running the main looper afterwards. Waits come before
 * reads, because each screen loads its data asynchronously. Reflection reads private lists where
 * the screen gives no sign that loading is done.
 */
package welratec.flion

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.flion.AppRobot.dialog
import welratec.flion.AppRobot.waitUntil
import welratec.flion.adapter.AlertAdapter
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.VehicleItems
import welratec.flion.ui.activity.AddAlertActivity
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.AddAlertOverViewFragment
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.dialog.FilterDialogAddAlert
import java.util.Calendar

/** E1-E3: the alert list, the alert definitions table and the add / edit alert form. */
@RunWith(RobolectricTestRunner::class)
class AlertTest {
    @Before
    fun setUp() = AppRobot.start()

    companion object {
        /** The rows a report table shows, as the texts of their cells. */
        fun rows(table: FixTableLayout): List<List<String>> {
            val adapter = table.rows.adapter as BaseTableAdapter<*>
            // Reads the cells through the adapter, so rows scrolled out of view are included.
            return (0 until adapter.itemCount).map { i -> adapter.getItemAtPosition(i).getTableRowData().map { it.text } }
        }

        /** Taps row i of a report table. */
        fun tapRow(table: FixTableLayout, i: Int) {
            // Scrolling first makes sure a view holder is bound at i. The !! fails if none is
            // bound.
            table.rows.scrollToPosition(i)
            AppRobot.settle(200)
            table.rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }

        fun searchView(main: MainActivity) =
            main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as MySearchViewTable

        // Searches depth-first and returns the first match in child order, or null.
        fun <T : View> find(root: View, type: Class<T>): T? = when {
            type.isInstance(root) -> type.cast(root)
            root is android.view.ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { find(root.getChildAt(it), type) }.firstOrNull()
            else -> null
        }

        /** Ticks (or unticks) the named entries of the multi-choice dialog showing and taps OK. */
        fun tick(vararg names: String) = toggle { it in names }

        // Waits for rows, clicks each matching row to flip its tick, then presses OK. Rows that
        // are already ticked get unticked.
        fun toggle(which: (String) -> Boolean) {
            val list = (dialog() as AlertDialog).listView
            waitUntil("the list") { list.adapter.count > 0 }
            for (i in 0 until list.adapter.count) if (which(list.adapter.getItem(i).toString())) list.performItemClick(null, i, i.toLong())
            press(dialog())
        }

        /** No loading spinner (the HUD, a plain Dialog) is showing. */
        fun loaded() = org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == android.app.Dialog::class.java }

        /** Taps the dialog's OK, and runs what it posts. */
        fun press(dialog: android.app.Dialog) {
            AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
            // Idling the main looper runs whatever the OK handler posted before the test reads the
            // result.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        /** Selects the spinner entry with this text. */
        fun select(spinner: Spinner, text: String) {
            waitUntil("$text in the list") { (0 until spinner.count).any { label(spinner.getItemAtPosition(it)) == text } }
            // selected once, as a tap in its list does (Robolectric's one-argument form tells the listener a second time)
            spinner.setSelection((0 until spinner.count).first { label(spinner.getItemAtPosition(it)) == text }, false)
            AppRobot.settle(300)
        }

        // Spinner items of type AddDeviceSpinnerItem are matched by name, and anything else by
        // toString().
        private fun label(item: Any) = (item as? AddDeviceSpinnerItem)?.name ?: item.toString()

        // daysAgo(3) is the current time of day, three calendar days back.
        fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }
    }

    private fun openAlerts(main: MainActivity): AlertActivity {
        // Hands the main screen's item handler the code that starts AlertActivity, then waits
        // until no loading spinner shows.
        main.onRecyclerViewItemClick("1212")
        return AppRobot.launch<AlertActivity>(AppRobot.nextStarted(main)).also { waitUntil("today's alerts") { loaded() } }
    }

    /** Sets a range button's date through its picker dialog. */
    private fun pickDate(alerts: AlertActivity, button: Int, day: Calendar) {
        alerts.findViewById<View>(button).performClick()
        val picker = dialog()
        // Sets the date on the first DatePicker found in the dialog's views.
        find(picker.window!!.decorView, DatePicker::class.java)!!.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        press(picker)
    }

    /** The titles of the alert rows the list holds (the screen shows the first of them). */
    private fun shown(alerts: AlertActivity): List<String> {
        val list = alerts.findViewById<RecyclerView>(R.id.rv_notification)
        // Reads the adapter's list rather than the views, because only the first row is on screen.
        return (list.adapter as AlertAdapter).all.map { "${it.vehicleNo} - ${it.alertType}" }
    }

    @Test
    fun alertsOfTheRangeAreListedSearchedAndRefreshed() {
        val alerts = openAlerts(AppRobot.mainAs("admin", "admin@123"))
        pickDate(alerts, R.id.btn_from_date, daysAgo(3))
        // Apply sends the range to the server, and the list refills asynchronously.
        alerts.findViewById<View>(R.id.btn_apply).performClick()
        // the admin's vehicles 1-6 raised four alerts in the last three days, newest first
        waitUntil("four alerts") { shown(alerts).size == 4 }
        assertEquals(listOf("MH14LM2345 - Harsh Braking", "MH12AB1234 - Over Speed", "MH14EF9012 - Geofence Out", "MH12GH3456 - Power Cut"),
            shown(alerts))
        val first = alerts.findViewById<RecyclerView>(R.id.rv_notification).getChildAt(0)
        assertEquals("MH14LM2345 - Harsh Braking", AppRobot.texts(first)[0])
        assertTrue(AppRobot.texts(first)[1].startsWith("Harsh braking detected\n"))

        val search = alerts.findViewById<EditText>(R.id.ed_search)
        search.setText("speed")
        // The search filters the loaded list. Text that matches nothing shows the no-data label.
        waitUntil("the over-speed alert") { shown(alerts) == listOf("MH12AB1234 - Over Speed") }
        search.setText("tyre burst")
        waitUntil("the no-data label") { alerts.findViewById<View>(R.id.tv_no_data).visibility == View.VISIBLE }
        search.setText("")
        // Clearing the search and refreshing brings back all four alerts and hides the label.
        alerts.onRefresh()
        waitUntil("the reloaded list") { shown(alerts).size == 4 && alerts.findViewById<View>(R.id.tv_no_data).visibility != View.VISIBLE }
    }

    @Test
    fun theRangeMustBeOrderedAndAtMostSevenDaysAndAVehicleNarrowsIt() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val alerts = openAlerts(main)
        pickDate(alerts, R.id.btn_from_date, daysAgo(9))
        alerts.findViewById<View>(R.id.btn_apply).performClick()
        // A From date nine days back exceeds the seven-day limit.
        assertEquals("Date difference not allowed more than 7 day", AppRobot.lastToast())
        // two days before From's, so To is earlier at any hour of the day
        pickDate(alerts, R.id.btn_to_date, daysAgo(11))
        alerts.findViewById<View>(R.id.btn_apply).performClick()
        assertEquals("To Date : Must be greater than From Date", AppRobot.lastToast())

        // the live tooltip's alert shortcut opens the list of one vehicle
        val one = AppRobot.launch<AlertActivity>(android.content.Intent(main, AlertActivity::class.java).putExtra("vehicleId", 4))
        pickDate(one, R.id.btn_from_date, daysAgo(3))
        one.findViewById<View>(R.id.btn_apply).performClick()
        waitUntil("the one vehicle's alert") { shown(one) == listOf("MH12GH3456 - Power Cut") }
    }

    private fun openDefinitions(main: MainActivity): FixTableLayout {
        main.onRecyclerViewItemClick("1213")
        waitUntil("the alert table") { main.supportFragmentManager.findFragmentById(R.id.container) is AddAlertOverViewFragment }
        val table = main.findViewById<FixTableLayout>(R.id.fixTableLayout)
        // Waits for a known definition, because the table starts empty.
        waitUntil("the definitions") { rows(table).any { it[0] == "Hadapsar depot entry" } }
        return table
    }

    @Test
    fun alertDefinitionsAreSortedSearchedAndFilteredByType() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = openDefinitions(main)
        val names = rows(table).map { it[0] }
        assertTrue(names.containsAll(listOf("Hadapsar depot entry", "School bus harsh braking")))
        assertFalse("another reseller's definition", "Salt tipper ignition" in names)
        // The columns read as name, type, a number, then two Yes/No flags.
        assertEquals(listOf("Hadapsar depot entry", "Geofence In", "9822334401", "No", "Yes"), rows(table).first { it[0] == "Hadapsar depot entry" })

        // Tapping the first header cell sorts the rows by name.
        table.headerRow.getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(0).performClick() }
        // The sort ignores case.
        assertEquals(names.sortedBy { it.lowercase() }, rows(table).map { it[0] })

        // Passing false sets the query without submitting it, and the table still filters.
        searchView(main).setQuery("school", false)
        waitUntil("the search") { rows(table).map { it[0] } == listOf("School bus harsh braking") }
        searchView(main).setQuery("", false)

        // the filter's alert types come in a request of their own, sent with the definitions'
        val types = FilterDialogAddAlert::class.java.getDeclaredField("alertTypes").apply { isAccessible = true }
        val filter = (main.supportFragmentManager.findFragmentById(R.id.container) as AddAlertOverViewFragment).filterDialog
        waitUntil("the alert types") { (types.get(filter) as List<*>).isNotEmpty() }
        shadowOf(main).clickMenuItem(R.id.menu_filter)
        tick("Harsh Braking")
        // The second step opens with nothing ticked, so OK keeps all companies and branches.
        press(dialog()) // companies and branches: all
        waitUntil("the harsh braking definitions") { rows(table).isNotEmpty() && rows(table).all { it[1] == "Harsh Braking" } }
    }

    @Test
    fun anAlertIsAddedEditedAndDeleted() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val table = openDefinitions(main)
        // The nanoTime suffix keeps the name unique across runs against the same server.
        val name = "Kothrud halt " + System.nanoTime()
        assertTrue("admin holds the add-alert right", main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_add).isVisible)

        shadowOf(main).clickMenuItem(R.id.menu_add)
        // The add form is started for a result, and only an OK result refreshes the table.
        val request = shadowOf(main).nextStartedActivityForResult
        val add = AppRobot.launch<AddAlertActivity>(request.intent)
        assertFalse(request.intent.getBooleanExtra(Constants.IS_EDIT_MODE, false))
        waitUntil("the alert types") { add.findViewById<Spinner>(R.id.sp_alert_type).count > 0 }
        add.findViewById<EditText>(R.id.ed_alert_name).setText(name)
        select(add.findViewById(R.id.sp_company), "Sahyadri School Transport")
        // the count reads "Vehicles (0)" before the company's vehicles come too: wait for the list the dialog offers
        val vehicles = AddAlertActivity::class.java.getDeclaredField("vehicles").apply { isAccessible = true }
        // The button text already reads zero before the vehicles arrive, so the private list is
        // watched instead.
        waitUntil("the company's vehicles") { (vehicles.get(add) as List<*>).any { (it as VehicleItems).vehicleNumber == "MH12JK7890" } }
        assertEquals("Vehicles (0)", add.findViewById<Button>(R.id.btn_vehicles).text)
        add.findViewById<View>(R.id.btn_vehicles).performClick()
        tick("MH12JK7890", "MH14LM2345")
        // The button counts the ticked vehicles.
        assertEquals("Vehicles (2)", add.findViewById<Button>(R.id.btn_vehicles).text)
        select(add.findViewById(R.id.sp_alert_type), "Abnormal Halt")
        val minutes = add.findViewById<EditText>(R.id.rdEtMinutes)
        minutes.setText("30")
        add.findViewById<View>(R.id.ch_notification).performClick()
        select(add.findViewById(R.id.sp_sound), "Siren")
        add.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the saved form") { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Robolectric does not deliver the result by itself, so it is handed to main, which
        // reloads the table.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        waitUntil("the new definition") { rows(table).any { it[0] == name } }
        assertEquals(listOf(name, "Abnormal Halt", "No", "No", "Yes"), rows(table).first { it[0] == name })

        // Tapping a row opens the same form in edit mode.
        tapRow(table, rows(table).indexOfFirst { it[0] == name })
        val editRequest = shadowOf(main).nextStartedActivityForResult
        assertTrue(editRequest.intent.getBooleanExtra(Constants.IS_EDIT_MODE, false))
        val edit = AppRobot.launch<AddAlertActivity>(editRequest.intent)
        // The find is nullable because the field may not exist until the saved values arrive.
        waitUntil("the saved values") { edit.findViewById<EditText?>(R.id.rdEtMinutes)?.text?.toString() == "30" }
        assertEquals(name, edit.findViewById<EditText>(R.id.ed_alert_name).text.toString())
        waitUntil("the saved vehicles") { edit.findViewById<Button>(R.id.btn_vehicles).text == "Vehicles (2)" }
        waitUntil("the saved sound") { (edit.findViewById<Spinner>(R.id.sp_sound).selectedItem as AddDeviceSpinnerItem?)?.name == "Siren" }
        edit.findViewById<EditText>(R.id.rdEtMinutes).setText("45")
        edit.findViewById<EditText>(R.id.ed_alert_name).setText("$name long")
        edit.findViewById<View>(R.id.btn_save).performClick()
        waitUntil("the saved edit") { edit.isFinishing }
        shadowOf(main).receiveResult(editRequest.intent, Activity.RESULT_OK, null)
        waitUntil("the changed definition") { rows(table).any { it[0] == "$name long" } }

        tapRow(table, rows(table).indexOfFirst { it[0] == "$name long" })
        val deleteRequest = shadowOf(main).nextStartedActivityForResult
        val delete = AppRobot.launch<AddAlertActivity>(deleteRequest.intent)
        waitUntil("the saved values") { delete.findViewById<EditText?>(R.id.rdEtMinutes)?.text?.toString() == "45" }
        // The form's menu item with id 1, followed by the confirm dialog, ends in deletion.
        shadowOf(delete).clickMenuItem(1)
        press(dialog())
        waitUntil("the deletion") { delete.isFinishing }
        shadowOf(main).receiveResult(deleteRequest.intent, Activity.RESULT_OK, null)
        // The non-empty check makes sure the table has reloaded, not just cleared.
        waitUntil("the definition gone") { rows(table).none { it[0].startsWith(name) } && rows(table).isNotEmpty() }
    }

    @Test
    fun theAddItemIsHiddenWithoutTheAddAlertRight() {
        // ops sees the definitions (1213) but holds no add-alert right (1210)
        val main = AppRobot.opsMain()
        openDefinitions(main)
        // Without the right, the add item is hidden while the table still shows.
        assertFalse(main.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_add).isVisible)
    }

    @Test
    fun theFormChecksItsFieldsAndRefusesASecondAlertOfATypeOnAVehicle() {
        val main = AppRobot.mainAs("admin", "admin@123")
        openDefinitions(main)
        shadowOf(main).clickMenuItem(R.id.menu_add)
        val form = AppRobot.launch<AddAlertActivity>(shadowOf(main).nextStartedActivityForResult.intent)
        waitUntil("the alert types") { form.findViewById<Spinner>(R.id.sp_alert_type).count > 0 }
        val save = form.findViewById<View>(R.id.btn_save)
        save.performClick()
        // The form checks its fields in a fixed order, and each save below fixes one field to
        // reach the next message.
        assertEquals("Enter alert name", AppRobot.lastToast())
        form.findViewById<EditText>(R.id.ed_alert_name).setText("Second geofence alert")
        save.performClick()
        assertEquals("Select vehicle", AppRobot.lastToast())

        select(form.findViewById(R.id.sp_company), "Deccan Freight Lines")
        // Waits for the company's vehicles to load before the vehicle list opens.
        waitUntil("the company's vehicles") { form.findViewById<Button>(R.id.btn_vehicles).text == "Vehicles (0)" }
        form.findViewById<View>(R.id.btn_vehicles).performClick()
        tick("MH12AB1234")
        select(form.findViewById(R.id.sp_alert_type), "Harsh Braking")
        save.performClick()
        // A Harsh Braking alert requires a speed limit.
        assertEquals("Enter Speed limit", AppRobot.lastToast())
        select(form.findViewById(R.id.sp_alert_type), "Geofence In")
        // Choosing Geofence In shows the geofence spinner with the company's two entries.
        waitUntil("the geofences") { form.findViewById<Spinner>(R.id.sp_geofence).let { it.isShown && it.count == 2 } }
        save.performClick()
        assertEquals("Select SMS, email or notification", AppRobot.lastToast())
        form.findViewById<View>(R.id.ch_sms).performClick()
        form.findViewById<EditText>(R.id.ed_mobile).setText("12345")
        save.performClick()
        // Five digits is below the ten-digit minimum.
        assertEquals("Mobile number must be between 10 and 15 digits", AppRobot.lastToast())
        form.findViewById<EditText>(R.id.ed_mobile).setText("9822001101")
        save.performClick()
        // "Hadapsar depot entry" already watches MH12AB1234 for Geofence In
        waitUntil("the duplicate refusal") {
            AppRobot.lastToast() == "MH12AB1234 already has a Geofence In alert (Hadapsar depot entry)"
        }
        // A refused duplicate keeps the form open.
        assertFalse(form.isFinishing)
    }
}
