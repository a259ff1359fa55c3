package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A vehicle of getVehicleData / getVehicleByMaintenance. */
data class VehicleItems(
    @SerializedName("vehicleId") val vehicleId: Int = 0,
    @SerializedName("vehicleNumber") val vehicleNumber: String = ""
)
