/*
 * A project choice for filtering: its id as text and its name.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class ProjectFilterItem(
    @SerializedName("project_id") val projectId: String = "",
    @SerializedName("project_name") val projectName: String = ""
)
