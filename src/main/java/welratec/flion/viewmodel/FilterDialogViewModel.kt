/*
 * Each getter launches a request in viewModelScope and posts its Result to the matching LiveData
 * through load, turning any thrown exception into a Result.Error. getBranchData and getVehicleData
 * pass the id strings they are given as JSON properties. getCompanyData passes none.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import welratec.flion.base.BaseViewModel
import welratec.flion.base.Result
import welratec.flion.base.toAPIResult
import welratec.flion.models.VehicleItem
import welratec.flion.models.filter.FilterItems
import welratec.flion.remote.ApiResponse

/**
 * Loads the user's companies, branches and vehicles for the filter dialogs; an id of "0" means
 * every company or branch. Each load replaces the previous result.
 */
class FilterDialogViewModel : BaseViewModel() {

    var mCompanyData = MutableLiveData<Result<ArrayList<FilterItems>>>()
    var mBranchData = MutableLiveData<Result<ArrayList<FilterItems>>>()
    var mVehicleData = MutableLiveData<Result<ArrayList<VehicleItem>>>()

    fun getCompanyData() {
        load(mCompanyData) { remote.getUserCompanyForFilter(getJsonProperty()) }
    }

    fun getBranchData(companyIds: String) {
        load(mBranchData) { remote.getUserBranchForFilter(getJsonProperty(PARAM_COMPANY_ID to companyIds)) }
    }

    fun getVehicleData(companyIds: String, branchIds: String) {
        load(mVehicleData) {
            remote.getUserVehicleForFilter(
                getJsonProperty(PARAM_COMPANY_ID to companyIds, PARAM_BRANCH_ID to branchIds)
            )
        }
    }

    private fun <T : Any> load(liveData: MutableLiveData<Result<T>>, request: suspend () -> ApiResponse<T>) {
        viewModelScope.launch {
            try {
                // toAPIResult converts the response, and the assignment runs on the main thread
                // that viewModelScope uses.
                liveData.value = request().toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                liveData.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }
}
