package welratec.flion.models

/**
 * A maintenance mode offered by getMaintenanceMode. Its fields come with the screen that uses it.
 */
class MaintenanceModeItem
