package welratec.flion.models

/**
 * One entry of the playback STOPPAGE array. The JSON keys are the field names.
 */
class PlayStopItem {
    var LOCATION: String? = null
    var LAT: Double = 0.0
    var LON: Double = 0.0
    var STOPNO: String = ""
    var ARRIVAL: String = ""
    var DEPARTURE: String = ""
    var DURATION: String = ""
    var NOOFALERT: String = ""
    var PARKING: String = ""
    var AVGSPEED: String = ""
    var TOTALDISTANCE: String = ""
    var spdUnit: String = ""
    private var millis: String = ""

    fun getMillis(): String {
        return millis
    }
}
