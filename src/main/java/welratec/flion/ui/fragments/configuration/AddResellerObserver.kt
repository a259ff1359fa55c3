package welratec.flion.ui.fragments.configuration

import android.app.Activity
import com.google.gson.JsonObject
import welratec.flion.base.BaseObserver
import welratec.flion.remote.ApiResponse

/**
 * Closes ResellerActivity with RESULT_OK once the reseller is saved, so the list reloads.
 */
class AddResellerObserver(private val activity: ResellerActivity) :
    BaseObserver<ApiResponse<JsonObject>>(activity) {

    override fun onSuccess(response: ApiResponse<JsonObject>) {
        activity.hideLoading()
        if (response.isSuccess) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        } else {
            activity.makeToast(response.message)
        }
    }
}
