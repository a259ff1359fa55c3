package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** One vehicle's stoppages in the chosen range: their number and total time. */
data class StopReportItem(
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_no") val vehicleNo: String = "",
    @SerializedName("total_stops") val totalStops: String = "",
    @SerializedName("stop_time") val stopTime: String = ""
)
