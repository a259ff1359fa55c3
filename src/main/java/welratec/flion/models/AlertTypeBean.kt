/*
 * An alert type reduced to its numeric id and display name.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class AlertTypeBean(
    @SerializedName("alert_type_id") val alertTypeId: Int = 0,
    @SerializedName("alert_type_name") val alertTypeName: String = ""
)
