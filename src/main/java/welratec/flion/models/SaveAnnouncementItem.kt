package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * The "data" part of an announcement request; mode Constants.GET_LIST asks for the list.
 */
class SaveAnnouncementItem {
    @SerializedName("user_level_id") var userLevelId: Int = 0
    @SerializedName("mode") var mode: String = ""
}
