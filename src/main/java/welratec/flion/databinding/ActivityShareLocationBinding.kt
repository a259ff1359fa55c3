/*
 * Gives the location-share screen typed access to its seven views. Each view is found once by
 * findViewById, in declaration order, while the private constructor runs. Only the companion's
 * inflate creates an instance, and it inflates with no parent, so the caller attaches getRoot
 * itself.
 */
package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds activity_share_location: validity, mobile and e-mail of a location share, and its link. */
class ActivityShareLocationBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * There is no separate bind step here, so every property is ready as soon as inflate returns.
     * There is also no inflate overload that takes a parent.
     */
    val tvShareVehicle: TextView = rootView.findViewById(R.id.tv_share_vehicle)
    val tvShareLocation: TextView = rootView.findViewById(R.id.tv_share_location)
    val spValidity: Spinner = rootView.findViewById(R.id.sp_validity)
    val edShareMobile: EditText = rootView.findViewById(R.id.ed_share_mobile)
    val edShareEmail: EditText = rootView.findViewById(R.id.ed_share_email)
    val btnShare: Button = rootView.findViewById(R.id.btn_share)
    val tvShareLink: TextView = rootView.findViewById(R.id.tv_share_link)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityShareLocationBinding(inflater.inflate(R.layout.activity_share_location, null, false))
    }
}
