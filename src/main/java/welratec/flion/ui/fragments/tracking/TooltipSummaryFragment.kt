package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import welratec.flion.databinding.FragmentTooltipSummaryBinding
import welratec.flion.widget.BaseFragment

/**
 * Summary tab of the single vehicle sheet; its values are filled in a later issue.
 */
class TooltipSummaryFragment : BaseFragment<FragmentTooltipSummaryBinding>(FragmentTooltipSummaryBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
    }
}
