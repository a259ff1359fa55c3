package welratec.flion.models

/**
 * A parked object of getParkingMapObjectData. Its fields come with the screen that uses it.
 */
class ParkingObjectBean
