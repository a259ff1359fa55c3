/*
 * Holds one history entry as Gson fills it; each field is nullable text and stays null when its
 * key is absent.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One immobilize or security command from the history.
 */
class HistoryBean {
    @SerializedName("command")
    var command: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("date_time")
    var dateTime: String? = null

    @SerializedName("action_by")
    var actionBy: String? = null

    @SerializedName("fail_reason")
    var failReason: String? = null
}
