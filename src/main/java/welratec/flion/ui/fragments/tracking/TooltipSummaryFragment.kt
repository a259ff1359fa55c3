package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import welratec.flion.databinding.FragmentTooltipSummaryBinding
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment

/**
 * Summary tab of the single vehicle sheet: the last running stretch, the day's totals and, while
 * the vehicle is not running, where it is parked.
 */
class TooltipSummaryFragment : BaseFragment<FragmentTooltipSummaryBinding>(FragmentTooltipSummaryBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        ViewModelProvider(requireActivity())[TooltipViewModel::class.java].tooltipData.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            binding.tvLastRunningDistance.text = data.getLastRunningDistance()
            binding.tvLastRunningDuration.text = data.getLastRunningDuration()
            binding.tvLastParkingDuration.text = data.getLastParkDuration()
            binding.tvTotalRunningDistance.text = data.getTravelDistance()
            binding.tvTotalRunningDuration.text = data.getTravelDuration()
            binding.tvTotalParkingDuration.text = data.getStopDuration()
            binding.tvParked.text = if (data.vehicleStatus.equals("RUNNING", true)) "-" else data.location
        }
    }
}
