/*
 * Exercises SingleVehicleActivity's live map, its bottom-sheet tabs, ShareLocationActivity and the
 * floating follow window under Robolectric on a tall screen. liveMap logs in and waits for the
 * geofences that MainActivity stores in preferences. It then opens the vehicle list from the
 * drawer, taps the row for the wanted number, launches the intent that the tap starts and waits
 * for the first tooltip. Every map opened this way is kept in maps. started, choose and confirm
 * handle the intents and dialogs the screens produce, and they drain the started-activity queue as
 * they go.
 */
package welratec.flion

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import welratec.flion.AppRobot.app
import welratec.flion.extra.Constants
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.VTSApplication
import welratec.flion.models.LiveTrackingModel
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.fragments.VehicleList
import welratec.flion.ui.fragments.tracking.ShareLocationActivity
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.ui.fragments.tracking.TooltipLiveFragment
import welratec.flion.ui.fragments.tracking.TooltipSensorFragment
import welratec.flion.ui.fragments.tracking.TooltipSummaryFragment
import welratec.flion.ui.fragments.tracking.TooltipUtrackSensorFragment
import welratec.flion.widget.TooltipRow
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** M1-M4: the single vehicle live map, its tooltip tabs, location sharing and the follow window (OSM map). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class LiveMapTest {
    /**
     * Filled by liveMap and by the tests that launch SingleVehicleActivity themselves; tearDown
     * stops only the maps listed here.
     */
    private val maps = ArrayList<SingleVehicleActivity>()

    @Before
    fun setUp() = AppRobot.start()

    /** Stops what polls on its own (the maps' timers and the follow window), as leaving the screens would. */
    @After
    fun tearDown() {
        // Clearing the view model store calls each view model's onCleared, which ends the work
        // they hold, as leaving the activity would.
        maps.forEach { it.stopSmoothTimer(); it.viewModelStore.clear() }
        // getPopUpWindow may be null when the test never opened the window; the safe call then
        // skips terminate.
        VTSApplication.getInstance().getPopUpWindow()?.terminate()
    }

    private val helper get() = SessionHelper.getInstance(app)
    /**
     * The !! throws when no window exists. Only the m4 tests read it, and they open the window
     * from the menu first.
     */
    private val popup get() = VTSApplication.getInstance().getPopUpWindow()!!

    /** Logs in as admin and opens [number]'s live map as the vehicle list's row tap does (tracking24). */
    private fun liveMap(number: String, main: MainActivity = AppRobot.mainAs("admin", "admin@123")): SingleVehicleActivity {
        // The geofences that MainActivity stores under geofenceData must exist before the map
        // opens. m1 relies on this when it counts three fence polygons.
        AppRobot.waitUntil("the stored geofences") {
            app.getSharedPreferences("smStartGpsVTS", 0).getString("geofenceData", null) != null
        }
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        AppRobot.settle(100)
        // The third drawer row (index 2) opens VehicleList. The wait below confirms this by the
        // fragment type and by admin's six rows.
        main.findViewById<RecyclerView>(R.id.rvDrawer).getChildAt(2).performClick()
        var list: VehicleList? = null
        AppRobot.waitUntil("the vehicle list") {
            list = main.supportFragmentManager.findFragmentById(R.id.container) as? VehicleList
            list?.adapter?.itemCount == 6
        }
        val rv = list!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        AppRobot.settle(100)
        // The row is found by vehicleNumber in the adapter's full list. The settle before it lets
        // the RecyclerView bind that row's view holder.
        rv.findViewHolderForAdapterPosition(list!!.adapter!!.all.indexOfFirst { it.vehicleNumber == number })!!.itemView.performClick()
        // The row tap only records the start intent. AppRobot.launch builds the activity from that
        // intent, and the map is added to maps for tearDown.
        val map = AppRobot.launch<SingleVehicleActivity>(AppRobot.nextStarted(main)).also { maps.add(it) }
        // A marker plus a non-empty location text show that the first tooltip reply has been
        // applied.
        AppRobot.waitUntil("the first tooltip") { map.marker != null && map.binding.bottomSheetSingleVehicleToolTip.tvLocation.text.toString() != "" }
        return map
    }

    private fun sheetText(map: Activity, id: Int) = map.findViewById<TextView>(id).text.toString()
    /**
     * The cast holds because these tests run on the OSM map, so marker is an osmdroid Marker.
     */
    private fun marker(map: SingleVehicleActivity) = map.marker as Marker
    /**
     * toList copies the overlays, so a snapshot does not change when the map later adds or removes
     * layers.
     */
    private fun overlays(map: SingleVehicleActivity) = map.mOsmMap.overlays.toList()
    private fun tab(map: SingleVehicleActivity, position: Int) {
        map.binding.bottomSheetSingleVehicleToolTip.tabLayout.getTabAt(position)!!.select()
        // Gives the tab's fragment transaction time to run before the test reads its views.
        AppRobot.settle(300)
    }

    private fun fragmentText(map: SingleVehicleActivity) = AppRobot.texts(map.findViewById(R.id.frameLayout))

    /** Waits for [from] to start an activity that [what] accepts, passing over others. */
    private fun started(from: Activity, what: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        AppRobot.waitUntil("a start from ${from.javaClass.simpleName}") {
            // generateSequence pulls Robolectric's queued start intents until nextStartedActivity
            // gives null, and firstOrNull stops at the first match. Intents passed over on the way
            // are consumed and are not seen again.
            found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull(what)
            found != null
        }
        return found!!
    }

    /** Picks [position] in a single-choice dialog and confirms. */
    private fun choose(dialog: android.app.Dialog, position: Int) {
        (dialog as AlertDialog).listView.apply { setItemChecked(position, true); performItemClick(null, position, position.toLong()) }
        // Checking the row and clicking it both set the choice as a user tap would; confirm then
        // presses the positive button.
        confirm(dialog)
    }

    /** Taps the dialog's positive button and lets its click message run. */
    private fun confirm(dialog: android.app.Dialog) {
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        AppRobot.settle(100)
    }

    /**
     * Asks AppRobot whether the marker's position, projected on the map, is drawn above the
     * tooltip panel.
     */
    private fun drawnAboveSheet(map: SingleVehicleActivity) =
        AppRobot.drawnAboveSheet(map.mOsmMap, marker(map).position, map.binding.bottomSheetSingleVehicleToolTip.panelSingleVehicleTooltip)

    /**
     * The 640dp-high screen overrides the class's 1600dp one, so the sheet covers much of the map
     * and the marker must still show above it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun m1_theMapFollowsTheRunningVehicleAndTheSheetShowsItsData() {
        val map = liveMap("MH12AB1234")
        AppRobot.settle(300)
        assertTrue("the marker drawn above the sheet", drawnAboveSheet(map))
        // the sheet: location, time (also the subtitle), speed, licence expiry and the reseller's six ports
        assertEquals("Magarpatta Road, Hadapsar, Pune", map.binding.bottomSheetSingleVehicleToolTip.tvLocation.text.toString())
        assertEquals("46 km/h", map.binding.bottomSheetSingleVehicleToolTip.tvSpeed.text.toString())
        // The expiry is today plus 240 days in dd-MM-yyyy form, computed at run time so the check
        // holds on any day.
        assertEquals(LocalDate.now().plusDays(240).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
            map.binding.bottomSheetSingleVehicleToolTip.tvVehicleLicenceExpire.text.toString())
        // tvDuration and the action bar subtitle must show the same time.
        assertEquals(map.supportActionBar!!.subtitle.toString(), map.binding.bottomSheetSingleVehicleToolTip.tvDuration.text.toString())
        assertEquals("MH12AB1234", map.supportActionBar!!.title)
        assertEquals(6, map.binding.bottomSheetSingleVehicleToolTip.panelTooltipPort.rvPortHorizontal.adapter!!.itemCount)
        // getGeofenceData's fences of the admin's companies: a circle, a square and a polygon
        val fences = overlays(map).filterIsInstance<Polygon>()
        assertEquals(3, fences.size)
        assertTrue(fences.any { it.actualPoints.size >= 60 }) // the circle as a polygon

        // each 5 s fix moves the marker along the heading (110°, drawn as 360 - 110), the line grows and the camera follows
        val start = marker(map).position.clone()
        // Polls for up to 20 s, until the marker is more than 100 m from the start and the track
        // holds more than 60 points.
        AppRobot.waitUntil("the marker to move on", 20000) {
            marker(map).position.distanceToAsDouble(start) > 100 && map.alPolyLinesLatLng.size > 60
        }
        // A 110° heading is drawn as rotation 360 - 110 = 250, checked to within 1°.
        assertEquals(250f, marker(map).rotation, 1f)
        // More than one Polyline overlay means the track is drawn as several lines.
        assertTrue(overlays(map).count { it is Polyline } > 1)
        // the camera follows with animations: let the clock run for them
        AppRobot.waitUntil("the marker drawn above the sheet") {
            // Each check first runs the main looper 100 ms further, so the camera animations
            // progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            drawnAboveSheet(map)
        }
        // The followed camera settles at zoom 15.6, checked to within 0.01.
        assertEquals(15.6, map.mOsmMap.zoomLevelDouble, 0.01)
    }

    @Test
    fun m1_trafficMapTypeLocateMeNavigationAndPlayback() {
        val map = liveMap("MH12AB1234")
        // Read before the tap, so the test holds whichever way the stored flag starts; one tap
        // flips it.
        val traffic = helper.isTrafficLayerEnable
        map.binding.ivTraffic.performClick()
        assertEquals(!traffic, helper.isTrafficLayerEnable)

        // map type: Satellite is stored and the OSM map gets its tile overlay first
        map.binding.ivMapType.performClick()
        // Picking the dialog's second entry stores mapTypePosition 2.
        choose(AppRobot.dialog(), 1)
        assertEquals(2, helper.mapTypePosition)
        // The tile overlay sits at index 0, so it is drawn first, beneath the fences, the track
        // and the marker.
        assertTrue(overlays(map)[0] is TilesOverlay)

        // locate me asks for the location permission first; each tap switches between me and the vehicle
        val locate = map.binding.btnLocateMeVehicle
        // No location permission is granted yet, so the first tap shows the permission dialog.
        // Locate-me stays on even after the dialog is dismissed, and the second tap turns it off.
        locate.performClick()
        assertEquals(app.getString(R.string.gps_location_permission), title(AppRobot.dialog()))
        AppRobot.dialog().dismiss()
        assertTrue(map.isLocateMeEnabled)
        locate.performClick()
        assertFalse(map.isLocateMeEnabled)

        // navigation: with the permission and GPS on, a chooser for the vehicle's position
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        map.binding.fabNavigation.performClick()
        val chooser = started(map) { it.action == Intent.ACTION_CHOOSER }
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The URI also serves as the failure message, so a mismatch shows what was actually sent.
        assertTrue(view.data.toString(), view.data.toString().startsWith("geo:0,0?q=Source"))

        // clickMenuItem passes the item to the activity's options-menu handling.
        shadowOf(map).clickMenuItem(R.id.menu_playback)
        val playback = started(map) { it.component?.className == PlayBackActivity::class.java.name }
        // getIntExtra's default of 0 would reveal a missing extra; vehicle 1 is the one liveMap
        // opened.
        assertEquals(1, playback.getIntExtra("vehicleId", 0))
        assertEquals("truck", playback.getStringExtra("vehicletype"))
        assertEquals("km/h", playback.getStringExtra("speedUnit"))
    }

    @Test
    fun m1_beforeAnyFixLocateMeOnAndOffAndTheTabsKeepTheMap() {
        // The login is still needed for the session, even though its activity is not used.
        AppRobot.mainAs("admin", "admin@123")
        // offline, so no tooltip gives the vehicle a position
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Launched directly with only an id and a number, so there is no position. liveMap is not
        // used here because it would wait for a tooltip that never comes.
        val map = AppRobot.launch<SingleVehicleActivity>(Intent(app, SingleVehicleActivity::class.java)
            .putExtra("openTooltipModel", LiveTrackingModel().apply { vehicleId = 1; vehicleNumber = "MH12AB1234" })).also { maps.add(it) }
        map.binding.btnLocateMeVehicle.performClick()
        // Turning locate-me on and then off without a fix leaves it off and the vehicle position
        // null.
        map.binding.btnLocateMeVehicle.performClick()
        assertFalse(map.isLocateMeEnabled)
        assertEquals(null, map.currentVehiclePosition)
        // a tab switch hands the missing tooltip to the tabs, the Live tab among them
        tab(map, 1)
        tab(map, 0)
        // tooltipItem stays null after the tabs have been handed it.
        assertEquals(null, map.tooltipItem)
    }

    @Test
    fun m2_liveSummaryAndSensorTabs() {
        val map = liveMap("MH12AB1234")
        // Live (tracking24): driver, odometer digits, address, speed, alerts
        val live = fragmentText(map)
        // The list itself is the failure message, showing what the tab drew.
        assertTrue(live.toString(), live.containsAll(listOf("Suresh Pawar", "Magarpatta Road, Hadapsar, Pune", "km/h")))
        // tracking24 shows the speed alternating 2 below and above the reported 46
        assertTrue(sheetText(map, R.id.tvSpeed) in listOf("44", "46", "48"))
        // The six odometer digit views spell 184520, the same reading the other variant's
        // tvOdometer shows in one piece.
        assertEquals(listOf("1", "8", "4", "5", "2", "0"), listOf(R.id.tvStartValueTwo, R.id.tvStartValueThree, R.id.tvStartValueFour,
            R.id.tvStartValueFive, R.id.tvStartValueSix, R.id.tvStartValueSeven).map { sheetText(map, it) })
        assertEquals("1", sheetText(map, R.id.tvAlert))
        // call: two numbers, a choice; then Call or SMS
        map.findViewById<View>(R.id.btnCall).performClick()
        // Choosing the second number and then the second action (SMS) gives an ACTION_VIEW sms:
        // intent to that number.
        choose(AppRobot.dialog(), 1)
        choose(AppRobot.dialog(), 1)
        val sms = started(map) { it.action == Intent.ACTION_VIEW }
        assertEquals("sms:9822334451", sms.data.toString())
        // btnShare passes the vehicle's number and its IMEI extra to ShareLocationActivity.
        map.findViewById<View>(R.id.btnShare).performClick()
        val share = started(map) { it.component?.className == ShareLocationActivity::class.java.name }
        assertEquals("MH12AB1234", share.getStringExtra("vehicleNumber"))
        assertEquals("358480081523401", share.getStringExtra(Constants.IMEI_NO))

        tab(map, 1)
        assertTrue(map.supportFragmentManager.findFragmentById(R.id.frameLayout) is TooltipSummaryFragment)
        // Distances show one decimal and a km unit, such as 12.5 km. The parking duration shows
        // two pairs of two digits separated by a colon.
        val km = Regex("\\d+\\.\\d km")
        assertTrue(sheetText(map, R.id.tvTotalRunningDistance).matches(km))
        assertTrue(sheetText(map, R.id.tvLastRunningDistance).matches(km))
        assertTrue(sheetText(map, R.id.tvTotalParkingDuration).matches(Regex("\\d\\d:\\d\\d")))
        // tvParked shows a dash for this vehicle.
        assertEquals("-", sheetText(map, R.id.tvParked))

        tab(map, 2)
        assertTrue(map.supportFragmentManager.findFragmentById(R.id.frameLayout) is TooltipUtrackSensorFragment)
        // The sensor rows arrive after the tab opens, so the test waits for all eight.
        AppRobot.waitUntil("the sensor rows") { map.findViewById<RecyclerView>(R.id.rvSensor).adapter!!.itemCount == 8 }
        assertTrue(fragmentText(map).containsAll(listOf("86%", "62", "11", "Vodafone Idea", "12.6 V")))
    }

    @Test
    fun m2_sensorsTabListsABatteryAndGsmTheTrackerDoesNotReport() {
        // MH12CD5678's tracker sends "na" for both
        val map = liveMap("MH12CD5678")
        // The sensor tab still lists Battery and GSM rows when the tracker reports na for them.
        tab(map, 2)
        AppRobot.waitUntil("the sensor rows") { map.findViewById<RecyclerView>(R.id.rvSensor).adapter!!.itemCount == 8 }
        assertTrue(fragmentText(map).containsAll(listOf("Battery", "GSM")))
    }

    @Test
    fun m2_theOtherVariantsLiveAndSensorTabsShowTheTooltip() {
        val map = liveMap("MH12AB1234")
        // show swaps a fragment into frameLayout with commitNow, so it is attached before the
        // settle lets it bind the tooltip.
        fun show(fragment: androidx.fragment.app.Fragment) {
            map.supportFragmentManager.beginTransaction().replace(R.id.frameLayout, fragment).commitNow()
            AppRobot.settle(300)
        }
        show(TooltipLiveFragment())
        // A TooltipRow holds its value in binding.tvValue.
        fun row(id: Int) = map.findViewById<TooltipRow>(id).binding.tvValue.text.toString()
        assertEquals("184520", sheetText(map, R.id.tvOdometer))
        assertEquals("Suresh Pawar", row(R.id.driverRow))
        assertEquals("1", row(R.id.alertRow))
        assertEquals("Magarpatta Road, Hadapsar, Pune", row(R.id.streetViewRow))
        // The fuel and work-hour rows are hidden for this vehicle.
        assertEquals(View.GONE, map.findViewById<View>(R.id.fuelRow).visibility)
        assertEquals(View.GONE, map.findViewById<View>(R.id.workHourRow).visibility)
        // The driver row offers the driver's numbers; picking the first starts an ACTION_DIAL
        // intent.
        map.findViewById<View>(R.id.driverRow).performClick()
        choose(AppRobot.dialog(), 0)
        assertEquals("tel:9822334401", started(map) { it.action == Intent.ACTION_DIAL }.data.toString())

        show(TooltipSensorFragment())
        // This variant lists two sensor rows instead of eight.
        AppRobot.waitUntil("the sensor rows") { map.findViewById<RecyclerView>(R.id.rvSensor).adapter!!.itemCount == 2 }
        assertTrue(fragmentText(map).containsAll(listOf("Temperature T1", "4.5 C", "RPM", "1850")))
    }

    @Test
    fun m3_shareLocationSendsTheShareAndShowsTheLink() {
        val map = liveMap("MH12AB1234")
        // The bottom sheet's share button starts ShareLocationActivity, which the test then
        // launches from that intent.
        map.binding.bottomSheetSingleVehicleToolTip.btnShareLocation.performClick()
        val share = AppRobot.launch<ShareLocationActivity>(started(map) { it.component?.className == ShareLocationActivity::class.java.name })
        assertEquals("MH12AB1234", sheetText(share, R.id.tv_share_vehicle))
        share.findViewById<Spinner>(R.id.sp_validity).setSelection(4) // 24 hours
        share.findViewById<EditText>(R.id.ed_share_mobile).setText("9822001234")
        share.findViewById<EditText>(R.id.ed_share_email).setText("fleet@deccan.example")
        // After the send, the link view becomes visible. Its path carries the IMEI and a numeric
        // suffix, and a toast names both recipients.
        share.findViewById<View>(R.id.btn_share).performClick()
        AppRobot.waitUntil("the link") { share.findViewById<View>(R.id.tv_share_link).visibility == View.VISIBLE }
        assertTrue(sheetText(share, R.id.tv_share_link).matches(Regex("http://127\\.0\\.0\\.1:\\d+/share/358480081523401-\\d+")))
        assertEquals("Location of MH12AB1234 shared with 9822001234 and fleet@deccan.example", AppRobot.lastToast())
    }

    @Test
    fun m3_theFormChecksItsFieldsAndOffersOnlyWhatTheExtrasAllow() {
        val map = liveMap("MH12AB1234")
        // isEmail true and isSMS false hide the mobile field, so the form offers only email.
        val intent = Intent(map, ShareLocationActivity::class.java).putExtra("isEmail", true).putExtra("isSMS", false)
            .putExtra("vehicleId", 1).putExtra("vehicleNumber", "MH12AB1234").putExtra(Constants.IMEI_NO, "358480081523401")
        val share = AppRobot.launch<ShareLocationActivity>(intent)
        assertEquals(View.GONE, share.findViewById<View>(R.id.ed_share_mobile).visibility)
        fun tapShare(): String? {
            share.findViewById<View>(R.id.btn_share).performClick()
            return AppRobot.lastToast()
        }
        // An empty form gets a message asking for a contact, and a partial address is refused as
        // invalid. Each message is read from the last toast.
        assertEquals(app.getString(R.string.enter_mobile_or_email), tapShare())
        share.findViewById<EditText>(R.id.ed_share_email).setText("fleet@")
        assertEquals(app.getString(R.string.enter_valid_email), tapShare())
        // a vehicle the user does not have: the server refuses and no link shows
        intent.putExtra("isSMS", true).putExtra("vehicleId", 9)
        val other = AppRobot.launch<ShareLocationActivity>(intent)
        // Five digits fail the 10 to 15 length check before any request is sent.
        other.findViewById<EditText>(R.id.ed_share_mobile).setText("98220")
        other.findViewById<View>(R.id.btn_share).performClick()
        assertEquals(app.getString(R.string.mobile_number_must_be_between_10_to_15), AppRobot.lastToast())
        other.findViewById<EditText>(R.id.ed_share_mobile).setText("9822001234")
        other.findViewById<View>(R.id.btn_share).performClick()
        // Ten digits pass the check, the server answers Unknown vehicle and the link view stays
        // gone.
        AppRobot.waitUntil("the refusal") { AppRobot.lastToast() == "Unknown vehicle" }
        assertEquals(View.GONE, other.findViewById<View>(R.id.tv_share_link).visibility)
    }

    @Test
    fun m4_theFollowWindowTakesTheVehicleAfterThePermissionAndGivesItBackOnClose() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val map = liveMap("MH12AB1234", main)
        // Without overlay permission the menu first shows an explanation dialog. Confirming it
        // asks for the permission through a result request.
        ShadowSettings.setCanDrawOverlays(false)
        shadowOf(map).clickMenuItem(R.id.menu_window)
        confirm(AppRobot.dialog())
        val request = shadowOf(map).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        // The permission is granted before the result arrives, and the result is delivered as
        // RESULT_CANCELED. The window still opens, so canDrawOverlays decides the outcome, not the
        // result code.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(map).receiveResult(request.intent, Activity.RESULT_CANCELED, null)

        // the window follows the vehicle and polls it; the map stops following
        assertEquals("1", popup.vehicleId)
        assertFalse(map.isFollow)
        // single fails unless exactly one follow window is attached.
        val window = windowViews().single()
        // Allows up to 12 s for the window's own poll to add a second tooltip.
        AppRobot.waitUntil("the window's next fix", 12000) { popup.alTooltipData!!.size > 1 }
        assertEquals("MH12AB1234", window.findViewById<TextView>(R.id.tv_popup_vehicle).text.toString())
        assertEquals("Magarpatta Road, Hadapsar, Pune", window.findViewById<TextView>(R.id.tv_popup_location).text.toString())

        // closing the window gives following back to the map
        window.findViewById<View>(R.id.iv_popup_close).performClick()
        // vehicleId goes back to "0" once no vehicle is followed.
        assertEquals("0", popup.vehicleId)
        assertTrue(map.isFollow)
        assertTrue(windowViews().isEmpty())

        // following again, then logging out ends the window
        shadowOf(map).clickMenuItem(R.id.menu_window)
        assertEquals("1", popup.vehicleId)
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        AppRobot.settle(100)
        val drawer = main.findViewById<RecyclerView>(R.id.rvDrawer)
        (0 until drawer.childCount).map { drawer.getChildAt(it) }.first { "Logout" in AppRobot.texts(it) }.performClick()
        AppRobot.settle(100)
        confirm(AppRobot.dialog())
        AppRobot.waitUntil("the logout") { main.isFinishing }
        // Logging out resets the followed id to "0" and removes the window.
        assertEquals("0", popup.vehicleId)
        assertTrue(windowViews().isEmpty())
    }

    @Test
    fun m4_anotherVehicleAsksBeforeUnfollowingAndATapOnTheWindowOpensItsMap() {
        // Granting the overlay permission up front lets each menu tap open or switch the window
        // without a permission dialog.
        ShadowSettings.setCanDrawOverlays(true)
        val main = AppRobot.mainAs("admin", "admin@123")
        val first = liveMap("MH12AB1234", main)
        shadowOf(first).clickMenuItem(R.id.menu_window)
        assertEquals("1", popup.vehicleId)
        val second = liveMap("MH12CD5678", main)
        // A second vehicle's menu tap asks first, with the followed vehicle's number as the dialog
        // title. Confirming switches the window to vehicle 2.
        shadowOf(second).clickMenuItem(R.id.menu_window)
        val dialog = AppRobot.dialog()
        assertEquals("MH12AB1234", title(dialog))
        confirm(dialog)
        assertEquals("2", popup.vehicleId)

        // a tap opens the followed vehicle's map, which takes the window's points over
        windowViews().single().performClick()
        // The window tap's intent is read from the application's queue and is marked
        // openFromWindow.
        val open = shadowOf(app).nextStartedActivity
        assertTrue(open.getBooleanExtra("openFromWindow", false))
        // Counted before the launch: the new map's track must then hold at least this many points.
        val points = popup.alTooltipData!!.size
        val third = AppRobot.launch<SingleVehicleActivity>(open).also { maps.add(it) }
        AppRobot.waitUntil("the map to take over") { third.marker != null && third.isFollow }
        // Taking over ends the window's following ("0"), and the map follows the vehicle itself.
        assertEquals("0", popup.vehicleId)
        assertTrue(third.alPolyLinesLatLng.size >= points)
        assertEquals("MH12CD5678", third.supportActionBar!!.title)
    }

    /**
     * Reads the title text of an AppCompat alert dialog.
     */
    private fun title(dialog: android.app.Dialog) = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString()

    /** The follow windows shown over other apps. */
    private fun windowViews(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views
            .filter { it.findViewById<View>(R.id.iv_popup_close) != null }
}
