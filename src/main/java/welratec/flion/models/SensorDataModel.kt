/*
 * Holds the raw sensor texts as Gson reads them; every field is nullable and stays null when its
 * key is absent, and Serializable lets the object go into a Bundle.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Device sensor readings sent with the tooltip data, all as text.
 */
class SensorDataModel : Serializable {
    @SerializedName("battery_status")
    var batteryStatus: String? = null

    @SerializedName("gsm")
    var gsm: String? = null

    @SerializedName("satellite")
    var satellite: String? = null

    /**
     * Text here, unlike the float ANGLE of LiveTrackingItem.
     */
    @SerializedName("angle")
    var angle: String? = null

    @SerializedName("movement")
    var movement: String? = null

    @SerializedName("cell_id")
    var cellId: String? = null

    @SerializedName("new_external_power")
    var newExternalPower: String? = null

    @SerializedName("cell_provider")
    var cellProvider: String? = null
}
