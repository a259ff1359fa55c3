package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A company with receivers of the chosen level (getAnnouncementFor). */
data class AnnouncementForItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
