package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * Command status of the immobilize and security ports of a vehicle.
 */
class StatusCommandBean {
    @SerializedName("status_immobilize")
    var statusImmobilize: Status? = null

    @SerializedName("status_security")
    var statusSecurity: Status? = null

    class Status {
        @SerializedName("last_action")
        var lastAction: String? = null

        @SerializedName("message")
        var message: String? = null

        @SerializedName("current_status")
        var currentStatus: String? = null

        @SerializedName("is_switch_enable")
        var isSwitchEnable: Boolean = false

        @SerializedName("status")
        var status: String? = null

        /**
         * The state a new command asks for: the opposite of the current one, "on" or "off".
         */
        fun sendNewCommandStatus(): String {
            return if (currentStatus.equals("on", true)) "off" else "on"
        }
    }
}
