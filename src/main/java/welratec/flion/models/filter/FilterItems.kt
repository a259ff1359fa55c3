package welratec.flion.models.filter

import com.google.gson.annotations.SerializedName

/** A company or a branch the user may filter by. */
data class FilterItems(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = ""
)
