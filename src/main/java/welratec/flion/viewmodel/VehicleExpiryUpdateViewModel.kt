/*
 * Loads vehicle token expiry entries for given vehicle, company and branch ids, and sends a new
 * expiry date for one vehicle, each call posting its Result to its own LiveData. Both run in
 * viewModelScope, so their work stops when the ViewModel is cleared, and exceptions become
 * Result.Error.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import welratec.flion.base.BaseViewModel
import welratec.flion.base.Result
import welratec.flion.base.toAPIResult
import welratec.flion.models.VehicleExpiryTokenItem

class VehicleExpiryUpdateViewModel : BaseViewModel() {

    var mVehicleExpiryData = MutableLiveData<Result<ArrayList<VehicleExpiryTokenItem>>>()
    var mUpdateVehicleExpiryDate = MutableLiveData<Result<JsonObject>>()

    /**
     * The three id arguments go into the request as the strings given, alongside the fixed package
     * name.
     */
    fun getVehicleTokenExpiry(vehicleIds: String,companyIds: String,branchIds: String) {
        viewModelScope.launch {
            try {
                val jsonAccountData =
                    getJsonProperty("package_name" to "com.vts.trakmotion","vehicle_ids" to vehicleIds,"company_ids" to companyIds,"branch_ids" to branchIds)
                mVehicleExpiryData.value = remote.getVehicleTokenExpiry(jsonAccountData).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                mVehicleExpiryData.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }

    fun updateVehicleExpiry(expiryDate: Long, vehicleId: Int) {
        viewModelScope.launch {
            try {
                val jsonAccountData =
                    getJsonProperty("vehicle_expiry_date" to expiryDate,"vehicle_id" to vehicleId)
                mUpdateVehicleExpiryDate.value = remote.updateVehicleExpiryDate(jsonAccountData).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                mUpdateVehicleExpiryDate.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }
}
