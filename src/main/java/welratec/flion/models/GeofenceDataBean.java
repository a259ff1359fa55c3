package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One stored geofence. A Java bean so Kotlin callers can use both getX() and property forms.
 * geotype: 1 circle, 2 square, 3 polygon; region is the circle radius in km; colours are hex text.
 */
public class GeofenceDataBean {
    @SerializedName("geotype")
    private int geotype;

    @SerializedName("region")
    private double region;

    @SerializedName("geopoint")
    private List<GeoPoint> geopoint = new ArrayList<>();

    @SerializedName("fillColor")
    private String fillColor;

    @SerializedName("strokeColor")
    private String strokeColor;

    public int getGeotype() {
        return geotype;
    }

    public double getRegion() {
        return region;
    }

    public List<GeoPoint> getGeopoint() {
        return geopoint;
    }

    public String getFillColor() {
        return fillColor;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public static class GeoPoint {
        @SerializedName("lat")
        private double lat;

        @SerializedName("lon")
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
