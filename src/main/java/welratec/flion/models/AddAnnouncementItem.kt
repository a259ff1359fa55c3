package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** A receiver offered by getSubLevelUserData. */
data class AddAnnouncementItem(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("user_name") val userName: String = ""
)
