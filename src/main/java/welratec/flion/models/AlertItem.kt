package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One alert raised for a vehicle; alertTime is the text the server formats.
 */
data class AlertItem(
    @SerializedName("vehicle_no") val vehicleNo: String = "",
    @SerializedName("alert_type") val alertType: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("alert_time") val alertTime: String = ""
)
