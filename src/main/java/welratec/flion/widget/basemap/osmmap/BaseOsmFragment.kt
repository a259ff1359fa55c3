package welratec.flion.widget.basemap.osmmap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Overlay
import welratec.flion.extra.MapTileSourceUtil

/**
 * Hosts an osmdroid MapView and hands it to the callback as soon as the view exists. The map
 * starts with the tile source of MapTileSourceUtil and two overlays (attribution at index 0, an
 * empty one at 1), so the callers' overlay slots exist: setCheckMapType swaps index 0 for a tile
 * overlay, polylines and geofences go in at 1 and 2, and the map-events overlay stays above them,
 * so that a tap on a line or inside a geofence still reaches the map.
 */
class BaseOsmFragment : Fragment() {
    private var callback: OnOsmMapReadyCallback? = null

    fun getMapAsync(callback: OnOsmMapReadyCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return MapView(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapView = view as MapView
        mapView.setTileSource(MapTileSourceUtil.getWelratecTileSource())
        // street level, the zoom the Google side moves to (15.6); camera follows keep the current zoom
        mapView.controller.setZoom(15.6)
        mapView.overlays.add(CopyrightOverlay(requireContext()))
        mapView.overlays.add(object : Overlay() {})
        callback?.onOsmMapReady(mapView)
    }

    override fun onResume() {
        super.onResume()
        (view as MapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        (view as MapView).onPause()
    }
}
