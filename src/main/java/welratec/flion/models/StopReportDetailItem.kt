package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** One stoppage of a vehicle: when it stood still, for how long and where. */
data class StopReportDetailItem(
    @SerializedName("start_time") val startTime: String = "",
    @SerializedName("end_time") val endTime: String = "",
    @SerializedName("duration") val duration: String = "",
    @SerializedName("location") val location: String = ""
)
