package welratec.flion.models

/**
 * Vehicle counts per status plus the alert count, all as text (JSON keys are the field names).
 */
class DashboardItem {
    var runningVehicle: String = "0"
    var stop: String = "0"
    var inactive: String = "0"
    var idle: String = "0"
    var noData: String = "0"
    var total: String = "0"
    var alerts: String = "0"
}
