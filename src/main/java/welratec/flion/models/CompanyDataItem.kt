package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A company the user may add alerts for (getCompanyData). */
data class CompanyDataItem(
    @SerializedName("id") val companyId: Int = 0,
    @SerializedName("name") val companyName: String = ""
)
