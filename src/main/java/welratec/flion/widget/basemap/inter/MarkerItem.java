package welratec.flion.widget.basemap.inter;

import com.google.maps.android.clustering.ClusterItem;

/**
 * An item drawn on the map through the clusterers: a vehicle, or a point of interest when getType()
 * differs from Constants.TYPE_VEHICLE. Declared in Java so Kotlin reads the getters as properties.
 */
public interface MarkerItem extends ClusterItem {
    int getVehicleId();

    String getVehicleNumber();

    String getVehicleType();

    String getPoiImageId();

    float getAngle();

    String getVehicleStatus();

    int getType();

    String getMarkerType();
}
