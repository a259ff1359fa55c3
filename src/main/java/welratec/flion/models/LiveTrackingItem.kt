/*
 * Serves one object both as a tooltip reply and as a fleet map marker. Gson fills the public
 * fields and the private underscore ones, and the MarkerItem getters expose them, turning null
 * text into empty strings and lat/lon into a LatLng.
 */
package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import welratec.flion.extra.Constants
import welratec.flion.widget.basemap.inter.MarkerItem

/**
 * A vehicle's live data: the port flags as getToolTipData returns them, and the vehicle at its
 * latest position as getLiveTrackingData returns it (a marker of the fleet map).
 */
class LiveTrackingItem : MarkerItem {
    @SerializedName("ISIMMOBILIZE")
    var ISIMMOBILIZE: Boolean = false

    @SerializedName("ISSECURITY")
    var ISSECURITY: Boolean = false

    @SerializedName("VEHICLE_ID")
    private var _vehicleId: Int = 0

    @SerializedName("VEHICLE_NUMBER")
    private var _vehicleNumber: String? = null

    @SerializedName("VEHICLETYPE")
    private var _vehicleType: String? = null

    @SerializedName("VEHICLESTATUS")
    private var _vehicleStatus: String? = null

    @SerializedName("ANGLE")
    private var _angle: Float = 0f

    @SerializedName("LAT")
    var lat: Double = 0.0

    @SerializedName("LON")
    var lon: Double = 0.0

    @SerializedName("DATA_RECEIVED_TIME")
    var dataReceivedTime: String? = null

    override fun getVehicleId(): Int = _vehicleId
    override fun getVehicleNumber(): String = _vehicleNumber ?: ""
    override fun getVehicleType(): String = _vehicleType ?: ""
    override fun getVehicleStatus(): String = _vehicleStatus ?: ""
    override fun getAngle(): Float = _angle
    override fun getPosition(): LatLng = LatLng(lat, lon)
    /**
     * Unlike getVehicleNumber, this passes null on when VEHICLE_NUMBER is absent.
     */
    override fun getTitle(): String? = _vehicleNumber
    override fun getSnippet(): String? = null
    override fun getPoiImageId(): String = ""
    /**
     * Both type getters return constants, so every item is treated as a vehicle marker.
     */
    override fun getType(): Int = Constants.TYPE_VEHICLE
    override fun getMarkerType(): String = "typeVehicle"
}
