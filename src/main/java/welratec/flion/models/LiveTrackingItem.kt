package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * A vehicle's live data as getToolTipData returns it; only the port flags are read.
 */
class LiveTrackingItem {
    @SerializedName("ISIMMOBILIZE")
    var ISIMMOBILIZE: Boolean = false

    @SerializedName("ISSECURITY")
    var ISSECURITY: Boolean = false
}
