/*
 * Takes the reply for the alert-definition table as a BaseObserver tied to the fragment: it hides
 * the fragment's loader, then appends the rows to its adapter or toasts the server's message.
 */
package welratec.flion.ui.fragments

import welratec.flion.base.BaseObserver
import welratec.flion.models.AddAlertOverViewItem
import welratec.flion.remote.ApiResponse

/**
 * Fills the alert-definition table of AddAlertOverViewFragment.
 */
class AddAlertOverViewListObserver(private val fragment: AddAlertOverViewFragment) :
    BaseObserver<ApiResponse<ArrayList<AddAlertOverViewItem>>>(fragment) {

    override fun onSuccess(response: ApiResponse<ArrayList<AddAlertOverViewItem>>) {
        fragment.hideLoading()
        if (response.isSuccess) {
            fragment.adapter.addAll(response.data)
        } else {
            fragment.makeToast(response.message)
        }
    }
}
