/*
 * load fetches the vehicles, stores the parked ids in the session, refreshes the menu and calls
 * draw. draw does nothing until the map is ready, so whichever of load or map-ready finishes last
 * does the drawing. A marker tap leads to askParking and then setParking, which reloads the list,
 * so markers always reflect the server's state rather than a local toggle.
 */
package welratec.flion.ui.parkingmode

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.gson.JsonArray
import welratec.flion.R
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.ActivityParkingMapBinding
import welratec.flion.extension.call
import welratec.flion.extra.Constants
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.models.ParkingObjectBean
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail
import welratec.flion.widget.basemap.BaseMapActivity

/**
 * The user's vehicles on the map (getParkingMapObjectData), red where parking mode is on. Tapping a
 * vehicle turns its parking mode on at its position or off (setParking); the menu turns it off for
 * every parked vehicle. The parked vehicle ids are kept in the session for the parking alerts.
 */
class ParkingMapActivity : BaseMapActivity<ActivityParkingMapBinding>(ActivityParkingMapBinding.Companion::inflate) {

    /**
     * Replaced as a whole by each load; draw and the menu read it.
     */
    private var vehicles = ArrayList<ParkingObjectBean>()
    /**
     * Holds either Google or osmdroid markers, whichever addMarker returns, so that each draw can
     * remove the previous ones.
     */
    private val markers = ArrayList<Any>()
    private var isMapReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.drawer_008800))
        initializeMap(false)
        load()
    }

    override fun getMapLayoutResId() = R.id.parking_map

    override fun onBaseMapReady() {
        isMapReady = true
        draw()
    }

    private fun load() {
        call(remote.getParkingMapObjectData("getParkingMapObjectData", helper.userId, helper.fcmToken ?: "", "Open",
            ScreenRightsConstants.PARKING, "Overview", "", Constants.ENTITY.toString())) { list ->
            vehicles = list
            // The session keeps the string ids of the vehicles whose parking mode is on.
            helper.setParkingObjectId(ArrayList(list.filter { it.isParking }.map { it.vehicleId.toString() }))
            // The clear item depends on the new list, so the menu is rebuilt.
            invalidateOptionsMenu()
            draw()
        }
    }

    private fun draw() {
        // Data that arrives before the map is ready is drawn later, when onBaseMapReady calls
        // draw.
        if (!isMapReady) return
        // Old markers are removed first so a redraw after setParking does not stack duplicates.
        markers.forEach { removeMarker(it) }
        markers.clear()
        for (vehicle in vehicles) {
            val icon = ContextCompat.getDrawable(this, if (vehicle.isParking) R.drawable.ic_parking_on else R.drawable.ic_parking_off)!!
            val marker = addMarker(LatLng(vehicle.lat, vehicle.lng), icon.toBitmap(), 0.5f, 0.5f, 0f)
            // A Google marker carries the vehicle in its tag for onMarkerClick, while an osmdroid
            // marker gets its own click listener.
            when (marker) {
                is Marker -> marker.tag = vehicle
                is org.osmdroid.views.overlay.Marker -> {
                    marker.title = vehicle.vehicleNo
                    marker.relatedObject = vehicle
                    marker.setOnMarkerClickListener { _, _ -> askParking(vehicle); true }
                }
            }
            markers.add(marker)
        }
        // Runs on every draw, so the camera refits after each parking change as well.
        if (vehicles.isNotEmpty()) boundCamera(100, ArrayList(vehicles.map { LatLng(it.lat, it.lng) }), false)
        (mapProviderView as? org.osmdroid.views.MapView)?.invalidate()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // A marker without a ParkingObjectBean tag falls back to the base handling.
        val vehicle = marker.tag as? ParkingObjectBean ?: return super.onMarkerClick(marker)
        askParking(vehicle)
        return true
    }

    private fun askParking(vehicle: ParkingObjectBean) {
        AlertDialog.Builder(this)
            .setTitle(vehicle.vehicleNo)
            .setMessage(if (vehicle.isParking) R.string.parking_is_on else R.string.parking_is_off)
            .setPositiveButton(if (vehicle.isParking) R.string.turn_off else R.string.turn_on) { _, _ ->
                val detail = ParkingObjectDetail(vehicle.vehicleId, vehicle.lat, vehicle.lng, !vehicle.isParking)
                // The detail carries the inverse of the current state at the vehicle's current
                // position.
                setParking(BaseParameter.getJsonArrayParking(arrayListOf(), vehicle.vehicleId, detail))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun setParking(vehicleData: JsonArray) {
        call(remote.setParking(BaseParameter.getJsonProperty(BaseParameter.PARAM_USER_ID to helper.userId,
            BaseParameter.PARAM_FCM_KEY to (helper.fcmToken ?: ""), BaseParameter.PARAM_VEHICLE_DATA to vehicleData))) {
            // Reloads after a successful change so the markers, session ids and menu all update.
            load()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item is added only while at least one vehicle is parked; invalidateOptionsMenu after
        // each load re-evaluates this.
        if (vehicles.any { it.isParking }) menu.add(Menu.NONE, CLEAR_ALL, Menu.NONE, R.string.clear_parking)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != CLEAR_ALL) return super.onOptionsItemSelected(item)
        // One detail is built per parked vehicle, and all of them go in a single setParking call,
        // after which the list reloads.
        val parked = vehicles.filter { it.isParking }.map { ParkingObjectDetail(it.vehicleId, it.lat, it.lng, true) }
        setParking(BaseParameter.getJsonArrayParking(ArrayList(parked)))
        return true
    }

    companion object {
        private const val CLEAR_ALL = 1
    }
}
