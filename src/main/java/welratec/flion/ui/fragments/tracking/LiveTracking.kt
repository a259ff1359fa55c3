package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import welratec.flion.databinding.FragmentLiveTrackingBinding
import welratec.flion.widget.BaseFragment

/**
 * Fleet live map of all vehicles; its map, markers and controls come with a later issue.
 */
class LiveTracking : BaseFragment<FragmentLiveTrackingBinding>(FragmentLiveTrackingBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
    }
}
