package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import welratec.flion.databinding.FragmentTooltipLiveBinding
import welratec.flion.widget.BaseFragment

/**
 * Live tab of the single vehicle sheet; its rows are filled in a later issue.
 */
class TooltipLiveFragment : BaseFragment<FragmentTooltipLiveBinding>(FragmentTooltipLiveBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
    }
}
