package welratec.flion.models

import com.google.android.gms.maps.model.LatLng

/**
 * One point of the playback PATH array. The JSON keys are the field names.
 */
class PlayPathItem {
    var lat: Double = 0.0
    var lng: Double = 0.0
    var spd: String = "0"
    var agl: String = "0"
    var sts: String = ""
    var millis: String = "0"
    var spdUnit: String = ""
    var km: String = ""
    var tm: String = ""

    fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }
}
