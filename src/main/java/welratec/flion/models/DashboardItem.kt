package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * Vehicle counts per status plus the alert count, all as text.
 */
class DashboardItem {
    @SerializedName("RUNNING")
    var runningVehicle: String = "0"

    @SerializedName("STOP")
    var stop: String = "0"

    @SerializedName("INACTIVE")
    var inactive: String = "0"

    @SerializedName("IDLE")
    var idle: String = "0"

    @SerializedName("NODATA")
    var noData: String = "0"

    @SerializedName("TOTAL")
    var total: String = "0"

    @SerializedName("ALERTS")
    var alerts: String = "0"
}
