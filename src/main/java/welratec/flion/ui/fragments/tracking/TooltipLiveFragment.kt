/*
 * Observes the activity-scoped TooltipViewModel, and on every non-null emission show rebinds all
 * values and click listeners. row fills one TooltipRow's label, value and icon. The driver row's
 * click goes through callOrSms, which lets the user pick the dialler or SMS.
 */
package welratec.flion.ui.fragments.tracking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import welratec.flion.R
import welratec.flion.databinding.FragmentTooltipLiveBinding
import welratec.flion.models.TooltipItem
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment
import welratec.flion.widget.TooltipRow

/**
 * Live tab of the single vehicle sheet (the variant without Utility.isTraking24comApp()):
 * odometer, work hours, and rows for the driver (call / SMS), alerts, fuel, the nearest POI and
 * street view. Rows without data are hidden.
 */
class TooltipLiveFragment : BaseFragment<FragmentTooltipLiveBinding>(FragmentTooltipLiveBinding::inflate) {
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        // The trip classification row is always hidden in this variant.
        binding.tripClassificationRow.visibility = View.GONE
        ViewModelProvider(requireActivity())[TooltipViewModel::class.java].tooltipData.observe(viewLifecycleOwner) { data ->
            data?.let { show(it) }
        }
    }

    private fun show(data: TooltipItem) {
        binding.tvOdometer.text = data.odometer
        binding.workHourRow.visibility = if (data.isWorkHour) View.VISIBLE else View.GONE
        // The line anchor follows the work hour row's visibility so the layout stays consistent.
        binding.workHourLineAnchor.visibility = binding.workHourRow.visibility
        binding.tvWorkHour.text = data.getWorkHour()
        // The last entry of driverInfo is used. An empty list shows the no-data text, and a tap on
        // the row then only shows a toast.
        val driver = data.driverInfo.lastOrNull()
        row(binding.driverRow, R.string.driver, driver?.driverName ?: getString(R.string.no_data), android.R.drawable.ic_menu_call)
        binding.driverRow.setOnClickListener {
            // Takes the first usable number, checking driverNo and then driverNo2; empty values
            // and the NO_NUMBER placeholder are skipped. For example, an empty driverNo with
            // driverNo2 set uses driverNo2.
            val number = listOfNotNull(driver?.driverNo, driver?.driverNo2).firstOrNull { it.isNotEmpty() && it != NO_NUMBER }
            if (number == null) makeToast(getString(R.string.mobile_number_not_available)) else callOrSms(number)
        }
        row(binding.alertRow, R.string.alert, data.alert, android.R.drawable.ic_dialog_alert)
        binding.alertRow.setOnClickListener {
            // An alert value of "0" means there is nothing to list, so the alert screen is not
            // opened.
            if (data.alert != "0") startActivity(Intent(activity, AlertActivity::class.java).putExtra("vehicleId", data.vehicleId))
            else makeToast(getString(R.string.no_record_found))
        }
        row(binding.fuelRow, R.string.fuel, data.getFuel() + " " + data.getFuelunit(), android.R.drawable.ic_menu_info_details)
        // The value is written first, then the row is hidden when the fuel port is "na".
        binding.fuelRow.visibility = if (data.getFuelPort() == NOT_APPLICABLE) View.GONE else View.VISIBLE
        row(binding.nearByRow, R.string.nearest_poi, data.getNearestPoi(), android.R.drawable.ic_menu_myplaces)
        row(binding.streetViewRow, R.string.street_view, data.location, android.R.drawable.ic_menu_mapmode)
        binding.streetViewRow.setOnClickListener {
            try {
                // If no installed app handles the streetview URI, startActivity throws and the
                // catch shows a toast instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=${data.lat},${data.lon}")))
            } catch (e: Exception) {
                makeToast(getString(R.string.google_map_not_found))
            }
        }
    }

    private fun row(row: TooltipRow, label: Int, value: String, icon: Int) {
        row.binding.tvLabel.setText(label)
        row.binding.tvValue.text = value
        row.binding.imageIcon.setImageResource(icon)
    }

    /** Offers Call (dialler) or SMS for the driver's number. */
    private fun callOrSms(number: String) {
        DialogUtil.singleSelectionDialog(
            requireActivity(), number, getString(R.string.ok), getString(R.string.cancel),
            arrayOf(getString(R.string.call), getString(R.string.sms)), false,
            object : DialogUtil.singleSelectionDialogInterface {
                override fun positiveButtonPressed(position: Int) {
                    // Position 0 opens the dialler with the number filled in without placing the
                    // call; any other position opens an SMS to it.
                    startActivity(
                        if (position == 0) Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number"))
                        else Intent(Intent.ACTION_VIEW, Uri.parse("sms:$number"))
                    )
                }

                override fun negativeButtonPressed() {}
            }
        )
    }

    companion object {
        /**
         * Placeholder the server may send in place of a driver number.
         */
        private const val NO_NUMBER = "NONUMBER"
        private const val NOT_APPLICABLE = "na"
    }
}
