package welratec.flion.ui.fragments.configuration

import welratec.flion.base.BaseObserver
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse

/**
 * Fills the country spinner of ResellerActivity; in edit mode it selects the saved country, which
 * then loads its states.
 */
class CountriesObserver(private val activity: ResellerActivity) :
    BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(activity) {

    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
        activity.hideLoading()
        if (response.isSuccess) {
            activity.adapterCountry?.addSpinnerData(
                ArrayList(response.data.map { AddDeviceSpinnerItem(it.countryId, it.countryName) })
            )
            if (!activity.isAddConfiguration) {
                activity.selectValue(activity.binding.spCountry, activity.item.countryId)
            }
        } else {
            activity.makeServerErrorToast()
        }
    }
}
