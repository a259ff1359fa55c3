package welratec.flion.ui.fragments.configuration

import welratec.flion.base.BaseObserver
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse

/**
 * Fills the state spinner of ResellerActivity; in edit mode it selects the saved state.
 */
class StatesObserver(private val activity: ResellerActivity) :
    BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(activity) {

    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
        activity.hideLoading()
        if (response.isSuccess) {
            activity.adapterState?.addSpinnerData(
                ArrayList(response.data.map { AddDeviceSpinnerItem(it.stateId, it.stateName) })
            )
            if (!activity.isAddConfiguration) {
                activity.selectValue(activity.binding.spState, activity.item.stateId)
            }
        } else {
            activity.makeServerErrorToast()
        }
    }
}
