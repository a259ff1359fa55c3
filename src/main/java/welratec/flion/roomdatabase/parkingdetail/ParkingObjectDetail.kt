package welratec.flion.roomdatabase.parkingdetail

/** A vehicle's parking position and whether parking mode is on. */
class ParkingObjectDetail(
    var objectId: Int = 0,
    var lat: Double = 0.0,
    var lon: Double = 0.0,
    var isParkingStatus: Boolean = false
)
