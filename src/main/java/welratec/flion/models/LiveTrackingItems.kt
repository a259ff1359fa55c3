package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * Payload of getLiveTrackingData: the vehicles of the fleet map, each at its latest position.
 */
class LiveTrackingItems {
    @SerializedName("vehicles")
    var vehicles: ArrayList<LiveTrackingItem> = ArrayList()
}
