package welratec.flion.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import welratec.flion.models.GeofenceDataBean

/**
 * Holds the geofences a map screen draws; getSelectedGeofenceData() fills it.
 */
class GeofenceViewModel : ViewModel() {
    val alGeofenceData = MutableLiveData<ArrayList<GeofenceDataBean>>()
}
