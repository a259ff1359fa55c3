/*
 * Drives the fleet live map end to end under Robolectric: each test logs in as admin, opens
 * LiveTracking through the drawer and waits for five clustered markers before it checks anything.
 * The first test taps a lone marker and reads the SingleVehicleActivity intent that the tap
 * starts. The second replaces RxJava's computation scheduler with a TestScheduler, so the test
 * steps the refresh timer by hand. The third toggles the geofence menu item, first online and then
 * offline. tearDown undoes the scheduler swap so it does not reach the next test.
 */
package welratec.flion

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Polygon
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import welratec.flion.AppRobot.app
import welratec.flion.extra.SessionHelper
import welratec.flion.models.LiveTrackingModel
import welratec.flion.ui.activity.MainActivity
import welratec.flion.ui.fragments.tracking.LiveTracking
import welratec.flion.ui.fragments.tracking.SingleVehicleActivity
import welratec.flion.widget.basemap.osmmap.OsmClusterRender
import java.time.Duration
import java.util.concurrent.TimeUnit

/** M5: the fleet live map (OSM, as the stub's reseller sends map_id 3). */
@RunWith(RobolectricTestRunner::class)
class FleetMapTest {
    @Before
    fun setUp() = AppRobot.start()

    /**
     * Clears the computation scheduler handler that the tick test installs, so later tests get the
     * real schedulers again.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Opens the drawer without animation and lets rvDrawer lay out its rows. It then clicks the
     * second row (index 1) and waits until the container shows LiveTracking.
     */
    private fun openLiveTracking(main: MainActivity): LiveTracking {
        main.findViewById<DrawerLayout>(R.id.drawerLayout).openDrawer(Gravity.START, false)
        AppRobot.settle(100)
        main.findViewById<RecyclerView>(R.id.rvDrawer).getChildAt(1).performClick()
        AppRobot.waitUntil("live tracking") { main.supportFragmentManager.findFragmentById(R.id.container) is LiveTracking }
        return main.supportFragmentManager.findFragmentById(R.id.container) as LiveTracking
    }

    /** admin's vehicles with a position: all but 5, which has sent none. */
    private fun waitForFleet(map: LiveTracking) =
        AppRobot.waitUntil("the fleet's markers") { map.osmClusterRender?.items?.size == 5 }

    @Test
    fun theFleetMapShowsTheVehiclesAndAMarkerTapOpensTheVehiclesLiveMap() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val map = openLiveTracking(main)
        waitForFleet(map)
        assertEquals(listOf("1", "2", "3", "4", "6"), map.osmClusterRender.items.map { it.title }.sorted())
        assertTrue("the scale bar follows the camera", map.binding.mapScaleView.text.endsWith("m"))

        val mapView = map.mapView
        // Draws one frame into an off-screen bitmap of the map's own size, so the clusterer and
        // projection below work from a rendered map.
        mapView.draw(Canvas(Bitmap.createBitmap(mapView.width, mapView.height, Bitmap.Config.ARGB_8888)))
        // Takes the first cluster that holds exactly one marker, so the tap lands on a single
        // vehicle instead of a group.
        val marker = map.osmClusterRender.clusterer(mapView).first { it.size == 1 }[0]
        val point = mapView.projection.toPixels(marker.position, null)
        // Aims at the middle of the icon, half its height above the projected position: a 48 px
        // icon at y 400 is tapped at y 376.
        val y = point.y - marker.icon.intrinsicHeight / 2f
        val time = SystemClock.uptimeMillis()
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), y, 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), y, 0))
        // Runs the paused main looper 500 ms ahead, so the queued tap handling and the activity
        // start take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val intent = AppRobot.nextStarted(main)
        assertEquals(SingleVehicleActivity::class.java.name, intent.component!!.className)
        val model = intent.getSerializableExtra("openTooltipModel") as LiveTrackingModel
        // The model must be the tapped vehicle: its id matches the marker title and its latitude
        // matches the marker's to within 1e-9.
        assertEquals(marker.title, model.vehicleId.toString())
        assertEquals(marker.position.latitude, model.lat, 1e-9)
        assertTrue(model.vehicleNumber!!.startsWith("MH"))
    }

    @Test
    fun eachTickReplacesTheMarkersAndOnlyTheFirstLoadFitsTheCamera() {
        val main = AppRobot.mainAs("admin", "admin@123")
        val scheduler = TestScheduler()
        // Installed before the fragment opens, so its timers run only when the test moves virtual
        // time. triggerActions then runs whatever is due at time zero, which is the first load.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        val map = openLiveTracking(main)
        scheduler.triggerActions()
        waitForFleet(map)
        // The first render is kept by reference, so a reload can be told apart from the same
        // overlay.
        val first = map.osmClusterRender
        // The camera is moved away after the first fit, so the last assertion can show that a
        // reload leaves the camera where the user put it.
        map.mapView.controller.setCenter(GeoPoint(19.07, 72.87))

        // At 9 s of virtual time the render is still the first one; one more second, 10 s in all,
        // brings the reload.
        scheduler.advanceTimeBy(9, TimeUnit.SECONDS)
        AppRobot.settle(500)
        assertSame("no reload before the interval", first, map.osmClusterRender)
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        AppRobot.waitUntil("the reload") { map.osmClusterRender !== first && map.osmClusterRender.items.size == 5 }
        // Only the new render remains among the overlays, so each reload removes the old one
        // instead of adding to it.
        assertEquals("the markers are replaced, not stacked", listOf(map.osmClusterRender),
            map.mapView.overlays.filterIsInstance<OsmClusterRender>())
        assertEquals(19.07, map.mapView.mapCenter.latitude, 1e-3)
    }

    @Test
    fun theMenuShowsAndHidesTheGeofencesAndOfflineOnlyOffersTheSettings() {
        val main = AppRobot.mainAs("admin", "admin@123")
        AppRobot.settle(1000) // the geofences MainActivity loads at start
        val map = openLiveTracking(main)
        waitForFleet(map)
        // A local function, so each check reads the overlays afresh.
        fun fences() = map.mapView.overlays.filterIsInstance<Polygon>()
        // the geofences of admin's two companies, hidden until chosen
        assertEquals(3, fences().size)
        assertTrue(fences().none { it.isEnabled })

        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        // performIdentifierAction runs the same handler as a tap on the toolbar item. The choice
        // is stored in SessionHelper and the item becomes checked.
        menu.performIdentifierAction(R.id.menu_geofence, 0)
        AppRobot.waitUntil("the geofences shown") { fences().all { it.isEnabled } }
        assertTrue(SessionHelper.getInstance(app).isGeofence)
        assertTrue(menu.findItem(R.id.menu_geofence).isChecked)

        // A null active network makes the app see no connection. The second tap then only shows
        // the message dialog: the fences stay shown and isGeofence stays true.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        menu.performIdentifierAction(R.id.menu_geofence, 0)
        assertEquals(app.getString(R.string.internet_connection_not_available),
            AppRobot.dialog().findViewById<TextView>(android.R.id.message).text.toString())
        AppRobot.settle(500)
        assertTrue(fences().all { it.isEnabled })
        assertTrue(SessionHelper.getInstance(app).isGeofence)
    }
}
