package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One vehicle's travel totals for the chosen range.
 */
data class TravelSummaryItem(
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_number") val vehicleNumber: String = ""
) : TravelTotals()

/**
 * The travel totals of a vehicle (TravelSummaryItem) or of one of its days (TravelDetailItem). Times
 * and speeds are the text the server formats; the odometers are whole kilometres.
 */
open class TravelTotals {
    @SerializedName("company") val company: String = ""
    @SerializedName("vehicle_type") val vehicleType: String = ""
    @SerializedName("runningdistance") val runningdistance: String = ""
    @SerializedName("runningtime") val runningtime: String = ""
    @SerializedName("ideltime") val ideltime: String = ""
    @SerializedName("stoptime") val stoptime: String = ""
    @SerializedName("inactivetime") val inactivetime: String = ""
    @SerializedName("alert") val alert: String = ""
    @SerializedName("avgspeed") val avgspeed: String = ""
    @SerializedName("maxspeed") val maxspeed: String = ""
    @SerializedName("start_location") val startLocation: String = ""
    @SerializedName("end_location") val endLocation: String = ""
    @SerializedName("start_odometer") val startOdometer: Long = 0
    @SerializedName("end_odometer") val endOdometer: Long = 0
}
