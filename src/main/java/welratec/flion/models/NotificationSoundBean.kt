package welratec.flion.models

import com.google.gson.annotations.SerializedName

/** An alert sound offered by getAlertSound. */
data class NotificationSoundBean(
    @SerializedName("sound_id") val soundId: Int = 0,
    @SerializedName("sound_name") val soundName: String = ""
)
