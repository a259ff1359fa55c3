package welratec.flion.remote

/**
 * Typed server reply: "result" ("SUCCESS" on success), "message", "data" and, for exports,
 * "filePath".
 */
class ApiResponse<out T>(
    val result: String,
    val message: String?,
    val data: T,
    val filePath: String
) {
    val isSuccess: Boolean
        get() = result.equals("SUCCESS", true)
}
