/*
 * Holds one user group as Gson reads it; any key the JSON omits stays an empty string.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class UserGroupDataBean (
    @SerializedName("user_level") val userLevel: String = "",
    @SerializedName("groupname") val groupName: String = "",
    @SerializedName("user_group_id") val userGroupId: String = ""
)
