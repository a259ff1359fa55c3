package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A vehicle of getParkingMapObjectData: where it is and whether parking mode is on. */
data class ParkingObjectBean(
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_no") val vehicleNo: String = "",
    @SerializedName("lat") val lat: Double = 0.0,
    @SerializedName("lng") val lng: Double = 0.0,
    @SerializedName("parking_mode") val isParking: Boolean = false
)
