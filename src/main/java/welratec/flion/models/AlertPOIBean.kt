package welratec.flion.models

/**
 * A point of interest offered by getAlertPOIData. Its fields come with the screen that uses it.
 */
class AlertPOIBean
