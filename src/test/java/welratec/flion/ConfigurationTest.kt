/*
 * Robolectric tests that log in against the stub server through AppRobot, then drive the
 * configuration lists, their company, reseller, branch and user forms, the GPS device table and
 * the add-device form. A typical test gets a RecyclerView from open, gets the request intent and
 * the launched form from add, and fills the form with pick, pickInDialog and type. saveInto then
 * saves, hands the form's result back to the main screen, waits for the list to grow by one and
 * searches for the new row. Every wait goes through AppRobot.waitUntil, which idles the main
 * looper until a condition holds or 30 s pass. Each instance keeps a numeric tag that makes
 * created names and ids unique, and setUp and tearDown bracket each test with the
 * real-spinner-selection property.
 */
package welratec.flion

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.report.overview.FixTableLayout
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import welratec.flion.AppRobot.app
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.extra.Constants
import welratec.flion.ui.activity.AddDeviceActivity
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.GpsDeviceOverview
import welratec.flion.ui.fragments.configuration.BranchActivity
import welratec.flion.ui.fragments.configuration.CompanyActivity
import welratec.flion.ui.fragments.configuration.ConfigurationFragment
import welratec.flion.ui.fragments.configuration.ResellerActivity
import welratec.flion.ui.fragments.configuration.UserActivity
import welratec.flion.ui.fragments.dashboard.Dashboard
import welratec.flion.ui.fragments.dashboard.DashboardViewModel
import welratec.flion.widget.MySearchViewTable
import welratec.flion.widget.SearchableSpinner
import java.time.Duration

