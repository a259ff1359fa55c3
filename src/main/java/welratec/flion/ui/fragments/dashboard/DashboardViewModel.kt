/*
 * Loads the dashboard items for one user in viewModelScope and publishes either the items or an
 * error through the single LiveData that the screen observes.
 */
package welratec.flion.ui.fragments.dashboard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import welratec.flion.base.Result
import welratec.flion.base.toAPIResult
import welratec.flion.models.DashboardItem
import welratec.flion.remote.VtsService

class DashboardViewModel : ViewModel() {

    /**
     * Holds no value until the first load finishes; after that it always holds the latest Result.
     */
    val mDashboardData = MutableLiveData<Result<List<DashboardItem>>>()

    /**
     * Loads the status counts; each call replaces the previous result.
     */
    fun getDashboardData(remote: VtsService, userId: Int) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so value can be set directly here
                // without postValue.
                mDashboardData.value = remote.getDashboardData("getDashboardData", userId.toString()).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure, including one thrown by toAPIResult, is wrapped in
                // IllegalStateException, so observers only ever receive that one exception type.
                mDashboardData.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }
}
