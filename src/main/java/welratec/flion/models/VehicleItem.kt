package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A vehicle of the chosen companies and branches. */
data class VehicleItem(
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_no") val vehicleNo: String = ""
)
