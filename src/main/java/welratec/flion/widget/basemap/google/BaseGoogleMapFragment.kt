/*
 * Embeds a Google map: populating the UI places a new SupportMapFragment in the container and
 * requests the map with this fragment as listener. When the map is ready, it applies the helper's
 * traffic and map-type settings and passes the map to the stored callback. Then, on every camera
 * move, it refreshes the scale view and runs the optional hook. getMapAsync only stores the
 * callback, so it must be called before the map arrives for that callback to be notified.
 */
package welratec.flion.widget.basemap.google

import android.os.Bundle
import android.view.View

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment

import welratec.flion.R
import welratec.flion.databinding.LayBaseGoogleMapBinding
import welratec.flion.widget.BaseFragment

class BaseGoogleMapFragment : BaseFragment<LayBaseGoogleMapBinding>(
    LayBaseGoogleMapBinding::inflate
), OnMapReadyCallback {
    var callback: GoogleMapReadyCallBack? = null
    var onIdleClickIntegration: (() -> Unit)? = null

    override fun populateUI(rootView: View, state: Bundle?) {
        this.initMap()
    }

    private fun initMap() {
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.baseMapContainer, mapFragment)
            .commit()
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setTrafficEnabled(helper.isTrafficLayerEnable)
        googleMap.uiSettings.isMapToolbarEnabled = false
        try {
            // Positions 1 to 4 select normal, satellite, terrain and hybrid; any other value keeps
            // the map's current type.
            when (helper.mapTypePosition) {
                1 -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                }
                2 -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
                }
                3 -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_TERRAIN
                }
                4 -> {
                    googleMap.mapType = GoogleMap.MAP_TYPE_HYBRID
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        callback?.onGoogleMapReady(googleMap)
        googleMap.setOnCameraMoveListener {
            // The scale follows both zoom and the camera target's latitude.
            binding.baseMapScaleView.update(
                googleMap.cameraPosition.zoom,
                googleMap.cameraPosition.target.latitude
            )
            if (onIdleClickIntegration != null) {
                onIdleClickIntegration!!.invoke()
            }
        }

    }

    fun getMapAsync(callback: GoogleMapReadyCallBack) {
        this.callback = callback
    }
}
