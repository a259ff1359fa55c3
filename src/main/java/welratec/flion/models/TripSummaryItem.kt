package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One vehicle's trip totals for the chosen range, as the server formats them.
 */
data class TripSummaryItem(
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_no") val vehicleNo: String = "",
    @SerializedName("vehicle_type") val vehicleType: String = "",
    @SerializedName("driver_name") val driverName: String = "",
    @SerializedName("distance") val distance: String = "",
    @SerializedName("alerts") val alerts: String = "",
    @SerializedName("avg") val avg: String = "",
    @SerializedName("max") val max: String = "",
    @SerializedName("over_speed") val overSpeed: String = "",
    @SerializedName("running_time") val runningTime: String = "",
    @SerializedName("total_trips") val totalTrips: String = ""
)
