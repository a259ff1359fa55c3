/*
 * Adapts a nearby point of interest to the MarkerItem interface; the point is parsed from JSON
 * with latitude, longitude, address-book id and image id. For everything a point lacks, such as
 * angle, status, snippet and title, its overrides return fixed values. It also reports a constant
 * marker type and type code.
 */
package welratec.flion.models

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

import welratec.flion.widget.basemap.inter.MarkerItem

data class FindNearByAddress(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("lon")
    val lon: Double = 0.0,
    @SerializedName("address_book_id")
    val poiId: Int = 0,
    @SerializedName("image_id")
    val imageId: Int = 0,
    @SerializedName("lat")
    val lat: Double = 0.0
) : MarkerItem {
    override fun getVehicleId(): Int {
        return poiId
    }

    override fun getVehicleNumber(): String {
        return name
    }

    override fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    /**
     * Returns the address-book id as text, so a point with poiId 12 reports type "12".
     */
    override fun getVehicleType(): String {
        return poiId.toString()
    }

    override fun getPoiImageId(): String {
        return imageId.toString()
    }

    override fun getSnippet(): String? {
        return null
    }

    override fun getTitle(): String? {
        return null
    }

    override fun getAngle(): Float {
        return 0f; }

    override fun getVehicleStatus(): String {
        return ""
    }

    override fun getType(): Int {
        return 1
    }
    override fun getMarkerType(): String { return "typePOI" }
}
