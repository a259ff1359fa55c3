/*
 * String ids for screens and actions, compared as text, so leading zeros count: "005500" does not
 * equal "5500".
 */
package welratec.flion.extra

object ScreenRightsConstants {
    /**
     * A const val is inlined into callers at compile time, so changing one requires recompiling
     * its callers.
     */
    const val LIVE_TRACKING = "005500"
    const val DASHBOARD = "004400"
    const val SETTING = "002200"
    const val LOG_OUT = "001100"
    const val PRIVACY_POLICY = "003300"
    const val CONTACT_US = "006600"
    const val PARKING = "008800"
    const val TOKEN_EXPIRE = "001200"
    const val MAINTENANCE_OVERVIEW = "001110"
    /**
     * Ids come in mixed widths of six or four characters, so lookups must use the exact string.
     */
    const val ANNOUNCEMENT_OVERVIEW = "2910"
    const val ADD_ALERT = "1213"
    const val ADD_ALERT_DETAIL = "1210"
    const val NOTIFICATION = "1212"
    const val TRIP_SUMMARY = "1374"
    const val TRAVEL_SUMMARY = "1228"
    const val STOPPAGE_SUMMARY = "1217"
    const val DISTANCE_SUMMARY = "1936"

    /*gps device overview screen right id*/
    const val GPS_DEVICE_OVERVIEW_ID = "2065"

    const val ADD_DEVICE_ID = "2065"
    const val VEHICLE_STATUS = "1243"
    const val VEHICLE_EXPIRE = "2525"

    const val USER_SCREEN_ID = "1824"
    const val COMPANY_SCREEN_ID = "1106"
    const val BRANCH_SCREEN_ID = "1110"
    const val RESELLER_SCREEN_ID = "1251"
}
