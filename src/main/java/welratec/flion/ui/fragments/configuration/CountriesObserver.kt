package welratec.flion.ui.fragments.configuration

import android.widget.Spinner
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse

/**
 * Fills the country spinner of ResellerActivity; in edit mode it selects the saved country, which
 * then loads its states.
 */
class CountriesObserver(activity: ResellerActivity) : ListSpinnerObserver(activity, activity.binding.spCountry,
    { AddDeviceSpinnerItem(it.countryId, it.countryName) }, { activity.item.countryId })

/** Fills a spinner of ResellerActivity with the answer's list; in edit mode it selects the saved entry. */
open class ListSpinnerObserver(
    private val activity: ResellerActivity,
    private val spinner: Spinner,
    private val entry: (ConfigurationItem) -> AddDeviceSpinnerItem,
    private val savedId: () -> Int
) : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(activity) {

    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
        activity.hideLoading()
        if (response.isSuccess) {
            (spinner.adapter as AddDeviceSpinnerAdapter).addSpinnerData(ArrayList(response.data.map(entry)))
            if (!activity.isAddConfiguration) {
                activity.selectValue(spinner, savedId())
            }
        } else {
            activity.makeServerErrorToast()
        }
    }
}
