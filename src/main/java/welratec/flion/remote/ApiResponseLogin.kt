package welratec.flion.remote

/**
 * Reply of doLogin: result is "SUCCESS", "BLOCK" or "UPDATE"; the lng* fields carry the user's
 * language, and title and the button texts fill the BLOCK and UPDATE dialogs.
 */
class ApiResponseLogin<T>(
    val result: String,
    val lngCode: String?,
    val data: T?,
    val message: String?,
    val lngMessage: String?,
    val title: String?,
    val exitBtnText: String?,
    val updateBtnText: String?
)
