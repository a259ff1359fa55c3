/*
 * Drives the report screens from MainActivity through AppRobot and checks the rows that come back
 * from the stub server. open() sends a screen id to MainActivity and waits until the matching
 * fragment sits in the container. loaded() then waits for the rows to be laid out, and rows() and
 * row() read the texts of those laid-out child views. pick() and fromYesterday() set ranges in the
 * picker dialogs. Tests also cover the Excel export through the DownloadManager shadow, date
 * formatting for the API under a Thai locale, editing expiry dates, and the sort, search and
 * filter behaviour of the expiry screens.
 */
package welratec.flion

import android.app.DownloadManager
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.flion.AppRobot.app
import welratec.flion.adapter.TravelSummaryAdapter
import welratec.flion.databinding.LayFilterDialogListItemBinding
import welratec.flion.databinding.LayTravelSummaryBinding
import welratec.flion.databinding.LayTripReportBinding
import welratec.flion.extension.getFormatDateTimeForAPI
import welratec.flion.models.ExpiryVehicleItem
import welratec.flion.models.TravelSummaryItem
import welratec.flion.models.VehicleExpiryTokenItem
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.report.distancesummary.DistanceSummaryReport
import welratec.flion.ui.activity.report.stoppage.StoppageSummaryReport
import welratec.flion.ui.activity.report.travel.TravelDetail
import welratec.flion.ui.activity.report.travel.TravelSummary
import welratec.flion.ui.activity.report.trip.TripSummaryReport
import welratec.flion.ui.activity.report.vehicleexpire.VehicleExpire
import welratec.flion.ui.fragments.VehicleExpiryUpdation
import welratec.flion.widget.BaseRecyclerAdapter
import welratec.flion.widget.MySearchViewTable

