/*
 * Carries one vehicle's expiry record as parsed by Gson. Each field is mapped from a snake_case
 * JSON key and defaults to an empty string when the key is absent. The class is Serializable so
 * the record can be passed whole.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExpiryVehicleItem(
    @SerializedName("gps_device")
    val gpsDevice: String = "",
    @SerializedName("vehicle_no")
    val vehicleNo: String = "",
    @SerializedName("expiry_date")
    val expireDate: String = "",
    @SerializedName("imei")
    val imei: String = "",
    @SerializedName("company")
    val company: String = "",
    @SerializedName("location")
    val location: String = "",
    @SerializedName("sim_no")
    val simNo: String = "",
    @SerializedName("status")
    val status: String = ""

):Serializable
