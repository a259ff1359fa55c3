/*
 * Drives route playback and find-nearby through AppRobot as a logged-in admin against the stub
 * server, and checks what lands on the map and in the controls. playback() opens PlayBackActivity
 * with the extras the vehicle sheet sends, and loaded() then widens From to three hours back and
 * fetches the route. Most tests start from loaded() and then read map overlays (polylines,
 * markers, polygons, tiles), the seek bar and text views. Time is moved on by idling the
 * Robolectric main looper, so the playback timer and map animations run on simulated milliseconds.
 */
package welratec.flion

import android.content.Intent
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.ToggleButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welratec.flion.AppRobot.app
import welratec.flion.extra.SessionHelper
import welratec.flion.models.SpinnerItem
import welratec.flion.models.TooltipItem
import welratec.flion.ui.activity.PlayBackActivity
import welratec.flion.ui.findnearby.FindNearByActivity
import welratec.flion.ui.findnearby.FindNearByFragment
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** P1-P8: route playback of MH12AB1234 (its stored track of the last hour) and find-nearby around it. */
@RunWith(RobolectricTestRunner::class)
class PlaybackTest {
    /**
     * JUnit runs this before every test, so each test starts from AppRobot's fresh start state.
     */
    @Before
    fun setUp() = AppRobot.start()

    /**
     * The speed of each track point, in order. The seek bar's max is size - 1 = 21, so a progress
     * p maps straight to speeds[p], and tvSpeed must then show speeds[p]. For example, progress 18
     * shows "72".
     */
    private val speeds = listOf(0, 0, 22, 35, 48, 72, 78, 41, 0, 0, 0, 30, 44, 66, 0, 0, 25, 33, 72, 40, 38, 46)
    /**
     * A getter rather than a stored value, so each read calls SessionHelper.getInstance(app) again
     * and sees the settings as they are now.
     */
    private val helper get() = SessionHelper.getInstance(app)

    /** Logs in as admin and opens playback as the vehicle sheet's route action does. */
    private fun playback(): PlayBackActivity {
        AppRobot.mainAs("admin", "admin@123")
        // Waits until the main screen has stored "geofenceData" in "smStartGpsVTS", so the
        // geofences that p7 expects drawn are present before playback starts.
        AppRobot.waitUntil("the geofences stored at start") {
            app.getSharedPreferences("smStartGpsVTS", 0).contains("geofenceData")
        }
        val pb = AppRobot.launch<PlayBackActivity>(Intent(app, PlayBackActivity::class.java)
            .putExtra("vehicletype", "truck").putExtra("vehicleId", 1).putExtra("speedUnit", "km/h"))
        // The first load counts as done only when both hold: the title is the vehicle number and
        // no progress HUD is showing. Checking only one could return while a fetch is still
        // running.
        AppRobot.waitUntil("the first load") { pb.supportActionBar!!.title == "MH12AB1234" && !loading() }
        return pb
    }

    /** Playback of the last 3 hours (today's default range is short just after midnight). */
    private fun loaded(): PlayBackActivity {
        val pb = playback()
        // Today's default range can hold too little track just after midnight, so From is set to
        // three hours back before the route is fetched.
        pick(pb, R.id.tvFromDate, ago(Calendar.HOUR_OF_DAY, 3))
        pb.findViewById<View>(R.id.img_route).performClick()
        // Four stop markers mean the whole stored track was drawn, not just part of it.
        AppRobot.waitUntil("the route") { !loading() && stopMarkers(pb).size == 4 }
        return pb
    }

    /**
     * Finds the progress HUD among the shown dialogs by matching "kprogresshud" in its class name,
     * ignoring case.
     */
    private fun loading() = ShadowDialog.getShownDialogs().any { it.isShowing && it.javaClass.name.contains("kprogresshud", true) }

    /**
     * Returns now minus [amount] of [field]. Calendar.add carries into larger fields, so
     * ago(HOUR_OF_DAY, 3) at 01:20 gives 22:20 on the previous day.
     */
    private fun ago(field: Int, amount: Int): Calendar = Calendar.getInstance().apply { add(field, -amount) }