/** C1-C7: the configuration lists and forms, the GPS device overview and the add-device form. */
@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {
    /**
     * Runs before each test. The property has to be set before any activity builds its spinners.
     * AppRobot.start then resets the app's singletons and Rx schedulers and starts the stub server
     * if this JVM has not started it yet.
     */
    @Before
    fun setUp() {
        // Spinners select as on a device (the listener gets the selected row, after layout), not by
        // Robolectric's shortcut that calls the listener at once with a null view.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        AppRobot.start()
    }

    @After
    fun tearDown() {
        // Clearing the property puts Robolectric's default spinner behaviour back for any later
        // test class in this JVM. Clearing it again after
        // editFormsTakeASelectionThatComesWithoutItsRowView has already cleared it does no harm.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    /** Makes the records a test creates new to the stub even if it already served an earlier run. */
    private val tag = (System.currentTimeMillis() % 9000 + 1000).toString()

    /**
     * Taps the drawer entry for the screen id, then returns the configuration RecyclerView. The
     * tests use 1106 for companies, 1110 for branches, 1251 for resellers and 1824 for users.
     */
    private fun open(main: MainActivity, screenId: String): RecyclerView {
        main.onRecyclerViewItemClick(screenId)
        AppRobot.waitUntil("configuration list $screenId") {
            // The wait checks only the fragment's type, so after a second open it can pass at once
            // while the earlier ConfigurationFragment is still shown.
            main.supportFragmentManager.findFragmentById(R.id.container) is ConfigurationFragment
        }
        return main.findViewById(R.id.rv_configuration)
    }

    /**
     * Reads only the rows that are laid out (childCount, not the adapter's count), so rows
     * scrolled out of view are missing. Hidden text views and blank texts are dropped, so a row
     * showing "Chakan Yard" and an empty subtitle gives ["Chakan Yard"].
     */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).flatMap { AppRobot.texts(list.getChildAt(it)) }

    /**
     * Saves the [form] the list opened with [request], hands its result back and, once the list has reloaded, types
     * the new row's [name] into the search box (as a user looking for it) and waits for it to show alone.
     */
    private fun saveInto(main: MainActivity, request: Intent, form: Activity, list: RecyclerView, name: String) {
        // The count is taken before saving so the reload wait expects exactly one more item: with
        // 5 before, it waits for 6. Any other change to the count makes the wait time out after 30
        // s.
        val before = list.adapter!!.itemCount
        save(form)
        // Must follow save, because returnResult waits for the form to be finishing before it
        // passes the result code and intent on.
        returnResult(main, request, form)
        AppRobot.waitUntil("the list to reload") { list.adapter!!.itemCount == before + 1 }
        // With submit set to false, the query filters the list as typing would.
        main.findViewById<SearchView>(R.id.search_view).setQuery(name, false)
        // Needs the rows to be exactly the one name. This is why tag makes the name unique, and
        // why the row may show no other non-blank text.
        AppRobot.waitUntil("$name listed") { rows(list) == listOf(name) }
    }

    /** Opens the form the list's add button starts; returns the request (for the result) and the form. */
    private fun <T : Activity> add(main: MainActivity, list: RecyclerView): Pair<Intent, T> {
        // The add button is pressed only once the list shows a row, so add on a list that stays
        // empty times out.
        AppRobot.waitUntil("the list") { list.childCount > 0 }
        main.findViewById<View>(R.id.fab_add_config).performClick()
        val request = AppRobot.nextStarted(main)
        // The intent the button started is kept: returnResult needs that very request to match the
        // parent's onActivityResult.
        return request to AppRobot.launch(request)
    }

    /**
     * Casts the adapter to AddDeviceSpinnerAdapter, so it fails with a ClassCastException on any
     * other spinner. The names include entries such as "Select" and "Add new", as the assertions
     * below show.
     */
    private fun names(spinner: Spinner) = (spinner.adapter as AddDeviceSpinnerAdapter).arrayList.map { it.name }

    /** Picks the entry named [name], as a tap in the spinner's list does, and lets the selection reach the screen. */
    private fun pick(activity: Activity, spinnerId: Int, name: String) {
        val spinner = activity.findViewById<Spinner>(spinnerId)
        // Spinner lists arrive from the stub server, so the name is awaited before it is looked
        // up.
        AppRobot.waitUntil("$name in the list") { name in names(spinner) }
        // indexOf takes the first entry with that name. The false argument only turns off the
        // animation.
        spinner.setSelection(names(spinner).indexOf(name), false) // the one-argument form tells the listener twice here
        // The 300 ms let the selection listener, and any request it starts, run before the next
        // step reads the screen.
        AppRobot.settle(300)
    }

    /** Picks through the searchable spinner's own dialog: a tap opens it, a tap on the entry selects and closes. */
    private fun pickInDialog(activity: Activity, spinnerId: Int, name: String) {
        val spinner = activity.findViewById<SearchableSpinner>(spinnerId)
        AppRobot.waitUntil("$name in the list") { name in names(spinner) }
        // A lone ACTION_UP at (0,0), with down and event time 0, is the tap that opens the
        // searchable spinner's dialog.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        AppRobot.waitUntil("the spinner dialog") { spinner.dialog.dialog?.isShowing == true }
        // Takes the first ListView in a depth-first walk of the dialog window's views.
        val list = find<ListView>(spinner.dialog.dialog!!.window!!.decorView)!!
        // Compares adapter items with the name by equals. If no item matches, first throws
        // NoSuchElementException instead of waiting.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // A null row view is passed, so the item click handler must not need the view.
        list.performItemClick(null, position, position.toLong())
        AppRobot.settle(300)
        // Checks that the dialog's choice reached the spinner itself, not only the dialog.
        assertEquals(name, names(spinner)[spinner.selectedItemPosition])
    }

    /**
     * Returns the first view of type T in pre-order (the view itself, then each child's subtree in
     * order), or null if there is none.
     */
    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    /**
     * Unlike AppRobot.texts this keeps hidden views too, so snack also finds a snackbar text that
     * is not shown.
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /**
     * Uses setText, not keystrokes. EditText input filters still apply to the text set, which c6
     * relies on for the password field.
     */
    private fun type(activity: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> activity.findViewById<EditText>(id).setText(text) }

    private fun save(activity: Activity) {
        // Validation toasts are shown during the click, so lastToast can be read right after. The
        // settle lets quick server answers arrive.
        activity.findViewById<View>(R.id.btn_save).performClick()
        AppRobot.settle(300)
    }

    /** Hands the finished [child]'s result to [parent], which started it with [request]. */
    private fun returnResult(parent: Activity, request: Intent, child: Activity) {
        // The result code and intent are read only once the form is finishing, so they are final
        // before the parent receives them.
        AppRobot.waitUntil("the form to close") { child.isFinishing }
        shadowOf(parent).receiveResult(request, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /**
     * Waits for the snackbar [message] that saving [activity] shows; time passes meanwhile, so an earlier snackbar can
     * make way. Now and then a press shows nothing under Robolectric (no snackbar is even queued); then it is pressed again.
     */
    private fun snack(activity: Activity, message: String) {
        // Counts polls across the lambda's calls, so the re-press happens every 20th poll.
        var polls = 0
        AppRobot.waitUntil(message) {
            // Each poll moves the looper clock on 500 ms, so snackbar timeouts run in looper time.
            // Twenty polls are 10 s of it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Presses save again after every 20 polls, when no snackbar with the message has
            // appeared.
            if (++polls % 20 == 0) activity.findViewById<View>(R.id.btn_save).performClick()
            // Matches the Material snackbar's text view id and the exact message text, so an
            // earlier snackbar with other text does not count.
            all(activity.window.decorView).any { it.id == com.google.android.material.R.id.snackbar_text && (it as TextView).text.toString() == message }
        }
    }

    private fun toolbarMenu(main: MainActivity) = main.findViewById<Toolbar>(R.id.toolbar).menu

    private fun gpsDevices(main: MainActivity): List<List<String>> {
        // The device table is read only once the GPS overview fragment holds the container.
        AppRobot.waitUntil("GPS devices") { main.supportFragmentManager.findFragmentById(R.id.container) is GpsDeviceOverview }
        // Each table row becomes its shown texts in column order: vehicle number, name, IMEI, SIM,
        // company, branch, as the c6 assertion lists them.
        val rows = main.findViewById<FixTableLayout>(R.id.fixTableLayout).rows
        return (0 until rows.childCount).map { AppRobot.texts(rows.getChildAt(it)) }
    }

    @Test
    fun c1ListsShowWhatTheStubHoldsForTheUserWithSearch() {
        // As admin, each configuration list shows a known entry, the company list is limited to
        // the admin's reseller, and search narrows it.
        val main = AppRobot.mainAs("admin", "admin@123")
        val expected = mapOf("1106" to "Deccan Freight Lines", "1110" to "Chakan Yard", "1251" to "Northwind Telematics",
            "1824" to "Chakan Yard Supervisor")
        // Iterates the map in insertion order, one screen per entry, and waits for that screen's
        // known entry.
        for ((screen, name) in expected) {
            val list = open(main, screen)
            AppRobot.waitUntil("$name listed") { name in rows(list) }
        }
        val list = open(main, "1106")
        AppRobot.waitUntil("companies") { "Sahyadri School Transport" in rows(list) }
        // Kutch Salt Carriers belongs to Harbor Fleet Services (see the add-device cascade test),
        // so its absence shows the company list is scoped to the user's reseller.
        assertFalse("another reseller's company", rows(list).contains("Kutch Salt Carriers"))
        main.findViewById<SearchView>(R.id.search_view).setQuery("sahy", false)
        // The lowercase "sahy" finds "Sahyadri School Transport", so the filter ignores case, and
        // it leaves a single row.
        AppRobot.waitUntil("search") { rows(list) == listOf("Sahyadri School Transport") }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.fab_add_config).visibility)
    }

    @Test
    fun c2CompanyFormAddsACompanyThatTheListShowsAndEditsIt() {
        // Adds a company, then reopens it and checks the saved state, reseller and contact.
        val main = AppRobot.mainAs("admin", "admin@123")
        val list = open(main, "1106")
        val (request, form) = add<CompanyActivity>(main, list)
        // The reseller panel is shown for admin in the company form.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.panel_reseller).visibility)
        // the first reseller is chosen once its list is laid out; the save checks read it first
        AppRobot.waitUntil("the reseller") { form.findViewById<Spinner>(R.id.spReseller).selectedItemPosition >= 0 }
        // Karnataka is picked before typing, so the state list has loaded before save reads it.
        pick(form, R.id.spState, "Karnataka")
        type(form, R.id.ed_name to "Malnad Agro Haulers $tag", R.id.ed_contact_person to "Kiran Hegde",
            R.id.ed_helpdesk_telephone to "08262230011", R.id.ed_city to "Chikmagalur")
        saveInto(main, request, form, list, "Malnad Agro Haulers $tag")

        // a row opens the form in edit mode with what was saved
        list.getChildAt(0).performClick()
        // After saveInto's search only the new row is laid out, so child 0 is the saved company.
        val edit = AppRobot.launch<CompanyActivity>(AppRobot.nextStarted(main))
        val state = edit.findViewById<Spinner>(R.id.spState)
        // The saved state shows only after the edit form's own state request answers, hence the
        // wait rather than an assertion.
        AppRobot.waitUntil("the saved state") { names(state).getOrNull(state.selectedItemPosition) == "Karnataka" }
        assertEquals("Northwind Telematics", edit.findViewById<TextView>(R.id.tv_reseller).text.toString())
        assertEquals("Kiran Hegde", edit.findViewById<EditText>(R.id.ed_contact_person).text.toString())
    }

    @Test
    fun c3ResellerFormAddsAResellerThatTheListShows() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // 1251 is the reseller list.
        val list = open(main, "1251")
        val (request, form) = add<ResellerActivity>(main, list)
        // the first country's states load first; a later answer would replace the chosen country's
        AppRobot.waitUntil("the first country's states") { names(form.findViewById(R.id.spState)).isNotEmpty() }
        // The country is picked only after the first country's states have come in, so no late
        // answer replaces the chosen country's states.
        pick(form, R.id.spCountry, "United Arab Emirates")
        // pick waits until Dubai is among the states, that is, until the chosen country's states
        // have loaded.
        pick(form, R.id.spState, "Dubai")
        type(form, R.id.ed_name to "Gulf Track Partners $tag", R.id.ed_contact_person to "Sara Khan",
            R.id.ed_helpdesk_telephone to "+97142223344", R.id.ed_helpdesk_email to "help@gulftrack.example")
        saveInto(main, request, form, list, "Gulf Track Partners $tag")
    }

    @Test
    fun c4BranchFormAddsABranchOfACompanyThatTheListShows() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // 1110 is the branch list.
        val list = open(main, "1110")
        val (request, form) = add<BranchActivity>(main, list)
        // The company is chosen before the state, as the form lists them.
        pick(form, R.id.spCompany, "Sahyadri School Transport")
        pick(form, R.id.spState, "Maharashtra")
        type(form, R.id.ed_name to "Baner Bus Depot $tag", R.id.ed_contact_person to "Vikas Rao", R.id.ed_helpdesk_telephone to "02027291100")
        saveInto(main, request, form, list, "Baner Bus Depot $tag")
        list.getChildAt(0).performClick()
        val edit = AppRobot.launch<BranchActivity>(AppRobot.nextStarted(main))
        // The edit form shows the branch's company in a text view rather than a spinner.
        assertEquals("Sahyadri School Transport", edit.findViewById<TextView>(R.id.tv_company).text.toString())
        assertEquals("Vikas Rao", edit.findViewById<EditText>(R.id.ed_contact_person).text.toString())
        // the form's last request (its country's states) answers in this test, not in the next one's looper
        val state = edit.findViewById<Spinner>(R.id.spState)
        AppRobot.waitUntil("the saved state") { names(state).getOrNull(state.selectedItemPosition) == "Maharashtra" }
    }

    @Test
    fun c5UserFormAddsAUserThatTheListShows() {
        val main = AppRobot.mainAs("admin", "admin@123")
        // 1824 is the user list.
        val list = open(main, "1824")
        val (request, form) = add<UserActivity>(main, list)
        pick(form, R.id.spCompany, "Deccan Freight Lines")
        pick(form, R.id.spUserGroup, "Company User")
        pick(form, R.id.spTimeZone, "(GMT+04:00) Asia/Dubai")
        // The login id carries tag so the stub does not refuse it as taken on a later run.
        type(form, R.id.ed_name to "Yard Night Shift $tag", R.id.ed_login_id to "night$tag", R.id.ed_password to "night@123",
            R.id.ed_retype_password to "night@123", R.id.ed_email to "night@deccan.example", R.id.ed_mobile_number to "9822001199")
        saveInto(main, request, form, list, "Yard Night Shift $tag")
    }

    @Test
    fun c6GpsDevicesAreListedWithSearchAndTheAddActionOpensTheDeviceForm() {
        // As admin, the GPS device table lists known vehicles, search narrows them, and the add
        // action opens the device form.
        val main = AppRobot.mainAs("admin", "admin@123")
        // 2065 is the GPS device overview.
        main.onRecyclerViewItemClick("2065")
        AppRobot.waitUntil("the devices") { gpsDevices(main).any { it.firstOrNull() == "MH12AB1234" } }
        assertEquals(listOf("MH12AB1234", "Tata Prima 01", "358480081523401", "9822001101", "Deccan Freight Lines", "Hadapsar Depot"),
            gpsDevices(main).first { it[0] == "MH12AB1234" }.take(6))
        // The toolbar menu is built after the table, so the menu items are awaited before use.
        AppRobot.waitUntil("the menu") { toolbarMenu(main).findItem(R.id.menu_add) != null }
        (toolbarMenu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("MH14", false)
        // "MH14" leaves exactly two vehicles, in this order.
        AppRobot.waitUntil("search") { gpsDevices(main).map { it[0] } == listOf("MH14EF9012", "MH14LM2345") }
        assertTrue(toolbarMenu(main).findItem(R.id.menu_add).isVisible)
        // clickMenuItem sends the add item to the activity as a tap on the menu would.
        shadowOf(main).clickMenuItem(R.id.menu_add)
        val form = AppRobot.launch<AddDeviceActivity>(AppRobot.nextStarted(main))

        // a reseller user adds in its own reseller: no reseller picker, its companies after "Add new"
        AppRobot.waitUntil("the companies") { "Sahyadri School Transport" in names(form.findViewById(R.id.sp_company)) }
        // A reseller's user sees no reseller picker.
        assertEquals(View.GONE, form.findViewById<View>(R.id.panel_reseller).visibility)
        // The first two entries are the placeholder and the add action, then the reseller's own
        // companies.
        assertEquals(listOf("Select", "Add new", "Deccan Freight Lines"), names(form.findViewById(R.id.sp_company)).take(3))
        assertFalse("another reseller's company", "Kutch Salt Carriers" in names(form.findViewById(R.id.sp_company)))

        // a pasted password loses each character the field refuses, wherever it stands
        type(form, R.id.ed_password to "co&ld@1'23")
        // Traced: "co&ld@1'23" without its '&' and "'" is "cold@123". The '@' and the digits stay,
        // so the filter drops only some symbols.
        assertEquals("cold@123", form.findViewById<EditText>(R.id.ed_password).text.toString())
    }

    @Test
    fun c7AddDeviceWithANewCompanyBranchAndUserIsListedAfterTheTokenMessage() {
        // the platform user (root), so that the vehicles of the users other tests count stay as they are
        val main = AppRobot.mainAs("root", "root@123")
        main.onRecyclerViewItemClick("2065")
        AppRobot.waitUntil("the menu") { gpsDevices(main).isNotEmpty() && toolbarMenu(main).findItem(R.id.menu_add) != null }
        shadowOf(main).clickMenuItem(R.id.menu_add)
        val request = AppRobot.nextStarted(main)
        val form = AppRobot.launch<AddDeviceActivity>(request)

        // Root picks the reseller through the searchable spinner's dialog. Its companies are then
        // awaited before "Add new" can be chosen.
        pickInDialog(form, R.id.sp_reseller, "Northwind Telematics")
        AppRobot.waitUntil("the reseller's companies") { "Sahyadri School Transport" in names(form.findViewById(R.id.sp_company)) }
        pickInDialog(form, R.id.sp_company, "Add new")
        // Choosing "Add new" as company shows the new-company fields.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.panel_company_name).visibility)
        type(form, R.id.ed_company to "Coastal Cold Chain $tag", R.id.ed_contact_person to "Rohan Shetty",
            R.id.ed_help_desk_telephone_no to "+918242440055", R.id.ed_token to "3")
        pick(form, R.id.sp_branch, "Add new")
        // With a new branch, the form fills in the branch name from the new company's name, which
        // is then typed over.
        assertEquals("Coastal Cold Chain $tag", form.findViewById<EditText>(R.id.ed_branch).text.toString())
        type(form, R.id.ed_branch to "Mangalore Port Yard $tag")
        pick(form, R.id.sp_user, "Add new")
        type(form, R.id.ed_login_id to "coastal$tag", R.id.ed_password to "cold@123", R.id.ed_retype_password to "cold@123",
            R.id.ed_email to "ops@coastal.example", R.id.ed_mobile_number to "9845012345")
        // The user group is picked only after the vehicle model list exists, so the index
        // comparison two steps below can be made.
        pick(form, R.id.sp_user_group, "Platform Admin")
        type(form, R.id.ed_vehicle_number to "KA19AB$tag", R.id.ed_vehicle_name to "Reefer 1", R.id.ed_sim_number to "9845099001",
            R.id.ed_imei_number to "35848008152$tag")
        pick(form, R.id.sp_vehicle_model, "Tata Prima 4028")
        // the group's position lies past the end of the vehicle-model list: the save checks read the group from its own list
        assertTrue(names(form.findViewById(R.id.sp_user_group)).indexOf("Platform Admin") >= names(form.findViewById(R.id.sp_vehicle_model)).size)

        // the device model's ports open in the sheet; one port is allocated and the sheet closed
        pick(form, R.id.sp_device_model, "Teltonika FMB920")
        val sheet = form.findViewById<ViewGroup>(R.id.view_port_specification)
        // Picking a device model opens the port sheet on its own, so the test waits for the
        // expanded state.
        AppRobot.waitUntil("the port sheet") { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED }
        val ports = form.findViewById<RecyclerView>(R.id.rv_port_allocation)
        // Three laid-out rows are three ports. Each row's spinner also shows "Select", which the
        // filter below drops.
        AppRobot.waitUntil("the ports") { ports.childCount == 3 }
        assertEquals(listOf("Ignition (Digital input)", "AC (Digital input)", "Fuel (Analog input)"), rows(ports).filter { it != "Select" })
        // The one-argument setSelection on the first port's spinner, then a settle, lets the
        // selection listener run.
        find<Spinner>(ports.getChildAt(0))!!.setSelection(1)
        AppRobot.settle(300)
        // Confirming the allocation closes the sheet, and the button label counts the allocated
        // ports in brackets.
        form.findViewById<View>(R.id.img_select_port).performClick()
        AppRobot.settle(300)
        assertEquals(app.getString(R.string.port_specification) + "(1)", form.findViewById<TextView>(R.id.btn_port_allocation).text.toString())

        // the licence expiry date from the date picker, shown in the user's format
        form.findViewById<CheckBox>(R.id.ch_vehicle_licence).isChecked = true
        // The expiry field opens a DatePickerDialog, which AppRobot.dialog finds because it is an
        // AlertDialog subclass.
        form.findViewById<View>(R.id.ed_expire_date).performClick()
        val picker = AppRobot.dialog() as DatePickerDialog
        // DatePicker months start at 0, so 0 is January. The field shows it as day-month-year:
        // 15-01-2031.
        picker.updateDate(2031, 0, 15)
        AppRobot.click(picker, DialogInterface.BUTTON_POSITIVE)
        AppRobot.settle(200)
        assertEquals("15-01-2031", form.findViewById<EditText>(R.id.ed_expire_date).text.toString())

        save(form)
        // Saving shows a dialog whose message states the tokens: with 3 tokens created, one goes
        // to this device and 2 remain.
        val tokens = AppRobot.dialog()
        AppRobot.waitUntil("the token message") {
            AppRobot.texts(tokens.window!!.decorView).contains("Company Coastal Cold Chain $tag was created with 3 token(s); 2 left after this device.")
        }
        AppRobot.click(tokens, DialogInterface.BUTTON_POSITIVE)
        // The dialog's positive button lets the form finish with its result, which returnResult
        // then passes to the main screen.
        returnResult(main, request, form)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The device table reloads after the result, so the search item is awaited before it is
        // used.
        AppRobot.waitUntil("the menu") { toolbarMenu(main).findItem(R.id.menu_search) != null }
        (toolbarMenu(main).findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("KA19AB$tag", false)
        AppRobot.waitUntil("the new device listed") { gpsDevices(main).any { it[0] == "KA19AB$tag" } }
        // The seventh column shows the expiry date as 2031-01-15, while the form showed
        // 15-01-2031.
        assertEquals(listOf("KA19AB$tag", "Reefer 1", "35848008152$tag", "9845099001", "Coastal Cold Chain $tag", "Mangalore Port Yard $tag", "2031-01-15"),
            gpsDevices(main).first { it[0] == "KA19AB$tag" })
    }

    @Test
    fun formChecksComeInTheirOrderAndTheServerRefusesATakenName() {
        // Steps through the company form's local checks, then the server's duplicate-name refusal,
        // then the user form's checks.
        val main = AppRobot.mainAs("admin", "admin@123")
        val companies = open(main, "1106")
        val (_, company) = add<CompanyActivity>(main, companies)
        // Both the states and a chosen reseller are needed before save, as the first save reads
        // them.
        AppRobot.waitUntil("the states and the reseller") {
            names(company.findViewById(R.id.spState)).isNotEmpty() && company.findViewById<Spinner>(R.id.spReseller).selectedItemPosition >= 0
        }
        val steps = listOf(R.id.ed_name to "Deccan Freight Lines", R.id.ed_contact_person to "Anil", R.id.ed_helpdesk_telephone to "12345")
        val messages = listOf("Please enter name.", "Please enter contact name.", "Please enter helpdesk telephone number.",
            "Please enter valid helpdesk telephone number.")
        for (i in messages.indices) {
            // Trace: save 0 has empty fields and gives "Please enter name."; save 1 after typing
            // the name gives the contact message; save 2 after typing the contact gives the
            // telephone message; save 3 after "12345" gives the invalid-number message.
            if (i > 0) type(company, steps[i - 1])
            save(company)
            assertEquals(messages[i], AppRobot.lastToast())
        }
        // Six digits pass the local check, so this save reaches the server.
        type(company, R.id.ed_helpdesk_telephone to "123456")
        save(company)
        // The name is an existing company's, so the server refuses it and the app shows its
        // generic server-error string.
        AppRobot.waitUntil("the server's refusal") { AppRobot.lastToast() == app.getString(R.string.oops_something_wrong_server) }
        // After a refusal the form stays open.
        assertFalse(company.isFinishing)

        val users = open(main, "1824")
        val (_, user) = add<UserActivity>(main, users)
        pick(user, R.id.spCompany, "Deccan Freight Lines")
        // Fields are filled so each save fails on one later check: the passwords differ, then the
        // email is refused, then no user group is picked.
        type(user, R.id.ed_name to "Second Shift", R.id.ed_login_id to "depot", R.id.ed_password to "a1", R.id.ed_retype_password to "a2",
            R.id.ed_email to "shift@deccan")
        save(user)
        assertEquals(app.getString(R.string.enter_retype_password_does_not_match), AppRobot.lastToast())
        type(user, R.id.ed_retype_password to "a1")
        save(user)
        assertEquals(app.getString(R.string.enter_valid_email), AppRobot.lastToast())
        type(user, R.id.ed_email to "shift@deccan.example")
        save(user)
        assertEquals(app.getString(R.string.select_user_group), AppRobot.lastToast())
        pick(user, R.id.spUserGroup, "Company User")
        save(user)
        // The login id "depot" already exists at the stub, so its refusal text is shown as the
        // toast.
        AppRobot.waitUntil("the server's refusal") { AppRobot.lastToast() == "Login id depot is already taken" }
    }

    @Test
    fun rightsWithoutEditHideTheAddButtonsAndSave() {
        // viewer has no edit right: the add button is gone and the form opens without save.
        val main = AppRobot.mainAs("viewer", "viewer@123")
        val list = open(main, "1106")
        AppRobot.waitUntil("companies") { "Deccan Freight Lines" in rows(list) }
        assertEquals(View.GONE, main.findViewById<View>(R.id.fab_add_config).visibility)
        // The row is found by its index among the laid-out rows' texts, so each row must show one
        // text.
        list.getChildAt(rows(list).indexOf("Deccan Freight Lines")).performClick()
        val form = AppRobot.launch<CompanyActivity>(AppRobot.nextStarted(main))
        assertEquals("Deccan Freight Lines", form.findViewById<EditText>(R.id.ed_name).text.toString())
        assertEquals(View.GONE, form.findViewById<View>(R.id.panel_save).visibility)
        AppRobot.waitUntil("the form's states") { names(form.findViewById(R.id.spState)).isNotEmpty() } // its last request, as in c4

        main.onRecyclerViewItemClick("2065")
        AppRobot.waitUntil("the menu") { gpsDevices(main).isNotEmpty() && toolbarMenu(main).findItem(R.id.menu_add) != null }
        // The add item exists in the device menu but is hidden.
        assertFalse(toolbarMenu(main).findItem(R.id.menu_add).isVisible)
    }

    @Test
    fun theCompanyFormTakesTheRightsOfTheScreenItIsOpenedFor() {
        // ops may change branches (1110) but has no company screen (1106)
        AppRobot.opsMain()
        // The form gets screen id 1110 in its extra. The save panel shows because the form takes
        // its rights from that screen id, not from the company screen.
        val form = AppRobot.launch<CompanyActivity>(Intent(app, CompanyActivity::class.java).putExtra(Constants.SCREEN_ID, "1110"))
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.panel_save).visibility)
        AppRobot.waitUntil("the form's states") { names(form.findViewById(R.id.spState)).isNotEmpty() } // its last request, as in c4
    }

    @Test
    fun editFormsTakeASelectionThatComesWithoutItsRowView() {
        // Robolectric's one-argument setSelection, which shows the saved country and state, tells the listener at once
        // with no row view, as the framework may before a spinner is laid out
        System.clearProperty("robolectric.useRealSpinnerSelection")
        val main = AppRobot.mainAs("admin", "admin@123")
        for ((screen, name) in listOf("1106" to "Deccan Freight Lines", "1251" to "Northwind Telematics")) {
            val list = open(main, screen)
            AppRobot.waitUntil("$name listed") { name in rows(list) }
            list.getChildAt(rows(list).indexOf(name)).performClick()
            // Opened as a plain Activity because the loop covers both company and reseller forms.
            val form = AppRobot.launch<Activity>(AppRobot.nextStarted(main))
            val state = form.findViewById<Spinner>(R.id.spState)
            AppRobot.waitUntil("the saved state") { names(state).getOrNull(state.selectedItemPosition) == "Maharashtra" }
            // The extra 500 ms let late answers arrive, so a toast they show is still seen.
            AppRobot.settle(500)
            // A null latest toast means no toast at all was shown in this test.
            assertNull("no error toast", AppRobot.lastToast())
        }
    }

    @Test
    fun aListTheSystemMakesAgainOnARotationDoesNotStopTheApp() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open(main, "1110")
        // what reaches Rx's error handler (an answer to a list gone) ends the app on a device
        val errors = ArrayList<Throwable>()
        // Collects what reaches Rx's global error handler instead of letting it end the run.
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            // the fragment manager makes the shown list again through its no-argument constructor; the start screen replaces it
            main.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            // recreate makes a new MainActivity inside the same ActivityController. The shadow's
            // private controller field is read to get that new instance.
            val again = (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
                .get(shadowOf(main)) as ActivityController<*>).get() as MainActivity
            val dashboard = again.supportFragmentManager.findFragmentById(R.id.container)
            // The new instance shows the dashboard, not the recreated configuration list.
            assertTrue(again !== main && dashboard is Dashboard)
            // the start screen's answers and their animations end in this test, as AppRobot.main lets them
            AppRobot.waitUntil("the dashboard's answer") { ViewModelProvider(dashboard!!)[DashboardViewModel::class.java].mDashboardData.value != null }
            AppRobot.settle(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        } finally {
            // Put back in finally, so a failed assertion does not leave the collecting handler for
            // later tests.
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(listOf<Throwable>(), errors)
        // Only a dialog whose class is exactly Dialog counts as a loading spinner. Alert dialogs
        // are subclasses and are ignored.
        assertTrue("no loading spinner left", ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == Dialog::class.java })
    }

    @Test
    fun addDeviceCascadesFromTheResellerAndChecksBeforeTheServerRefusesATakenImei() {
        // Root picks Harbor Fleet Services and the lists cascade from it. The snackbar checks then
        // come in order, and the server refuses an IMEI already registered.
        val form = rootsDeviceForm()

        // a platform user picks the reseller first: its companies, device models and themes follow
        AppRobot.waitUntil("the reseller picker") { form.findViewById<View>(R.id.panel_reseller).visibility == View.VISIBLE }
        pickInDialog(form, R.id.sp_reseller, "Harbor Fleet Services")
        AppRobot.waitUntil("Harbor's lists") { names(form.findViewById(R.id.sp_company)).contains("Kutch Salt Carriers") }
        assertEquals(listOf("Select", "Add new", "Kutch Salt Carriers"), names(form.findViewById(R.id.sp_company)))
        AppRobot.waitUntil("Harbor's device models") { names(form.findViewById(R.id.sp_device_model)) == listOf("Select", "Teltonika FMB920", "Queclink GV300") }
        AppRobot.waitUntil("Harbor's themes") { names(form.findViewById(R.id.sp_theme)) == listOf("Harbor Teal") }

        // Kept for a press without settle, so the synchronous expiry-date toast is read right
        // away.
        val saveButton = form.findViewById<View>(R.id.btn_save)
        save(form)
        // Missing company, branch, vehicle number and device model are each reported by snackbar,
        // in that order, one per save.
        snack(form, app.getString(R.string.select_company))
        pick(form, R.id.sp_company, "Kutch Salt Carriers")
        AppRobot.waitUntil("its branches") { names(form.findViewById(R.id.sp_branch)) == listOf("Select", "Add new", "Gandhidham Yard") }
        save(form)
        snack(form, app.getString(R.string.select_branch))
        pick(form, R.id.sp_branch, "Gandhidham Yard")
        pick(form, R.id.sp_user, "harbor")
        save(form)
        snack(form, app.getString(R.string.enter_vehicle_number))
        type(form, R.id.ed_vehicle_number to "GJ12ZZ0001", R.id.ed_vehicle_name to "Salt Tipper", R.id.ed_sim_number to "9825000001",
            R.id.ed_imei_number to "358480081523401")
        pick(form, R.id.sp_vehicle_model, "Tata Prima 4028")
        save(form)
        snack(form, app.getString(R.string.select_device_model))
        pick(form, R.id.sp_device_model, "Queclink GV300")
        // The port sheet is confirmed with no port allocated, so save passes that step.
        form.findViewById<View>(R.id.img_select_port).performClick()
        form.findViewById<CheckBox>(R.id.ch_vehicle_licence).isChecked = true
        saveButton.performClick()
        // A checked licence with no expiry date is refused by toast rather than snackbar.
        assertEquals(app.getString(R.string.select_expire_date), AppRobot.lastToast())
        form.findViewById<CheckBox>(R.id.ch_vehicle_licence).isChecked = false
        save(form)
        // 358480081523401 is the IMEI listed for MH12AB1234 in c6, so the server reports it as
        // already registered.
        AppRobot.waitUntil("the server's refusal") { AppRobot.lastToast() == "A device with IMEI 358480081523401 is already registered" }
        // After the refusal the form stays open.
        assertFalse(form.isFinishing)
    }

    /** The platform user's add-device form, opened by the GPS device list's add action. */
    private fun rootsDeviceForm(): AddDeviceActivity {
        val main = AppRobot.mainAs("root", "root@123")
        main.onRecyclerViewItemClick("2065")
        AppRobot.waitUntil("the menu") { gpsDevices(main).isNotEmpty() && toolbarMenu(main).findItem(R.id.menu_add) != null }
        shadowOf(main).clickMenuItem(R.id.menu_add)
        // The generic launch infers AddDeviceActivity from the return type.
        return AppRobot.launch(AppRobot.nextStarted(main))
    }

    @Test
    fun anotherCompanyListsItsUsersOfEveryBranchAfterABranchOfTheFirstWasPicked() {
        val form = rootsDeviceForm()
        // The reseller and company are picked by dialog, the branch by plain pick.
        pickInDialog(form, R.id.sp_reseller, "Northwind Telematics")
        pickInDialog(form, R.id.sp_company, "Sahyadri School Transport")
        pick(form, R.id.sp_branch, "Kothrud Garage")
        // The company is changed after a branch of the first company was picked.
        pickInDialog(form, R.id.sp_company, "Deccan Freight Lines")
        // depot works at a Deccan branch: the Sahyadri branch picked before does not narrow Deccan's users
        AppRobot.waitUntil("Deccan's users") { names(form.findViewById(R.id.sp_user)).containsAll(listOf("depot", "ops", "suspended")) }
    }

    @Test
    fun aCompanyAdminsDeviceFormGetsItsCompanysUsersAndTheUserGroups() {
        // Logs in as ops, answering the licence warning, as a company admin of Deccan.
        AppRobot.opsMain()
        // the stub's company admins lack the device list's right, so the form is opened as that list opens it
        val form = AppRobot.launch<AddDeviceActivity>(Intent(app, AddDeviceActivity::class.java))
        AppRobot.waitUntil("Deccan's users") { "depot" in names(form.findViewById(R.id.sp_user)) }
        // "Add new" as user brings the user group list, which must hold both company groups.
        pick(form, R.id.sp_user, "Add new")
        AppRobot.waitUntil("the user groups") { names(form.findViewById(R.id.sp_user_group)).containsAll(listOf("Company Admin", "Company User")) }
    }
}
