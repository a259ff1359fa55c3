package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * The driver's two contact numbers; "--" stands for no number.
 */
class DriverInfoItem {
    @SerializedName("CONTACT_NO1")
    var contactNo1: String? = null

    @SerializedName("CONTACT_NO2")
    var contactNo2: String? = null
}
