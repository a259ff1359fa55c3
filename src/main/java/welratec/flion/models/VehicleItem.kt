package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A vehicle of the chosen companies and branches. */
data class VehicleItem(
    @SerializedName("vehicleId") val vehicleId: Int = 0,
    @SerializedName("vehicleNumber") val vehicleNo: String = ""
)