/** R1-R7: travel, trip, stoppage and distance reports, and the vehicle expiry report and update. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * JUnit runs this before every test, so each test starts from AppRobot's fresh start state.
     */
    @Before
    fun setUp() = AppRobot.start()

    /**
     * The day format used to compare dates shown in rows, such as 05-01-2026.
     */
    private val day = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

    /**
     * Inline with a reified type, so the wait can test `is T` at run time. Returns the fragment
     * once it is in the container.
     */
    private inline fun <reified T : Fragment> open(main: MainActivity, screenId: String): T {
        main.onRecyclerViewItemClick(screenId)
        AppRobot.waitUntil("screen $screenId") { main.supportFragmentManager.findFragmentById(R.id.container) is T }
        return main.supportFragmentManager.findFragmentById(R.id.container) as T
    }

    /**
     * The texts of the laid-out child views only. Rows the list has not laid out are not included.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { AppRobot.texts(list.getChildAt(it)) }

    /**
     * The first laid-out row whose texts include [text]. first() throws NoSuchElementException if
     * there is none.
     */
    private fun row(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { text in AppRobot.texts(it) }

    /**
     * Reads the items from BaseRecyclerAdapter's all list rather than from the views.
     */
    private fun items(list: RecyclerView) = (list.adapter as BaseRecyclerAdapter<*, *>).all

    /** Waits for the rows (the stub's admin has six vehicles, or more once other tests added devices). */
    private fun loaded(list: RecyclerView, count: Int = 0) =
        AppRobot.waitUntil("the rows") { list.adapter!!.itemCount > 0 && (count == 0 || list.adapter!!.itemCount == count) && list.childCount > 0 }

    /**
     * Flattens a view tree in pre-order: the view itself first, then each child's subtree in child
     * order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * The first view of type T in pre-order, or null if there is none.
     */
    private inline fun <reified T : View> find(view: View): T? = views(view).filterIsInstance<T>().firstOrNull()

    private fun daysAgo(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -days) }

    /** Opens the date picker of [button], sets [cal] and confirms. */
    private fun pick(button: View, cal: Calendar) {
        button.performClick()
        val dialog = AppRobot.dialog()
        // Calendar.MONTH is zero-based, as updateDate expects. cal[...] is Kotlin's get operator
        // on Calendar.
        find<DatePicker>(dialog.window!!.decorView)!!.updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        // Some pickers have no TimePicker, so the time is set only when one is found.
        find<TimePicker>(dialog.window!!.decorView)?.apply { hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE] }
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        AppRobot.settle(100)
    }

    /** Sets From to yesterday's midnight and applies, so the whole of the stub's recent positions is in range. */
    private fun fromYesterday(fragment: Fragment) {
        // Yesterday at 00:00. Only the date, hour and minute reach the picker.
        pick(fragment.requireView().findViewById(R.id.btn_from_date), daysAgo(1).apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0) })
        fragment.requireView().findViewById<View>(R.id.btn_apply).performClick()
    }

    private fun menu(main: MainActivity, id: Int) {
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        // Waits because the toolbar item may appear only after the screen builds its menu.
        AppRobot.waitUntil("menu item") { menu.findItem(id) != null }
        // Runs the item's action as if it had been tapped, without opening the menu.
        menu.performIdentifierAction(id, 0)
    }

    @Test
    fun r1TravelSummaryListsEachVehicleAndExportsTheReport() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<TravelSummary>(main, "1228")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        val first = rows(list)[0]
        // The first row starts with the vehicle number and its company.
        assertEquals(listOf("MH12AB1234", "Deccan Freight Lines"), first.take(2))
        assertTrue(LayTravelSummaryBinding.bind(list.getChildAt(0)).tvDistance.text.toString().toDouble() > 0)
        // each status box keeps its own outline colour: no two boxes share one drawable state
        val boxes = LayTravelSummaryBinding.bind(list.getChildAt(0)).run { listOf(rptTvRunning, rptTvIdle, rptTvStop, rptTvInactive) }
        // Collects the constant state of each of the four status boxes' backgrounds. Four distinct
        // states mean no two boxes share one drawable, so tinting one box cannot recolour another.
        assertEquals(4, boxes.map { it.findViewById<View>(R.id.layValue).background.constantState }.toSet().size)

        menu(main, R.id.menu_excel)
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Exactly one download request is queued.
        AppRobot.waitUntil("the download") { downloads.requestCount == 1 }
        // Looks for the request under id 0 or 1 and takes the first one present, so the test does
        // not depend on which id the shadow gave it.
        val uri = (0L..1L).firstNotNullOf { downloads.getRequest(it) }.let { shadowOf(it).uri.toString() }
        // The download URL must point to a travel summary .xls under /reports/.
        assertTrue(uri, uri.contains("/reports/travel_summary_") && uri.endsWith(".xls"))
        assertEquals(app.getString(R.string.download_started_label), AppRobot.lastToast())
    }

    @Test
    fun aTravelSummaryRowReboundToAShorterOdometerShowsItsLeadingZeros() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<TravelSummary>(main, "1228")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        // the first row (MH12AB1234, six digits) is bound again, as a recycled row is, to the car of five digits
        val car = items(list).indexOfFirst { (it as TravelSummaryItem).vehicleNumber == "MH12CD5678" }
        @Suppress("UNCHECKED_CAST")
        val row = list.findViewHolderForAdapterPosition(0) as BaseRecyclerAdapter.MyViewHolder<LayTravelSummaryBinding>
        (list.adapter as TravelSummaryAdapter).onBindViewHolder(row, car)
        val item = items(list)[car] as TravelSummaryItem
        row.binding.run {
            // The seven digit cells, read left to right, must spell the value padded to seven
            // digits. For example, 12345 must read 0012345.
            assertEquals("%07d".format(item.startOdometer), listOf(tvStartValueOne, tvStartValueTwo, tvStartValueThree,
                tvStartValueFour, tvStartValueFive, tvStartValueSix, tvStartValueSeven).joinToString("") { it.text })
            assertEquals("%07d".format(item.endOdometer), listOf(tvEndValueOne, tvEndValueTwo, tvEndValueThree,
                tvEndValueFour, tvEndValueFive, tvEndValueSix, tvEndValueSeven).joinToString("") { it.text })
        }
    }

    @Test
    fun aDateForTheApiKeepsLatinDigitsAndTheGregorianYearOnAThaiDevice() {
        val device = Locale.getDefault()
        // With the "TH" variant, Java's Thai locale defaults to Thai digits and the Buddhist
        // calendar. The API string must still use Latin digits and the Gregorian year.
        Locale.setDefault(Locale("th", "TH", "TH"))
        try {
            // Month 0 is January in GregorianCalendar, so this is 5 January 2026, 14:30:00.
            assertEquals("05-01-2026 14:30:00", GregorianCalendar(2026, 0, 5, 14, 30, 0).getFormatDateTimeForAPI())
        } finally {
            // Restores the device locale even if the assert fails, so later tests keep their
            // locale.
            Locale.setDefault(device)
        }
    }

    @Test
    fun r2ATravelSummaryRowOpensTheVehiclesDays() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<TravelSummary>(main, "1228")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        list.getChildAt(0).performClick()
        // The row click starts an activity; the intent it sent is read back and checked before
        // launching it by hand.
        val intent = AppRobot.nextStarted(main)
        assertEquals(TravelDetail::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("vehicleId", 0))
        val detail = AppRobot.launch<TravelDetail>(intent)
        val days = detail.findViewById<RecyclerView>(R.id.rvTravelDetail)
        // The detail lists exactly one day, today, for this vehicle.
        loaded(days, 1)
        assertEquals("MH12AB1234", detail.supportActionBar!!.title)
        assertEquals(listOf(day.format(Calendar.getInstance().time), "Deccan Freight Lines"), rows(days)[0].take(2))
    }

    @Test
    fun r3TripSummaryCountsTheTripsAndAVehicleOpensThem() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val report = open<TripSummaryReport>(main, "1374")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        // The default range can miss yesterday's positions, so the range is widened before
        // counting.
        fromYesterday(report)
        loaded(list)
        val truck = row(list, "MH12AB1234")
        // The truck's trip count cell reads 3.
        assertTrue(AppRobot.texts(LayTripReportBinding.bind(truck).tvTotalTrips).contains("3"))
        truck.performClick()
        // The trips open in a dialog; its RecyclerView is found anywhere inside it.
        val trips = find<RecyclerView>(AppRobot.dialog().window!!.decorView)!!
        loaded(trips, 3)
        val firstTrip = rows(trips)[0]
        // The first trip runs from the depot to the truck bay.
        assertTrue(firstTrip.toString(), firstTrip.containsAll(listOf("Trip 1", "Hadapsar Depot, Pune", "Kharadi Bypass Truck Bay, Pune")))
    }

    @Test
    fun r4StoppageSummaryCountsTheStopsAndAVehicleOpensThem() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val report = open<StoppageSummaryReport>(main, "1217")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        fromYesterday(report)
        loaded(list)
        // The truck's row sums up its stops: three stops and 31 minutes stopped.
        assertEquals(listOf("MH12AB1234", "Stops: 3 · Stop time: 00:31 hrs"), rows(list)[0])
        list.getChildAt(0).performClick()
        val stops = find<RecyclerView>(AppRobot.dialog().window!!.decorView)!!
        loaded(stops, 3)
        // The first stop's second text gives its length and place.
        assertEquals("00:06 hrs at Hadapsar Depot, Pune", rows(stops)[0][1])
    }

    @Test
    fun r5DistanceSummaryListsEachVehicleByDay() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val report = open<DistanceSummaryReport>(main, "1936")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        fromYesterday(report)
        loaded(list)
        val truck = rows(list).take(2)
        // The truck has two rows, one per day.
        assertEquals(listOf("MH12AB1234", "MH12AB1234"), truck.map { it[0] })
        // The day is the part before ":", and the rows are yesterday then today.
        assertEquals(listOf(day.format(daysAgo(1).time), day.format(Calendar.getInstance().time)), truck.map { it[1].substringBefore(":") })
        // Strips "<day>: " and " km" from each row to get the distance. Together the two days must
        // come to more than 0.
        assertTrue(truck.sumOf { it[1].substringAfter(": ").removeSuffix(" km").toDouble() } > 0)
    }

    @Test
    fun r6TheLicenceWarningsShowListOpensTheExpiryReport() {
        // Logs in as the depot user, whose licences trigger the warning dialog shown after login.
        AppRobot.activate()
        val login = AppRobot.login("depot", "depot@123")
        // The warning's negative button leads on to the expiry report, as the wait below shows.
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_NEGATIVE)
        val main = AppRobot.main(AppRobot.nextStarted(login))
        AppRobot.waitUntil("the expiry report") { main.supportFragmentManager.findFragmentById(R.id.container) is VehicleExpire }
        val list = main.findViewById<RecyclerView>(R.id.rvVehicleList)
        loaded(list, 2)
        // The first row is the expired vehicle and the second the active one.
        assertTrue(rows(list)[0].containsAll(listOf("MH12NP6789", "Expired")))
        assertTrue(rows(list)[1].containsAll(listOf("MH14EF9012", "Active")))
    }

    @Test
    fun r7AnExpiryDateIsUpdatedOnceFromTheEditIcon() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<VehicleExpiryUpdation>(main, "001200")
        val fixTable = main.findViewById<FixTableLayout>(R.id.fixTableLayout)
        // The scrolling rows of the fixed-column table, which row() and loaded() read like any
        // list.
        val table = fixTable.rows
        loaded(table)
        val van = row(table, "MH12JK7890") as ViewGroup
        // scrolled sideways to reach the Edit column, the fixed vehicle column stays where it was
        fun vehicleCell() = IntArray(2).also { van.getChildAt(0).getLocationOnScreen(it) }.toList()
        val before = vehicleCell()
        // Scrolls sideways by the width of the table's first child, far enough to reach the Edit
        // column.
        fixTable.scrollTo(fixTable.getChildAt(0).width, 0)
        AppRobot.settle(100)
        assertTrue(fixTable.scrollX > 0)
        // The vehicle cell has not moved on screen, because that column stays fixed while the rest
        // scrolls.
        assertEquals(before, vehicleCell())
        assertEquals("MH12JK7890", AppRobot.texts(van.getChildAt(0)).single())
        ((van.getChildAt(3) as ViewGroup).getChildAt(1)).performClick()
        val dialog = AppRobot.dialog()
        // A date 200 days ahead, as the new expiry.
        val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 200) }
        find<DatePicker>(dialog.window!!.decorView)!!.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        // The row shows the "date updated" label once the answer has come back.
        AppRobot.waitUntil("the updated row") { AppRobot.texts(row(table, "MH12JK7890")).contains(app.getString(R.string.date_updated)) }
        // The row also shows the new date in day format.
        assertTrue(AppRobot.texts(row(table, "MH12JK7890")).contains(day.format(date.time)))
        assertEquals(app.getString(R.string.update_successfully), AppRobot.lastToast())
    }

    @Test
    fun theRangeMustBeOrderedAndAtMostSevenDaysAndSearchFindsNumberOrCompany() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<TripSummaryReport>(main, "1374")
        // To set to yesterday puts it before From, so Apply is refused with a toast.
        pick(main.findViewById(R.id.btn_to_date), daysAgo(1))
        main.findViewById<View>(R.id.btn_apply).performClick()
        assertEquals(app.getString(R.string.to_date_must_be_grater_then_from_date), AppRobot.lastToast())
        pick(main.findViewById(R.id.btn_to_date), Calendar.getInstance())
        // From eight days back exceeds the seven-day limit.
        pick(main.findViewById(R.id.btn_from_date), daysAgo(8))
        main.findViewById<View>(R.id.btn_apply).performClick()
        assertEquals(app.getString(R.string.date_difference_not_allow_more_then_seven_day), AppRobot.lastToast())

        open<TravelSummary>(main, "1228")
        val list = main.findViewById<RecyclerView>(R.id.rvReport)
        loaded(list)
        val search = main.findViewById<EditText>(R.id.edSearch)
        // A lower-case part of a number still finds MH12AB1234, so the search ignores case.
        search.setText("mh12ab")
        AppRobot.waitUntil("the number found") { list.adapter!!.itemCount == 1 }
        search.setText("Sahyadri")
        // A company name matches that company's three vehicles.
        AppRobot.waitUntil("the company found") { list.adapter!!.itemCount == 3 }
        search.setText("nothing like this")
        // A search that matches nothing shows the no-data view.
        AppRobot.waitUntil("no data") { main.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }
    }

    @Test
    fun theStatusFilterAppliesItsTicksAndCancelKeepsTheEarlierChoice() {
        AppRobot.activate()
        val login = AppRobot.login("depot", "depot@123")
        // The positive button here dismisses the warning and goes on to the main screen. The
        // expiry report is then opened by its screen id.
        AppRobot.click(AppRobot.dialog(), DialogInterface.BUTTON_POSITIVE)
        val main = AppRobot.main(AppRobot.nextStarted(login))
        open<VehicleExpire>(main, "2525")
        val list = main.findViewById<RecyclerView>(R.id.rvVehicleList)
        loaded(list, 2)
        // Opens the filter dialog and taps each label in [taps]. It reads the four ticks after the
        // taps and before pressing [button], and returns those ticks.
        fun filter(vararg taps: String, button: Int = R.id.btnApplyFilter): List<Boolean> {
            menu(main, R.id.menu_filter)
            val dialog = AppRobot.dialog()
            val ticks = dialog.findViewById<RecyclerView>(R.id.rvFilter)
            // Waits until all four status rows are laid out before binding them.
            AppRobot.waitUntil("the statuses") { ticks.childCount == 4 }
            val items = (0 until 4).map { LayFilterDialogListItemBinding.bind(ticks.getChildAt(it)) }
            // Taps the first row whose label matches. A label given twice is tapped twice.
            for (tap in taps) items.first { it.tvValue.text == tap }.btnDialogListItem.performClick()
            AppRobot.settle(100)
            val checked = (0 until 4).map { LayFilterDialogListItemBinding.bind(ticks.getChildAt(it)).chkValue.isChecked }
            dialog.findViewById<View>(button).performClick()
            AppRobot.settle(100)
            return checked
        }
        fun numbers() = items(list).map { (it as ExpiryVehicleItem).vehicleNo }

        // Starting from all ticked, tapping Active leaves these ticks, and applying them keeps
        // only the expired vehicle.
        assertEquals(listOf(false, true, true, false), filter("Active"))
        assertEquals(listOf("MH12NP6789"), numbers())
        // All ticks every status, but Cancel drops that choice: the list is unchanged and the next
        // opening shows the earlier ticks.
        assertEquals(listOf(true, true, true, true), filter("All", button = R.id.btnCancelFilter))
        assertEquals(listOf("MH12NP6789"), numbers())
        assertEquals("the cancelled ticks are gone", listOf(false, true, true, false), filter())
        assertEquals(listOf("MH12NP6789"), numbers())
        // Tapping All twice clears every tick, and applying no statuses leaves an empty list.
        assertEquals(listOf(false, false, false, false), filter("All", "All"))
        assertEquals(emptyList<String>(), numbers())
        // All applied once restores every status before the search.
        filter("All")
        main.findViewById<EditText>(R.id.edSearch).setText("ef90")
        // The search ignores case here too: "ef90" finds MH14EF9012.
        AppRobot.waitUntil("the search") { numbers() == listOf("MH14EF9012") }
    }

    @Test
    fun theExpiryTableSortsByTheTappedColumnSearchesAndFiltersByCompany() {
        val main = AppRobot.mainAs("admin", "admin@123")
        open<VehicleExpiryUpdation>(main, "001200")
        val layout = main.findViewById<FixTableLayout>(R.id.fixTableLayout)
        loaded(layout.rows)
        val six = listOf("MH12AB1234", "MH12CD5678", "MH12GH3456", "MH12JK7890", "MH14EF9012", "MH14LM2345")
        val table = layout.rows.adapter as BaseTableAdapter<*>
        // Keeps only the six known vehicles, since other tests can add devices, and keeps them in
        // the table's order.
        fun vehicles() = (0 until table.itemCount).map { (table.getItemAtPosition(it) as VehicleExpiryTokenItem).vehicle }.filter { it in six }
        fun tapTitle(index: Int) {
            ((layout.headerRow.getChildAt(index) as ViewGroup).getChildAt(0)).performClick()
            AppRobot.settle(100)
        }
        // Sorting by column 1 gives this order of vehicle numbers.
        tapTitle(1)
        assertEquals(listOf("MH12CD5678", "MH12JK7890", "MH14EF9012", "MH14LM2345", "MH12AB1234", "MH12GH3456"), vehicles())
        tapTitle(1)
        assertEquals("a second tap reverses", "MH12GH3456", vehicles()[0])
        // Sorting by column 0 brings back the vehicle-number order.
        tapTitle(0)
        assertEquals(six, vehicles())

        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        AppRobot.waitUntil("the search") { menu.findItem(R.id.menu_search) != null }
        (menu.findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("gh34", false)
        // The search filters the table itself to one row.
        AppRobot.waitUntil("the search") { table.itemCount == 1 && vehicles() == listOf("MH12GH3456") }
        (menu.findItem(R.id.menu_search).actionView as MySearchViewTable).setQuery("", false)

        menu(main, R.id.menu_filter)
        val filter = AppRobot.dialog()
        val company = ArrayList<View>()
        // Finds the filter's Company view by its text.
        filter.window!!.decorView.findViewsWithText(company, app.getString(R.string.company), View.FIND_VIEWS_WITH_TEXT)
        company.first().performClick()
        // Tapping Company opens a second dialog with the list of companies.
        val choice = AppRobot.dialog() as AlertDialog
        fun companies() = (0 until choice.listView.adapter.count).map { choice.listView.adapter.getItem(it).toString() }
        AppRobot.waitUntil("the companies") { "Sahyadri School Transport" in companies() }
        val index = companies().indexOf("Sahyadri School Transport")
        // Picks the school company's item as a tap would.
        choice.listView.performItemClick(choice.listView.getChildAt(index), index, index.toLong())
        // Confirms the company choice first, then the filter dialog, in that order.
        AppRobot.click(choice, DialogInterface.BUTTON_POSITIVE)
        AppRobot.click(filter, DialogInterface.BUTTON_POSITIVE)
        AppRobot.waitUntil("the company's vehicles") { table.itemCount == 3 }
        // Sorted, because only which three vehicles remain is checked, not the table's order.
        assertEquals(listOf("MH12GH3456", "MH12JK7890", "MH14LM2345"), vehicles().sorted())
    }
}
