/*
 * On the dialog's negative button, stores a fixed project id, drops the shared Retrofit instance,
 * shows a success toast and closes AddDeviceActivity with RESULT_OK.
 */
package welratec.flion.ui.activity

import android.app.Activity
import welratec.flion.R
import welratec.flion.remote.MyRetrofit
import welratec.flion.util.DialogUtil

class AddDeviceAlertCallback (private val activity: AddDeviceActivity) : DialogUtil.AlertButtonDialogInterface {
        override fun negativeButtonPressed() {
        activity.helper.setProjectId("26")
        MyRetrofit.retrofit = null
        activity.makeToast(activity.getString(R.string.success))
        activity.setResult(Activity.RESULT_OK)
            activity.finish()

    }
}
