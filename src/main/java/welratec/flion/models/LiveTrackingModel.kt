package welratec.flion.models

import java.io.Serializable

/**
 * The vehicle handed to the single vehicle map. vehicletype is the same value as vehicleType.
 */
class LiveTrackingModel : Serializable {
    var vehicleId: Int = 0
    var vehicleNumber: String? = null
    var vehicleType: String? = null
    var vehiclestatus: String? = null
    var insertedTime: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    var vehicletype: String?
        get() = vehicleType
        set(value) {
            vehicleType = value
        }
}
