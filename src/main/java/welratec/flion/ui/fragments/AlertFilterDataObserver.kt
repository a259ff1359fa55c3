/*
 * Takes the alert-type reply for AddAlertOverViewFragment: the loader is hidden in both outcomes,
 * then the types go to the filter dialog or the server's message is toasted.
 */
package welratec.flion.ui.fragments

import welratec.flion.base.BaseObserver
import welratec.flion.models.AlertTypeBean
import welratec.flion.remote.ApiResponse

/**
 * Hands the loaded alert types to the filter dialog of AddAlertOverViewFragment.
 */
class AlertFilterDataObserver(private val fragment: AddAlertOverViewFragment) :
    BaseObserver<ApiResponse<ArrayList<AlertTypeBean>>>(fragment) {

    override fun onSuccess(response: ApiResponse<ArrayList<AlertTypeBean>>) {
        fragment.hideLoading()
        if (response.isSuccess) {
            fragment.filterDialog.setAlertTypes(response.data)
        } else {
            fragment.makeToast(response.message)
        }
    }
}
