package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import welratec.flion.databinding.FragmentUtrackTooltipSensorBinding
import welratec.flion.widget.BaseFragment

/**
 * Sensors tab of the single vehicle sheet; its rows are filled in a later issue.
 */
class TooltipSensorFragment : BaseFragment<FragmentUtrackTooltipSensorBinding>(FragmentUtrackTooltipSensorBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
    }
}
