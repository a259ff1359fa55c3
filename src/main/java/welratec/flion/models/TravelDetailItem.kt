package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One day of a vehicle's travel totals, with the same texts as TravelSummaryItem.
 */
data class TravelDetailItem(
    @SerializedName("date") val date: String = "",
    @SerializedName("company") val company: String = "",
    @SerializedName("vehicle_type") val vehicleType: String = "",
    @SerializedName("runningdistance") val runningdistance: String = "",
    @SerializedName("runningtime") val runningtime: String = "",
    @SerializedName("ideltime") val ideltime: String = "",
    @SerializedName("stoptime") val stoptime: String = "",
    @SerializedName("inactivetime") val inactivetime: String = "",
    @SerializedName("alert") val alert: String = "",
    @SerializedName("avgspeed") val avgspeed: String = "",
    @SerializedName("maxspeed") val maxspeed: String = "",
    @SerializedName("start_location") val startLocation: String = "",
    @SerializedName("end_location") val endLocation: String = "",
    @SerializedName("start_odometer") val startOdometer: Long = 0,
    @SerializedName("end_odometer") val endOdometer: Long = 0
)
