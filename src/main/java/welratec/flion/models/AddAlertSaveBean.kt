package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** An alert definition as getEditAlertData returns it, under the form names getAddAlertData saves it with. */
data class AddAlertSaveBean(
    @SerializedName("SpecificationName") val alertName: String = "",
    @SerializedName("CompanyId") val companyId: String = "",
    @SerializedName("VehicleId") val vehicleIds: String = "",
    @SerializedName("AlarmCategoryId") val alertTypeId: String = "",
    @SerializedName("GeofenceDataId") val geofenceId: String = "",
    @SerializedName("AddressBookId") val poiId: String = "",
    @SerializedName("DigitalType") val digitalType: String = "",
    @SerializedName("LimitValue") val limitValue: String = "",
    @SerializedName("AlertAction") val alertAction: String = "",
    @SerializedName("MobileNo") val mobileNo: String = "",
    @SerializedName("Email") val email: String = "",
    @SerializedName("notification_sound_id") val soundId: String = ""
)
