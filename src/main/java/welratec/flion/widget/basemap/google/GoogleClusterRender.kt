/*
 * Draws clustered map markers. Vehicle items get a status icon: either a labelled bitmap built
 * with the heading angle, or a resource image rotated on the marker. Every other item shows its
 * POI image. Groups are bucketed by their exact item count, drop the plus sign from the count
 * text, and render as clusters only while clustering is on and they hold more than three items.
 */
package welratec.flion.widget.basemap.google

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.widget.basemap.inter.MarkerItem

class GoogleClusterRender(
    context: Context,
    googleMap: GoogleMap,
    clusterManager: ClusterManager<MarkerItem>
) : DefaultClusterRenderer<MarkerItem>(context, googleMap, clusterManager) {
    private var isCluster = true
    private val mapHelper: ImageHelper = ImageHelper(context)
    private val helper: SessionHelper = SessionHelper(context)
    override fun onClusterItemRendered(markerItem: MarkerItem, marker: Marker) {
        super.onClusterItemRendered(markerItem, marker)
        val type = markerItem.vehicleType
        val status = markerItem.vehicleStatus
        var angle = markerItem.angle
        // Flat markers lie on the map surface, so their rotation turns with the map bearing.
        marker.setFlat(true)
        if (markerItem.type != Constants.TYPE_VEHICLE) {
            marker.setIcon(
                BitmapDescriptorFactory.fromResource(
                    mapHelper.getMapPoiImage(markerItem.poiImageId)
                )
            )
        } else {
            // For types flagged by Utility, the angle is forced to 0 so the icon is drawn
            // unrotated.
            if (Utility.isNeedAngleReset(type)) angle = 0f
            // Rotation is reset so the labelled branch leaves the marker unrotated and passes the
            // angle to the icon builder instead; only the unlabelled branch rotates the marker
            // itself.
            marker.setRotation(0f)
            if (helper.isMarkerLabel()) {
                val bitmap = mapHelper.getMarkerIconWithLabel(
                    type,
                    status,
                    markerItem.vehicleNumber,
                    angle
                )
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            } else {
                marker.setRotation(angle)
                marker.setIcon(
                    BitmapDescriptorFactory.fromResource(
                        mapHelper.getMapVehicleImage(type, status)
                    )
                )
            }
        }
    }

    override fun getBucket(cluster: Cluster<MarkerItem>): Int {
        // The bucket equals the exact item count, so a group of 12 is labelled 12 rather than
        // falling into a rounded bucket such as 10.
        return cluster.items.size
    }

    override fun getClusterText(bucket: Int): String {
        // Strips any plus sign from the default text, so a label like 10+ becomes 10.
        return super.getClusterText(bucket).replace("+", "")
    }

    override fun shouldRenderAsCluster(cluster: Cluster<MarkerItem>): Boolean {
        // A cluster needs at least four items: a group of 3 shows as separate markers even while
        // clustering is enabled.
        return isCluster && cluster.size > 3
    }

    fun setCluster(isCluster: Boolean) {
        // shouldRenderAsCluster reads this flag on every render decision.
        this.isCluster = isCluster
    }

}
