package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A point of interest offered by getAlertPOIData. */
data class AlertPOIBean(
    @SerializedName("poi_id") val poiId: Int = 0,
    @SerializedName("poi_name") val poiName: String = ""
)
