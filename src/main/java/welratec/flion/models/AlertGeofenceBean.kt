package welratec.flion.models

/**
 * A geofence offered by getAlertGeofenceData. Its fields come with the screen that uses it.
 */
class AlertGeofenceBean
