/*
 * Fetches the privacy policy text from the remote service in a coroutine and publishes the outcome
 * as a Result in mPrivacyPolicy, which observers read after calling getPrivacyPolicy.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import welratec.flion.base.BaseViewModel
import welratec.flion.base.Result
import welratec.flion.base.toAPIResult

class PrivacyPolicyViewModel: BaseViewModel() {

    var mPrivacyPolicy = MutableLiveData<Result<String>>()

    fun getPrivacyPolicy() {
        viewModelScope.launch {
            try {
                val jsonAccountData =getJsonProperty(
                    "package_name" to "com.vts.trakmotion"
                )
                mPrivacyPolicy.value = remote.getPrivacyPolicy(jsonAccountData).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                // A thrown exception is wrapped and posted as Result.Error, so observers receive
                // an error value instead of nothing.
                mPrivacyPolicy.value = Result.Error(exception =java.lang.IllegalStateException(e))
            }
        }
    }
}
