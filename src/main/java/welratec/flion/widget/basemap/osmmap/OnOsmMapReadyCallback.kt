/*
 * Callback that hands over a ready osmdroid MapView; BaseMapFragment implements it.
 */
package welratec.flion.widget.basemap.osmmap

import org.osmdroid.views.MapView

interface OnOsmMapReadyCallback {
    fun onOsmMapReady(mapView: MapView)
}
