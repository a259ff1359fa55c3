/*
 * Shows a list of tracker sensor readings, rebuilt from the tooltip data held in an
 * activity-scoped view model. After the view is created, each emission clears a reusable buffer
 * and fills it with eight rows of label, icon and value text. Missing values fall back to fixed
 * defaults. Battery and GSM rows pick their icon from a numeric bucket, and the finished rows go
 * to the adapter as a fresh copy.
 */
package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import welratec.flion.R
import welratec.flion.adapter.SensorAdapter
import welratec.flion.databinding.FragmentUtrackTooltipSensorBinding
import welratec.flion.models.SensorData
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment

class TooltipUtrackSensorFragment :
    BaseFragment<FragmentUtrackTooltipSensorBinding>(FragmentUtrackTooltipSensorBinding::inflate) {

    /**
     * Reused on every emission, so it is cleared first to avoid piling up rows from earlier
     * updates.
     */
    private val mSensorList = mutableListOf<SensorData>()
    private lateinit var mTooltipViewModel: TooltipViewModel
    private lateinit var mAdapter: SensorAdapter
    /**
     * Left empty because all setup happens in onViewCreated, once the binding and the view
     * lifecycle are available.
     */
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {

    }

    companion object {
        private const val NOT_APPLICABLE = "na"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = requireActivity()

        // Scoped to the activity, so any fragment using the same activity owner gets this same
        // instance and its tooltip data.
        mTooltipViewModel = ViewModelProvider(owner)[TooltipViewModel::class.java]
        mAdapter = SensorAdapter()
        binding.rvSensor.adapter = mAdapter
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding and context are not touched afterwards.
        mTooltipViewModel.tooltipData.observe(viewLifecycleOwner) { tooltipData ->
            mSensorList.clear()
            // The battery text is parsed for the icon, and a null or non-numeric value counts as
            // 0.0, giving the lowest icon. The label appends "%", so "80" shows as "80%" with the
            // full icon, while a missing value shows "0%".
            mSensorList.add(
                SensorData(
                    getString(R.string.battery),
                    ContextCompat.getDrawable(
                        requireContext(),
                        getBatteryImage(
                            tooltipData?.sensorData?.batteryStatus?.toDoubleOrNull() ?: 0.0
                        )
                    ),
                    tooltipData?.sensorData?.batteryStatus?.plus("%") ?: "0%"
                )
            )

            // The raw GSM string is shown without a unit, and its parsed value chooses the signal
            // icon.
            mSensorList.add(
                SensorData(
                    getString(R.string.gsm),
                    ContextCompat.getDrawable(
                        requireContext(),
                        getGsmImage(
                            tooltipData?.sensorData?.gsm?.toDoubleOrNull() ?: 0.0
                        )
                    ),
                    tooltipData?.sensorData?.gsm ?: "0"
                )
            )

            mSensorList.add(
                SensorData(
                    getString(R.string.satellite),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_satellite),
                    tooltipData?.sensorData?.satellite ?: "0"
                )
            )

            mSensorList.add(
                SensorData(
                    getString(R.string.angle),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_angle),
                    tooltipData?.sensorData?.angle ?: "0"
                )
            )

            // Movement falls back to the text "off" rather than a number.
            mSensorList.add(
                SensorData(
                    getString(R.string.movement),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_movement),
                    tooltipData?.sensorData?.movement ?: "off"
                )
            )
            mSensorList.add(
                SensorData(
                    getString(R.string.cell_id),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_cell_id),
                    tooltipData?.sensorData?.cellId ?: "0"
                )
            )

            // A missing external power reading shows as "0.0 V".
            mSensorList.add(
                SensorData(
                    getString(R.string.external_power),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_pwr),
                    tooltipData?.sensorData?.newExternalPower ?: "0.0 V"
                )
            )
            mSensorList.add(
                SensorData(
                    getString(R.string.mnc),
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_sim),
                    tooltipData?.sensorData?.cellProvider ?: "0"
                )
            )

            // A new ArrayList is handed over, so clearing this buffer on the next emission does
            // not change the list object the adapter received.
            mAdapter.addAll(ArrayList(mSensorList))
        }
    }

    // Picks the battery icon for a charge level in percent
    private fun getBatteryImage(value: Double): Int {
        // toInt truncates, so 25.9 becomes 25. The ranges share their edges, and the first
        // matching branch wins: 25 gives icon 1, 50 gives icon 2 and 75 gives icon 3. Anything
        // above 75 reaches the full icon.
        return when (value.toInt()) {
            in 0..25 -> {
                R.drawable.ic_utrack_batterty_1
            }
            in 25..50 -> {
                R.drawable.ic_utrack_battery_2
            }
            in 50..75 -> {
                R.drawable.ic_utrack_battery_3
            }
            else -> {
                R.drawable.ic_utrack_battery
            }
        }
    }

    // Picks the signal icon for a GSM strength value
    private fun getGsmImage(value: Double): Int {
        // These are the same buckets as the battery icon. For example, a reading of "60" becomes
        // 60 and falls in 50..75, giving gsm_3.
        return when (value.toInt()) {
            in 0..25 -> {
                R.drawable.ic_utrack_gsm_1
            }
            in 25..50 -> {
                R.drawable.ic_utrack_gsm_2
            }
            in 50..75 -> {
                R.drawable.ic_utrack_gsm_3
            }
            else -> {
                R.drawable.ic_utrack_gsm
            }
        }
    }
}
