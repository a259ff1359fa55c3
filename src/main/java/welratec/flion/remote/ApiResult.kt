package welratec.flion.remote

import com.google.gson.JsonObject

/**
 * Untyped server reply: "result" ("SUCCESS" on success), "message" and a "data" array of objects.
 */
class ApiResult {
    val result: String = ""
    val message: String? = null
    val data: ArrayList<JsonObject> = ArrayList()

    /** Set only on the stand-in built by getErrorApi when the call itself failed. */
    @Transient
    var isException = false

    val isSuccess: Boolean
        get() = result.equals("SUCCESS", true)

    companion object {
        @JvmStatic
        fun getErrorApi(): ApiResult = ApiResult().apply { isException = true }
    }
}