    /** Taps the From or To button, sets the picker to [at] and confirms. */
    private fun pick(pb: PlayBackActivity, button: Int, at: Calendar) {
        pb.findViewById<View>(button).performClick()
        val dialog = AppRobot.dialog()
        // Calendar.MONTH is zero-based, as DatePicker.updateDate expects, so the month is passed
        // on unchanged.
        dialog.findViewById<DatePicker>(R.id.datePicker).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH))
        dialog.findViewById<TimePicker>(R.id.timePicker).apply { hour = at.get(Calendar.HOUR_OF_DAY); minute = at.get(Calendar.MINUTE) }
        AppRobot.click(dialog, DialogInterface.BUTTON_POSITIVE)
        // Lets the dialog close and the button's text update before the caller reads it or taps
        // again.
        AppRobot.settle(100)
    }

    private fun map(pb: PlayBackActivity) = pb.mOsmMap
    /**
     * Keeps only polylines with at least two points, so empty or single-point lines are not
     * counted as track segments.
     */
    private fun lines(map: MapView) = map.overlays.filterIsInstance<Polyline>().filter { it.actualPoints.size > 1 }
    private fun markersAt(map: MapView, lat: Double, lon: Double) =
        map.overlays.filterIsInstance<Marker>().filter { it.position.latitude == lat && it.position.longitude == lon }

    /** The markers standing on the track's stops: Start (depot), 1 (truck bay), 2 (fuel station), End. */
    private fun stopMarkers(pb: PlayBackActivity) = listOf(18.5018 to 73.9260, 18.5120 to 73.9640, 18.5001 to 73.9347, 18.5034 to 73.9412)
        .filter { (lat, lon) -> markersAt(map(pb), lat, lon).isNotEmpty() }

    private fun text(pb: PlayBackActivity, id: Int) = pb.findViewById<TextView>(id).text.toString()
    /**
     * Advances the main looper's clock by [ms] and runs every task posted to fall due in that
     * span. This is what steps the playback timer.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Zooms in and taps the map just above [point] (drawing it first: a tap needs drawn markers). */
    private fun tapMap(map: MapView, point: GeoPoint) {
        map.controller.setZoom(15.0)
        map.controller.setCenter(point)
        // Draws the map into an offscreen bitmap of its own size, so the overlays have screen
        // positions before the tap is hit-tested.
        map.draw(Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888)))
        // Moves the tap 4 pixels up from the point's pixel; screen y grows downward.
        val at = map.projection.toPixels(point, null).apply { y -= 4 }
        val t = SystemClock.uptimeMillis()
        // A DOWN and an UP at the same spot, 20 ms apart, make a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x.toFloat(), at.y.toFloat(), 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, at.x.toFloat(), at.y.toFloat(), 0))
        // Lets the tap's handling, and anything it posts, run before the caller asserts.
        idle(500)
    }

    @Test
    fun p1TheRangeIsDrawnRedOverTheLimitBlueBelowWithItsStops() {
        val pb = loaded()
        assertEquals("MH12AB1234", text(pb, R.id.tv_vehicle_no))
        // runs over 60 km/h (72, 78 / 66 / 72) red, the others blue
        assertEquals(listOf(Color.BLUE, Color.RED, Color.BLUE, Color.RED, Color.BLUE, Color.RED, Color.BLUE),
            lines(map(pb)).map { it.outlinePaint.color })
        assertEquals(4, stopMarkers(pb).size)
        // Idles so the map can finish moving before its center is read.
        idle(2000)
        val center = map(pb).mapCenter
        // The center must lie inside the box spanned by the four stops: latitude 18.5001 to
        // 18.5140, longitude 73.9260 to 73.9640.
        assertTrue(center.latitude in 18.5001..18.5140 && center.longitude in 73.9260..73.9640)
    }

    @Test
    fun p2PlayPauseSpeedSeekAndStop() {
        val pb = loaded()
        val seek = pb.findViewById<SeekBar>(R.id.seekBarPlayback)
        val play = pb.findViewById<ToggleButton>(R.id.tg_play)
        // One seek step per track point: 22 points give a max of 21.
        assertEquals(speeds.size - 1, seek.max)
        play.performClick()
        // At 800 ms per point, 4 s of idle is about five points. The check below allows progress 4
        // to 6 to cover where the first step falls.
        idle(800 * 5L)
        val paused = seek.progress
        // The speed panel shows only while playing, and the speed shown follows the point reached.
        assertTrue(pb.findViewById<View>(R.id.panel_fab).isShown && paused in 4..6)
        assertEquals(speeds[paused].toString(), text(pb, R.id.tvSpeed))
        play.performClick()
        idle(3000)
        // Three seconds of idle after pausing must not move the progress.
        assertEquals(paused, seek.progress)

        // 6x: a point every 30 ms
        pb.findViewById<View>(R.id.fabMain).performClick()
        idle(1000)
        assertTrue(pb.findViewById<View>(R.id.fab_6x).isShown)
        pb.findViewById<View>(R.id.fab_6x).performClick()
        idle(1000)
        assertFalse(pb.findViewById<View>(R.id.fab_6x).isShown)
        play.performClick()
        // At 30 ms per point, 150 ms is about five more points, checked as paused+5 to paused+7.
        idle(30 * 5L)
        assertTrue(seek.progress in paused + 5..paused + 7)
        assertEquals(speeds[seek.progress].toString(), text(pb, R.id.tvSpeed))

        play.performClick()
        // Setting the progress while paused moves to point 18: speed 72, with 9.11 shown as the
        // distance there.
        seek.progress = 18
        assertEquals(listOf("72", "9.11"), listOf(text(pb, R.id.tvSpeed), text(pb, R.id.tvDistance)))

        // Stop returns to the first point, brings back the range pickers and hides the speed
        // panel.
        pb.findViewById<View>(R.id.ivStop).performClick()
        assertEquals(0, seek.progress)
        assertTrue(pb.findViewById<View>(R.id.tvFromDate).isShown)
        assertFalse(pb.findViewById<View>(R.id.panel_fab).isShown)
        // played to the end, the controls reset
        play.performClick()
        // From 0, 21 steps at 30 ms take about 630 ms, which fits inside the 2 s idle. The check
        // that playback ends and resets depends on the 6x rate still being set after Stop.
        idle(2000)
        assertFalse(play.isChecked)
        assertEquals(0, seek.progress)
    }

    @Test
    fun aRouteFetchedAgainAfterAPauseLeavesNoVehicleMarkerBehind() {
        val pb = loaded()
        fun markers() = map(pb).overlays.filterIsInstance<Marker>().size
        // Counts the markers after the route loads (stops and any others) as the baseline.
        val drawn = markers()
        val play = pb.findViewById<ToggleButton>(R.id.tg_play)
        play.performClick()
        idle(800 * 3L)
        play.performClick()
        // Playing adds one marker, the moving vehicle, which stays after pausing.
        assertEquals("the vehicle's marker", drawn + 1, markers())
        pb.findViewById<View>(R.id.img_route).performClick()
        AppRobot.waitUntil("the route") { !loading() && stopMarkers(pb).size == 4 }
        // Fetching the route again must bring the count back to the baseline, with no vehicle
        // marker left over.
        assertEquals(drawn, markers())
    }

    @Test
    fun p3PickedRangeIsShownAndPlayFetchesItThenPlays() {
        val pb = playback()
        val from = ago(Calendar.HOUR_OF_DAY, 3)
        pick(pb, R.id.tvFromDate, from)
        // The From button shows the picked time as a date line and a 12-hour time line, formatted
        // in English.
        assertEquals(SimpleDateFormat("dd-MM-yyyy\nhh:mm a", Locale.ENGLISH).format(from.time), text(pb, R.id.tvFromDate))
        pb.findViewById<View>(R.id.tg_play).performClick()
        // Play on a new range first fetches it, then starts playing; the toggle being checked
        // marks that playback began.
        AppRobot.waitUntil("playback of the new range") { !loading() && pb.findViewById<ToggleButton>(R.id.tg_play).isChecked }
        assertEquals(4, stopMarkers(pb).size)
    }

    @Test
    fun rangeRulesRefuseReversedAndOverSevenDaysAndAnEmptyRangeToasts() {
        val pb = playback()
        // To two hours back and From one minute back put From after To, so both the route and play
        // actions are refused.
        pick(pb, R.id.tvToDate, ago(Calendar.HOUR_OF_DAY, 2))
        pick(pb, R.id.tvFromDate, ago(Calendar.MINUTE, 1))
        pb.findViewById<View>(R.id.img_route).performClick()
        assertEquals(app.getString(R.string.to_date_must_be_grater_then_from_date), AppRobot.lastToast())

        pick(pb, R.id.tvToDate, Calendar.getInstance())
        // Nine days between From and To is over the seven-day limit. Play refuses it and stays
        // unchecked.
        pick(pb, R.id.tvFromDate, ago(Calendar.DAY_OF_MONTH, 9))
        pb.findViewById<View>(R.id.tg_play).performClick()
        assertEquals(app.getString(R.string.date_difference_not_allow_more_then_seven_day), AppRobot.lastToast())
        assertFalse(pb.findViewById<ToggleButton>(R.id.tg_play).isChecked)

        // the vehicle's last position is 2 minutes old: nothing in the last minute
        pick(pb, R.id.tvFromDate, ago(Calendar.MINUTE, 1))
        pb.findViewById<View>(R.id.img_route).performClick()
        AppRobot.waitUntil("the empty answer") { AppRobot.lastToast() == app.getString(R.string.playback_data_is_not_available) }
        // An empty answer draws no stops and disables the seek bar.
        assertEquals(0, stopMarkers(pb).size)
        assertFalse(pb.findViewById<SeekBar>(R.id.seekBarPlayback).isEnabled)
        // a later range with data can be sought again
        pick(pb, R.id.tvFromDate, ago(Calendar.HOUR_OF_DAY, 3))
        pb.findViewById<View>(R.id.img_route).performClick()
        AppRobot.waitUntil("the route") { !loading() && stopMarkers(pb).size == 4 }
        // A successful fetch after an empty one enables the seek bar again.
        assertTrue(pb.findViewById<SeekBar>(R.id.seekBarPlayback).isEnabled)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device gives the sheet its real height
    fun p4AStopMarkerTapShowsTheStopAndAMapTapHidesIt() {
        val pb = loaded()
        // The behavior of the stop details sheet, whose state each tap is checked against.
        val sheet = BottomSheetBehavior.from(pb.findViewById<View>(R.id.bottomSheetPlayBack))
        val stop = GeoPoint(18.5120, 73.9640)
        // Taps stop 1, the truck bay.
        tapMap(map(pb), stop)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.state)
        idle(1000)
        // Idled first so the map can move. The assert requires the tapped stop to be drawn clear
        // of the expanded sheet.
        assertTrue("the stop drawn above the sheet", AppRobot.drawnAboveSheet(map(pb), stop, pb.findViewById(R.id.bottomSheetPlayBack)))
        assertEquals("Kharadi Bypass Truck Bay, Pune", text(pb, R.id.tv_location))
        // Duration, parking time, average speed, distance and alert count of that stop, as shown
        // on the sheet.
        assertEquals(listOf("00:15", "00:15", "22 km/h", "4.32 km", "0"),
            listOf(R.id.tv_duration, R.id.tv_parking, R.id.tv_avg_speed, R.id.tv_total_distance, R.id.tv_alert).map { text(pb, it) })
        assertTrue(text(pb, R.id.tv_arr_time).isNotEmpty() && text(pb, R.id.tv_dep_time).isNotEmpty())

        // A tap on open map away from every stop collapses the sheet again.
        tapMap(map(pb), GeoPoint(18.5300, 73.9000))
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)
    }

    private fun settingsDialog(pb: PlayBackActivity): android.app.Dialog {
        pb.findViewById<View>(R.id.img_setting).performClick()
        // Lets the settings dialog show, then returns the newest dialog, which is taken to be it.
        AppRobot.settle(50)
        return ShadowDialog.getLatestDialog()
    }

    private fun save(dialog: android.app.Dialog, stoppage: String, speed: String) {
        dialog.findViewById<EditText>(R.id.et_stoppage).setText(stoppage)
        dialog.findViewById<EditText>(R.id.et_over_speed).setText(speed)
        // Confirms through the dialog's own positive button. Whether it closes depends on the
        // values being valid.
        dialog.findViewById<View>(R.id.btn_positive).performClick()
    }

    @Test
    fun p5SettingsStoreStoppageAndOverSpeedAndRedraw() {
        val pb = loaded()
        val dialog = settingsDialog(pb)
        // The dialog opens with the stored defaults: stoppage 0 and over-speed 60.
        assertEquals("0", dialog.findViewById<EditText>(R.id.et_stoppage).text.toString())
        assertEquals("60", dialog.findViewById<EditText>(R.id.et_over_speed).text.toString())
        save(dialog, "10", "40")
        AppRobot.settle(100)
        assertFalse(dialog.isShowing)
        assertEquals(10, helper.stoppagePointDuration)
        assertEquals(40, helper.overSpeed)
        // the fuel stop parked 5 minutes: hidden under 10
        assertEquals(listOf(18.5018 to 73.9260, 18.5120 to 73.9640, 18.5034 to 73.9412), stopMarkers(pb))
        // With the limit at 40, the fast runs around indices 4-7, 12-13, 18 and 21 alternate with
        // slow runs, which yields eight lines.
        assertEquals(8, lines(map(pb)).size)
    }

    @Test
    fun settingsDialogRefusesBlankOrTooLargeValues() {
        val pb = loaded()
        val dialog = settingsDialog(pb)
        // Each case pairs bad values with the toast expected. Blank stoppage, stoppage 301, blank
        // speed and speed 200 are each refused, and the dialog stays open.
        for ((values, message) in listOf(listOf("", "50") to R.string.please_enter_valid_stoppage,
            listOf("301", "50") to R.string.stoppage_time_toast, listOf("5", "") to R.string.please_enter_valid_speed,
            listOf("5", "200") to R.string.over_speed_time_toast)) {
            save(dialog, values[0], values[1])
            assertEquals(app.getString(message), AppRobot.lastToast())
            assertTrue(dialog.isShowing)
        }
        // No refused save stored anything; the stoppage is still 0.
        assertEquals(0, helper.stoppagePointDuration)
        // 300 and 199 are accepted, so 300 and 199 are the highest values allowed.
        save(dialog, "300", "199")
        assertFalse(dialog.isShowing)
        assertEquals(300 to 199, helper.stoppagePointDuration to helper.overSpeed)
    }

    @Test
    fun p6MapTypesComeFromTheStoredMapData() {
        val pb = loaded()
        val spinner = pb.findViewById<Spinner>(R.id.sp_map_type)
        assertTrue(spinner.isShown)
        // Exactly two map types are offered, in this order.
        assertEquals(listOf("Street", "Light"), (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) })
        // Keeps the current tile layer (overlay index 0) so the check below can tell it was
        // replaced.
        val tiles = map(pb).overlays[0]
        spinner.setSelection(1)
        AppRobot.settle(100)
        // Choosing spinner index 1 stores 2, so the stored map-type position is one more than the
        // spinner index.
        assertEquals(2, helper.mapTypePosition)
        // A new TilesOverlay instance now sits at index 0.
        assertTrue(map(pb).overlays[0] is TilesOverlay && map(pb).overlays[0] !== tiles)

        pb.findViewById<View>(R.id.fab_menu).performClick()
        assertTrue(pb.findViewById<View>(R.id.playBackMenuLiveTracking).isShown)
        pb.findViewById<View>(R.id.rb_hybrid).performClick()
        // Picking the hybrid radio button closes the menu.
        assertFalse(pb.findViewById<View>(R.id.playBackMenuLiveTracking).isShown)
    }

    @Test
    fun p7TheGeofencesOfTheUsersCompaniesAreDrawn() {
        val pb = loaded()
        // Hadapsar Depot (circle), Chakan Yard (square), School Campus (polygon); not company 3's
        assertEquals(listOf("#FF00A651", "#FF1E88E5", "#FFE53935").map { Color.parseColor(it) }.sorted(),
            map(pb).overlays.filterIsInstance<Polygon>().map { it.outlinePaint.color }.sorted())
    }

    @Test
    fun p8FindNearbyListsPoisInTheRadiusByCategoryAndRoutesToATappedOne() {
        AppRobot.mainAs("admin", "admin@123")
        // The tooltip puts the vehicle at 18.5034, 73.9412, the End stop of the track. Distances
        // to the POIs below are measured from there.
        val tooltip = Gson().fromJson("""{"VEHICLE_ID": 1, "VEHICLE_NUMBER": "MH12AB1234", "VEHICLETYPE": "truck",
            "VEHICLESTATUS": "RUNNING", "LAT": 18.5034, "LON": 73.9412, "ANGLE": "110", "SPEEDUNIT": "km/h"}""", TooltipItem::class.java)
        val activity = AppRobot.launch<FindNearByActivity>(Intent(app, FindNearByActivity::class.java).putExtra("toolTipModel", tooltip))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as FindNearByFragment
        // The POIs on the map, read from the cluster renderer's items as latitude and longitude
        // pairs.
        fun pois() = fragment.osmClusterRender.items.map { it.position.latitude to it.position.longitude }
        // The default 5 km radius holds two fuel stations.
        AppRobot.waitUntil("the fuel stations within 5 km") { pois().size == 2 }
        assertEquals("Fuel Station", text(activity, R.id.tvPoiType))
        assertEquals(listOf(18.5001 to 73.9347, 18.5150 to 73.9290), pois())

        // 20 km: the third station (5.5 km away) comes in
        val radius = fragment.requireView().findViewById<SeekBar>(R.id.sbRadius)
        // The x position of progress 20 on the track: left padding plus 20/max of the width
        // between the paddings.
        val x = radius.paddingLeft + (radius.width - radius.paddingLeft - radius.paddingRight) * 20f / radius.max
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            // DOWN, MOVE and UP at the same spot drag the thumb there.
            radius.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, radius.height / 2f, 0))
        }
        assertEquals("${radius.progress} Km", text(activity, R.id.tvRadius))
        // The touch position can round to a neighbouring step, so 19 to 21 is accepted. The label
        // must match whatever the value is.
        assertTrue(radius.progress in 19..21)
        AppRobot.waitUntil("three stations") { pois().size == 3 }

        activity.findViewById<View>(R.id.tvPoiType).performClick()
        // Finds the category ListView anywhere inside the newest dialog's view tree.
        val list = findList(ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup)!!
        assertEquals(listOf("Fuel Station", "Customer", "Workshop"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as SpinnerItem).spinnerText })
        // Picks item 2, "Workshop", as a user tap would, passing its view, position and id.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        AppRobot.waitUntil("the workshops") { pois() == listOf(18.4985 to 73.9475, 18.5051 to 73.8125) }
        assertEquals("Workshop", text(activity, R.id.tvPoiType))

        // the tapped workshop gets a route from the vehicle: the routing server's path through both points
        tapMap(fragment.mapView, GeoPoint(18.4985, 73.9475))
        AppRobot.waitUntil("the route") { fragment.mapView.overlays.any { it is Polyline } }
        val route = fragment.mapView.overlays.filterIsInstance<Polyline>().single()
        // The route drawn from the vehicle to the workshop has three points, meeting at a corner.
        assertEquals(listOf(18.5034 to 73.9412, 18.5034 to 73.9475, 18.4985 to 73.9475), route.actualPoints.map { it.latitude to it.longitude })
        // The tapped workshop keeps one marker at its spot.
        assertEquals(1, markersAt(fragment.mapView, 18.4985, 73.9475).size)
        // The tapped workshop leaves the cluster, and only the other one remains there.
        assertEquals(listOf(18.5051 to 73.8125), pois())

        // with the routing server gone, a tap shows the request's error and ends its loader
        AppRobot.stopServer()
        tapMap(fragment.mapView, GeoPoint(18.5051, 73.8125))
        // The failed request's error names the local server address, and that text is shown in the
        // toast.
        AppRobot.waitUntil("the route's error") { AppRobot.lastToast()?.contains("127.0.0.1") == true }
        // The loader is a plain android.app.Dialog, matched by its exact class. None of them may
        // still be showing.
        assertTrue("the loader closed", ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == android.app.Dialog::class.java })
    }

    /**
     * Searches depth-first and returns the first ListView found, or null if there is none.
     */
    private fun findList(v: ViewGroup): ListView? = (0 until v.childCount).map { v.getChildAt(it) }
        .firstNotNullOfOrNull { it as? ListView ?: (it as? ViewGroup)?.let(::findList) }

    private fun text(activity: FindNearByActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()
}
