/*
 * Wraps a vehicle's trips; absent keys fall back to empty text, zero millis and an empty list
 * through the constructor defaults.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * The trips of one vehicle; the times come both as text and as epoch milliseconds.
 */
data class TripListItem(
    @SerializedName("trips") val trips: ArrayList<TripData> = arrayListOf()
) {
    /**
     * One trip. The millis are numbers that can be compared or subtracted, while the texts are
     * only for display. A zero millis value is also what an absent key gives, so 0 cannot be told
     * apart from a missing time.
     */
    data class TripData(
        @SerializedName("start_time") val startTime: String = "",
        @SerializedName("end_time") val endTime: String = "",
        @SerializedName("start_millis") val startMillis: Long = 0,
        @SerializedName("end_millis") val endMillis: Long = 0,
        @SerializedName("start_location") val startLocation: String = "",
        @SerializedName("end_location") val endLocation: String = "",
        @SerializedName("travel_distance") val travelDistance: String = "",
        @SerializedName("avrage_speed") val avrageSpeed: String = "",
        @SerializedName("max_speed") val maxSpeed: String = "",
        @SerializedName("alerts") val alerts: String = "",
        @SerializedName("driver_name") val driverName: String = ""
    )
}
