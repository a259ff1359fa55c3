package welratec.flion.ui.fragments.configuration

import welratec.flion.base.BaseObserver
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse

/**
 * Fills the list of configuration screen screenId with the loaded rows.
 */
open class ConfigurationOverviewObserver(
    private val fragment: ConfigurationFragment,
    val screenId: String
) : BaseObserver<ApiResponse<ArrayList<ConfigurationItem>>>(fragment) {

    override fun onSuccess(response: ApiResponse<ArrayList<ConfigurationItem>>) {
        fragment.hideLoading()
        if (response.isSuccess) {
            fragment.adapter?.addAll(response.data)
        } else {
            fragment.makeToast(response.message)
        }
    }
}

/**
 * The same for the user list (screen 1824).
 */
class UsersObserver(fragment: ConfigurationFragment) : ConfigurationOverviewObserver(fragment, "1824")
