package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A receiver level offered by getAnnouncementDropdownData. */
data class AddAnnouncementItemNew(
    @SerializedName("level_id") val levelId: Int = 0,
    @SerializedName("level_name") val levelName: String = ""
)
