/*
 * Holds the JSON key names for request bodies and two helpers that turn Kotlin values into Gson
 * trees. getJsonProperty turns each key/value pair into a JsonObject entry based on the value's
 * runtime type. getJsonArrayParking calls it to build one object per vehicle. No state is kept
 * between calls, and every call returns a new JsonObject or JsonArray.
 */
package welratec.flion.base

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import welratec.flion.roomdatabase.parkingdetail.ParkingObjectDetail

class BaseParameter {

    companion object {
        const val PARAM_TYPE = "type"
        const val PARAM_USER_ID = "user_id"
        const val PARAM_BRANCH_ID = "branch_id"
        const val PARAM_PROJECT_ID = "project_id"
        const val PARAM_COMPANY_ID = "company_id"
        const val PARAM_COMPANY_IDS = "company_ids"
        const val PARAM_RESELLER_ID = "reseller_ids"
        const val PARAM_CATEGORY_ID = "category_id"
        const val PARAM_VEHICLE_NO = "vehicle_no"
        const val PARAM_USER_NAME = "user_name"
        const val PARAM_VEHICLE_ID = "vehicle_id"
        const val PARAM_STATUS = "status"
        const val PARAM_DURATION = "duration"
        const val PARAM_RANGE = "range"
        const val PARAM_LOCATION_ID = "location_id"
        const val PARAM_PARKING_MODE = "parking_mode"
        const val PARAM_LATITUDE = "latitude"
        const val PARAM_LONGITUDE = "longitude"
        const val PARAM_ANNOUNCEMENT_FOR = "announcement_for"
        const val PARAM_ANNOUNCEMENT_ID = "announcement_id"
        const val PARAM_USER_STRUCTURE_LEVEL = "user_structure_level"
        /**
         * Holds the same string as PARAM_USER_STRUCTURE_LEVEL, so either name writes the same JSON
         * key.
         */
        const val PARAM_USER_LEVEL_ID = "user_structure_level"
        const val PARAM_LAT = "lat"
        const val PARAM_LANGUAGE_CODE = "language_code"
        const val PARAM_FCM_KEY = "fcm_key"
        const val PARAM_LNG = "lng"
        const val PARAM_VEHICLE_DATA = "vehicle_data"
        const val PARAM_IS_VEHICLE_IN_MAINTENANCE = "is_vehicle_in_maintenance"
        const val PARAM_IMEI_NO = "imei_no"

        //Maintenance parameter
        const val PARAM_MAINTENANCE_TYPE = "maintenance_for"
        const val PARAM_MAINTENANCE_MODE = "mode"
        const val PARAM_MAINTENANCE_ID = "maintenance_id"
        const val PARAM_MAINTENANCE_DATE = "maintenance_date"

        const val PARAM_MAINTENANCE_RECOVERY_DATE = "recovery_date"
        const val PARAM_MAINTENANCE_ESTIMATE_RECOVERY_DATE = "estimated_recovery_date"
        const val PARAM_MAINTENANCE_REMARKS = "remark"
        const val PARAM_SECURITY_PIN = "security_pin"
        const val PARAM_ENABLE_SECURITY_PIN = "is_security_pin_enable"


        /**
         * Adds the pairs in argument order, and with Gson's JsonObject a repeated key keeps only
         * the last value. Numbers and booleans become JSON primitives, and JsonArray or other
         * JsonElement values are nested as they are. Anything else, including String, is stored
         * through toString(). Example: getJsonProperty("status" to 1, "remark" to "ok") gives
         * {"status":1,"remark":"ok"}.
         */
        fun getJsonProperty(vararg requestParams: Pair<String, Any>): JsonObject {
            val jsonObject = JsonObject()
            requestParams.forEach {
                when (it.second) {
                    is Int -> jsonObject.addProperty(it.first, it.second.toString().toInt())
                    is Long -> jsonObject.addProperty(it.first, it.second.toString().toLong())
                    is Float -> jsonObject.addProperty(it.first, it.second.toString().toFloat())
                    is Double -> jsonObject.addProperty(it.first, it.second.toString().toDouble())
                    is Boolean -> jsonObject.addProperty(it.first, it.second.toString().toBoolean())
                    is JsonArray -> jsonObject.add(it.first, it.second as JsonArray?)
                    is JsonElement -> jsonObject.add(it.first, it.second as JsonElement?)
                    else -> jsonObject.addProperty(it.first, it.second.toString())
                }
            }
            return jsonObject
        }


        /**
         * Builds one of two shapes. If vehicleId is left at 0 and the list is not empty, there is
         * one entry per item whose objectId is non-zero, with lng, lat and parking_mode all 0. If
         * vehicleId is non-zero, there is a single entry built from parkingItem's objectId, lon,
         * lat and isParkingStatus. An empty list with vehicleId 0 gives an empty array.
         */
        fun getJsonArrayParking(
            parkingList: ArrayList<ParkingObjectDetail>,
            vehicleId: Int = 0,
            parkingItem: ParkingObjectDetail? = null
        ): JsonArray {
            val jsonArray = JsonArray()
            if (parkingList.size > 0 && vehicleId == 0) {
                // Items with objectId 0 are skipped, so objectIds [5, 0, 7] give two entries.
                parkingList.forEachIndexed { index, parkingItem ->
                    if (parkingItem.objectId != 0) {
                        val vId = parkingItem.objectId
                        val mLong = 0
                        val mLat = 0
                        val isParkingMode = 0

                        jsonArray.add(
                            getJsonProperty(
                                Pair("vehicle_id", vId),
                                Pair("lng", mLong),
                                Pair("lat", mLat),
                                Pair("parking_mode", isParkingMode)
                            )
                        )
                    }
                }
            } else if (vehicleId != 0) {
                // parkingItem must be non-null here, because the !! throws NullPointerException
                // when a non-zero vehicleId comes without it.
                val vId = parkingItem!!.objectId
                val mLong = parkingItem.lon
                val mLat = parkingItem.lat
                // The flag is sent as a number, so isParkingStatus true gives parking_mode 1.
                val isParkingMode =
                    if (parkingItem.isParkingStatus) 1 else 0

                jsonArray.add(
                    getJsonProperty(
                        Pair(PARAM_VEHICLE_ID, vId),
                        Pair(PARAM_LNG, mLong),
                        Pair(PARAM_LAT, mLat),
                        Pair(PARAM_PARKING_MODE, isParkingMode)
                    )
                )
            }
            return jsonArray
        }

    }
}
