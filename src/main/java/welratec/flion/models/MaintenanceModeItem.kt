package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A maintenance mode offered by getMaintenanceMode. */
data class MaintenanceModeItem(
    @SerializedName("mode_id") val modeId: Int = 0,
    @SerializedName("mode_name") val modeName: String = ""
)
