/*
 * Finds each of the five views once, while the private constructor runs, so a missing id makes
 * construction fail instead of leaving a null property; inflate is the only way to build one.
 */
package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds lay_popup_window: the floating follow window's vehicle, location, speed, time and close button. */
class LayPopupWindowBinding private constructor(private val rootView: View) : ViewBinding {
    val tvPopupVehicle: TextView = rootView.findViewById(R.id.tv_popup_vehicle)
    val tvPopupLocation: TextView = rootView.findViewById(R.id.tv_popup_location)
    val tvPopupSpeed: TextView = rootView.findViewById(R.id.tv_popup_speed)
    val tvPopupTime: TextView = rootView.findViewById(R.id.tv_popup_time)
    val ivPopupClose: ImageView = rootView.findViewById(R.id.iv_popup_close)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, the root's layout_ attributes give it no LayoutParams.
         */
        fun inflate(inflater: LayoutInflater) =
            LayPopupWindowBinding(inflater.inflate(R.layout.lay_popup_window, null, false))
    }
}
