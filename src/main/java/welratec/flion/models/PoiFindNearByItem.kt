package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * One POI category of the getPOICategory reply.
 */
class PoiFindNearByItem {
    @SerializedName("poi_category_id")
    var poiCategoryId: Int = 0
    @SerializedName("poi_name")
    var poiName: String = ""
}
