package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A geofence offered by getAlertGeofenceData. */
data class AlertGeofenceBean(
    @SerializedName("geofence_id") val geofenceId: Int = 0,
    @SerializedName("geofence_name") val geofenceName: String = ""
)
