/*
 * Holds one vehicle status row, filled by Gson through the empty constructor or built by hand from
 * an IMEI, id and number. Text fields default to empty strings and nullable ones to null;
 * Serializable lets a row be put in an Intent.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One row of the vehicle status list. Absent text keys stay empty strings.
 */
class VehicleListItem() : Serializable {
    @SerializedName("VEHICLE_ID")
    var vehicleId: Int = 0

    @SerializedName("VEHICLE_NUMBER")
    var vehicleNumber: String = ""

    @SerializedName("IMEINO")
    var imeino: String? = null

    @SerializedName("LOCATION")
    var location: String = ""

    @SerializedName("VEHICLESTATUS")
    var vehiclestatus: String = ""

    @SerializedName("DATA_RECEIVED_TIME")
    var dataReceivedTime: String = ""

    @SerializedName("data_received_millis")
    var dataReceivedTimeMilis: Long = 0

    @SerializedName("SPEED")
    var speed: String = ""

    @SerializedName("SPEEDUNIT")
    var speedUnit: String? = null

    @SerializedName("DURATION_SINCE")
    var durationSince: String = ""

    @SerializedName("licence_expire_on")
    var expireDate: String = ""

    @SerializedName("VEHICLE_IMAGE")
    var vehicleImage: String? = null

    @SerializedName("VEHICLETYPE")
    var vehicletype: String? = null

    @SerializedName("TODAYS_KM")
    var todaysKm: String = ""

    @SerializedName("DURATION")
    var duration: String = ""

    @SerializedName("FUEL_CONSUMED")
    var fuelConsumed: String = ""

    @SerializedName("DRIVER_NO")
    var driverNo: String? = null

    /**
     * Builds a row for a known vehicle without a reply. A null number becomes an empty string so
     * vehicleNumber stays non-null, and every other field keeps its default.
     */
    constructor(imeino: String?, vehicleId: Int, vehicleNumber: String?) : this() {
        this.imeino = imeino
        this.vehicleId = vehicleId
        this.vehicleNumber = vehicleNumber ?: ""
    }
}
