/*
 * Base ViewModel that gives subclasses on-demand access to the remote API service, the session
 * preferences and the Room database, each looked up from VTSApplication.instance on every property
 * read. getJsonProperty builds request bodies like BaseParameter's helper, but first adds the
 * session's user and project ids, so every body made through it carries them. The companion
 * supplies the key names used here and by subclasses.
 */
package welratec.flion.base

import androidx.lifecycle.ViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.VTSApplication
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService
import welratec.flion.roomdatabase.AppDatabase

open class BaseViewModel : ViewModel() {
    /**
     * The getter runs on every access and calls MyRetrofit.getInstance with the current userId and
     * projectId, so a session change is picked up by the next call.
     */
    val remote: VtsService
        get() = MyRetrofit.getInstance(VTSApplication.instance, preference.userId, preference.projectId)
            .create(
                VtsService::class.java
            )
    val preference: SessionHelper
        get() = SessionHelper.getInstance(VTSApplication.instance)
    val database: AppDatabase
        get() = AppDatabase.getDatabase(VTSApplication.instance)

    fun getJsonProperty(vararg requestParams: Pair<String, Any>): JsonObject {
        val jsonObject = JsonObject()
        // These are written before the caller's pairs, so a pair using PARAM_USER_ID or
        // PARAM_PROJECT_ID replaces them, because Gson keeps the last value for a key.
        jsonObject.addProperty(PARAM_USER_ID, preference.userId)
        jsonObject.addProperty(PARAM_PROJECT_ID, preference.projectId)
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

    companion object {
        const val PARAM_RECEIVER_DATA = "receiver_data"
        const val PARAM_USER_ID = "user_id"
        const val PARAM_BRANCH_ID = "branch_id"
        const val PARAM_PROJECT_ID = "project_id"
        const val PARAM_COMPANY_ID = "company_id"
        const val PARAM_COMPANY_IDs = "company_ids"
        const val PARAM_MODE = "mode"
        /**
         * This key is "user_level_id", while BaseParameter's constant of the same name is
         * "user_structure_level", so the companion referenced decides which key is sent.
         */
        const val PARAM_USER_LEVEL_ID = "user_level_id"
        const val PARAM_DAYS = "days"
        const val PARAM_VEHICLE_ID = "vehicle_id"
        const val PARAM_PRIORITY = "priority"
        const val PARAM_PACKAGE_NAME = "package_name"
        const val PARAM_MESSAGE = "message"
        const val PARAM_SCHEDULE = "schedule"
        const val PARAM_IDS = "ids"
        const val PARAM_BRANCH_IDs = "branch_ids"
        const val PARAM_VEHICLE_IDS = "vehicle_ids"
        const val PARAM_START_DATE = "start_date"
        const val PARAM_END_DATE = "end_date"
        const val PARAM_FROM_DATE = "from_date"
        const val PARAM_TO_DATE = "to_date"
        const val PARAM_SENDER_USER_STRUCTURE_LEVEL = "sender_user_structure_level"
        const val PARAM_RECEIVER = "receiver"
        const val PARAM_VEHICLE_EXPIRY_DATE = "vehicle_expiry_date"
        const val PARAM_DATA = "data"
        const val PARAM_ANNOUNCEMENT_ID = "announcement_id"
        const val PARAM_ANNOUNCEMENT_FOR = "announcement_for"
        const val PARAM_ANNOUNCEMENT_VIA = "announcement_via"

    }
}
