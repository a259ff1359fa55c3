package welratec.flion.extra

/**
 * Intent extra and argument keys, and the fixed values sent to the server.
 */
object Constants {
    var URL_PRIVACY_POLICY: String? = null

    const val ENTITY = 1
    const val TYPE_VEHICLE = 0
    const val TOTAL = "TOTAL"
    const val GET_LIST = "GET_LIST"

    const val CONFIG_DATA = "configData"
    const val SCREEN_ID = "screenId"
    const val STATUS = "status"
    const val OPEN_FROM_DASHBOARD = "openFromDashboard"
    const val IMEI_NO = "imeiNo"
    const val IS_EDIT_MODE = "isEditMode"
    const val EXTRA_ALERT_ID = "alertId"
    const val ANNOUNCEMENT_DATA = "announcementData"
    const val IS_VEHICLE_IN_MAINTENANCE = "isVehicleInMaintenance"
    const val MAINTENANCE_DETAIL = "maintenanceDetail"

    /** Characters refused by the text input filters. */
    val chars = charArrayOf('\'', '"', '%', '&', '<', '>', '\\', '₹')
}
