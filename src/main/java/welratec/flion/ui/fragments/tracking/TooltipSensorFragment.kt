/*
 * Rebuilds the whole sensor list on every non-null emission from the activity-scoped
 * TooltipViewModel and hands it to the adapter. Rows come in a fixed order: temperatures, then OBD
 * parameters, then RPM and oil pressure.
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

/**
 * Sensors tab of the single vehicle sheet (the variant without Utility.isTraking24comApp()): one
 * row per temperature probe and OBD parameter, then RPM and oil pressure when reported ("na" is not).
 */
class TooltipSensorFragment : BaseFragment<FragmentUtrackTooltipSensorBinding>(FragmentUtrackTooltipSensorBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        val adapter = SensorAdapter()
        binding.rvSensor.adapter = adapter
        ViewModelProvider(requireActivity())[TooltipViewModel::class.java].tooltipData.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            val rows = ArrayList<SensorData>()
            // One drawable is shared by every row.
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_utrack_pwr)
            data.getTemperatureData().forEach {
                // A missing port leaves just the temperature label after trim. A missing reading
                // shows "-", so a reading of 25 with unit C shows "25 C", and no reading and no
                // unit shows "-".
                rows.add(SensorData("${getString(R.string.temperature)} ${it.temperaturePort ?: ""}".trim(), icon,
                    "${it.temperature ?: "-"} ${it.unit ?: ""}".trim()))
            }
            data.getObdParameterData().forEach { rows.add(SensorData(it.getName(), icon, it.getValue())) }
            if (data.getRpm() != NOT_APPLICABLE) rows.add(SensorData(getString(R.string.rpm), icon, data.getRpm()))
            if (data.getOilPressure() != NOT_APPLICABLE) rows.add(SensorData(getString(R.string.oil_pressure), icon, data.getOilPressure()))
            adapter.addAll(rows)
        }
    }

    companion object {
        private const val NOT_APPLICABLE = "na"
    }
}
