package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds activity_parking_map: the map goes into the parking_map container, the hint below it. */
class ActivityParkingMapBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityParkingMapBinding(inflater.inflate(R.layout.activity_parking_map, null, false))
    }
}
