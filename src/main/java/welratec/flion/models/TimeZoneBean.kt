/*
 * A time zone choice: an integer value and its display name.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

data class TimeZoneBean(
    @SerializedName("timezone_value") val timezoneValue: Int = 0,
    @SerializedName("timezone_name") val timezoneName: String = ""
)
