package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** An alert type offered by getAddAlertTypeData; typeCode picks the form row the type needs. */
data class AddAlertTypeBean(
    @SerializedName("alert_type_id") val alertTypeId: Int = 0,
    @SerializedName("alert_type_name") val alertTypeName: String = "",
    @SerializedName("type_code") val typeCode: String = ""
)
