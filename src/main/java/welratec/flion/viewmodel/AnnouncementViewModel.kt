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
import welratec.flion.models.AnnouncementOverViewItem
import welratec.flion.models.SaveAnnouncementItem

class AnnouncementViewModel : BaseViewModel() {

    var mGetAnnouncement = MutableLiveData<Result<ArrayList<AnnouncementOverViewItem>>>()

    /**
     * Sends the request as the JSON text of the multipart "data" part.
     */
    fun getAnnouncement(request: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                val data = RequestBody.create(MediaType.parse("text/plain"), Gson().toJson(request))
                mGetAnnouncement.value = remote.getAnnouncementList(data).toAPIResult()
            } catch (e: Exception) {
                e.printStackTrace()
                mGetAnnouncement.value = Result.Error(exception = IllegalStateException(e))
            }
        }
    }
}
