/*
 * Runs the announcement screens' server calls in viewModelScope and posts each outcome, success or
 * failure, to its own LiveData as a Result. getLevels, getAnnouncementFor and saveAnnouncement go
 * through load, which awaits the request and converts the ApiResponse with toAPIResult; load turns
 * any thrown exception into a Result.Error. getAnnouncement does the same steps inline. Each call
 * starts a separate coroutine, so overlapping calls post in the order they finish.
 */
package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import welratec.flion.base.BaseViewModel
import welratec.flion.base.Result
import welratec.flion.base.toAPIResult
import welratec.flion.remote.ApiResponse
import welratec.flion.models.AddAnnouncementItemNew
import welratec.flion.models.AnnouncementForItem
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem

class AnnouncementViewModel : BaseViewModel() {

    var mGetAnnouncement = MutableLiveData<Result<ArrayList<AnnouncementOverViewItem>>>()
    var mLevels = MutableLiveData<Result<ArrayList<AddAnnouncementItemNew>>>()
    var mAnnouncementFor = MutableLiveData<Result<ArrayList<AnnouncementForItem>>>()
    var mSaveAnnouncement = MutableLiveData<Result<Any>>()

    /**
     * Sends the request as the JSON text of the multipart "data" part.
     */
    fun getAnnouncement(request: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                // Gson serializes the whole request object, and the text goes as a text/plain
                // body.
                val data = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(request))
                mGetAnnouncement.value = remote.getAnnouncementList(data).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                mGetAnnouncement.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }

    /** The receiver levels below the user's own. */
    fun getLevels() = load(mLevels) {
        // The user's level is read from preference at call time, not cached here.
        remote.getAnnouncementDropdownData(getJsonProperty(PARAM_USER_LEVEL_ID to preference.userLevel))
    }

    /** The companies that have receivers of the level. */
    fun getAnnouncementFor(level: Int) = load(mAnnouncementFor) {
        remote.getAnnouncementFor(getJsonProperty(PARAM_ANNOUNCEMENT_FOR to level))
    }

    /** Adds or edits an announcement: the fields go as the JSON text of the multipart "data" part. */
    fun saveAnnouncement(vararg data: Pair<String, Any>) = load(mSaveAnnouncement) {
        // The pairs are spread into getJsonProperty in the order given, and its result's string
        // form is sent as text/plain.
        remote.saveAnnouncement(RequestBody.create(MediaType.parse("text/plain"), getJsonProperty(*data).toString()))
    }

    private fun <T : Any> load(liveData: MutableLiveData<Result<T>>, request: suspend () -> ApiResponse<T>) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main thread, so setting value directly is allowed
                // here.
                liveData.value = request().toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                // The original exception is kept as the cause, so observers can still reach it.
                liveData.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }
}
