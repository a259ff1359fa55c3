package welratec.flion.models

/**
 * Reply item of getFindNearByData; no field of it is read yet.
 */
class FindNearByVehicle
