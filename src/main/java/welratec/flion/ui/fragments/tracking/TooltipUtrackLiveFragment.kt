/*
 * Shows a live tooltip for one tracked vehicle: driver name, address, speed, alert count, a
 * seven-digit odometer, port status icons, and actions to share the location, open Street View,
 * list alerts and call or text the driver. populateUI first filters the port names stored in the
 * session, then observes two streams on an activity-scoped TooltipViewModel. The tooltip stream
 * rebinds the whole view and its click handlers, while the speed stream only overwrites the speed
 * text. The tooltip observer keeps the driver's numbers in fields, and the call button reads them
 * later. It goes through setCallSmsDialog to pick a number, then callDialog to choose between
 * dialing and SMS.
 */
package welratec.flion.ui.fragments.tracking

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.CheckResult
import androidx.lifecycle.ViewModelProvider
import kotlin.math.roundToLong
import welratec.flion.R
import welratec.flion.databinding.FragmentTooltipUtrackLiveBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.ui.activity.AlertActivity
import welratec.flion.util.DialogUtil
import welratec.flion.viewmodel.TooltipViewModel
import welratec.flion.widget.BaseFragment

class TooltipUtrackLiveFragment : BaseFragment<FragmentTooltipUtrackLiveBinding>(
    FragmentTooltipUtrackLiveBinding::inflate) {
    /**
     * Set in populateUI before any observer or click handler can read it.
     */
    private lateinit var mTooltipViewModel: TooltipViewModel
    /**
     * Port names from the session setting, minus seatbelt and fuel; filled on each populateUI
     * call.
     */
    val alPorts: ArrayList<String> = ArrayList<String>()
    override fun populateUI(rootView: View, savedInstanceState: Bundle?) {
        // The provider is scoped to the host activity, so this fragment shares one
        // TooltipViewModel instance with anything else that asks that activity for it.
        mTooltipViewModel = ViewModelProvider(requireActivity()).get(TooltipViewModel::class.java)
        //Get Port Setting
        val portInfo =
            SessionHelper.getInstance(requireActivity()).portInfo.split(",".toRegex())
                .dropLastWhile { it.isEmpty() }
        // dropLastWhile above removes empty entries left by a trailing comma. For example,
        // "AC,Fuel,Door," yields AC, Fuel and Door, and this loop keeps only AC and Door, matching
        // names without regard to case.
        walk@ for (port in portInfo) {
            if (port.equals("SEATBELT", ignoreCase = true)) {
                continue@walk
            } else if (port.equals("Fuel", ignoreCase = true)) {
                continue@walk
            } else {
                alPorts.add(port)
            }
        }
        // Each emission rebinds every field and replaces the click listeners, so the listeners
        // always use the latest data. A tab switch before the first tooltip emits null, which
        // leaves the fields as they are.
        mTooltipViewModel.tooltipData.observe(viewLifecycleOwner) { data ->
            data ?: return@observe
            when {
                // With several drivers the loop overwrites the fields each time, so the last
                // driver's name and numbers win. When the list is empty only the name changes, and
                // the numbers keep whatever an earlier emission set.
                data.driverInfo!!.isNotEmpty() -> {
                    for (i in data.driverInfo!!.indices) {
                        mEmployeeName = data.driverInfo!![i].driverName
                        mMobileNumberOne = data.driverInfo!![i].driverNo
                        mMobileNumberTwo = data.driverInfo!![i].driverNo2
                    }
                }
                else -> {
                    mEmployeeName = getString(R.string.no_data)
                }
            }
            // The name can still be null here when the driver entry has no name; the previous text
            // then stays.
            if (mEmployeeName != null) {
                binding.tvDriverName.text = mEmployeeName
            }

            val odometer = data.odometer
            if (odometer != null) {
                // The odometer is rounded to a whole number before splitting into digits; 1234.6
                // becomes 1235, and a missing odometer shows as all zeros.
                setStartOdometerData(odometer.toDouble().roundToLong())
            } else {
                setStartOdometerData(0)
            }

            binding.tvAddress.text = data.location
            binding.tvSpeed.text = data.speed
            // The unit label only changes while the vehicle is running; in any other status it
            // keeps its earlier text.
            if (data.vehicleStatus.equals("RUNNING", true)) {
                binding.tvSpeedLabel.text = data.speedUnit
            }
            binding.tvAlert.text = data.alert!!
            binding.layerAlert.setOnClickListener {
                // Elvis binds tighter than !=, so a null alert counts as "0" and shows the
                // no-record toast instead of opening AlertActivity.
                if (data.alert ?: "0" != "0") {
                    val intent = Intent(activity, AlertActivity::class.java)
                    intent.putExtra("vehicleId", data?.vehicleId)
                    startActivity(intent)
                } else {
                    makeToast(getString(R.string.no_record_found))
                }
            }

            binding.btnShare.setOnClickListener {
                startActivity(
                    Intent(requireActivity(), ShareLocationActivity::class.java)
                        .putExtra("isEmail", data?.isEmailConfigured)
                        .putExtra("isSMS", data?.isSmsConfigured)
                        .putExtra(Constants.IMEI_NO, data?.imeiNo)
                        .putExtra("lat", data?.lat)
                        .putExtra("long", data?.lon)
                        .putExtra("vehicleId", data?.vehicleId)
                        .putExtra("vehicletype", data?.vehicleType)
                        .putExtra("location", data?.location)
                        .putExtra("vehicleNumber", data?.vehicleNumber)
                )
            }

            // Opens Street View at the vehicle's coordinates, preferring the lite maps app when it
            // is installed. If the chosen package cannot handle the intent, startActivity throws,
            // and the catch turns that into a toast.
            binding.tvAddress.setOnClickListener {
                if (data != null) {
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=${data.lat},${data.lon}")
                        )
                        if (isGoogleMapLiteInstalled()) {
                            intent.setPackage(GOOGLE_MAP_LITE_PACKAGE_NAME)
                        } else {
                            intent.setPackage(GOOGLE_MAP_PACKAGE_NAME)
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        makeToast(getString(R.string.google_map_not_found))
                        e.printStackTrace()
                    }
                }
            }
            // Each icon comes from the port name together with the value Utility reads for that
            // name from the same tooltip data.
            binding.ivAc.setImageResource(
                ImageHelper.getTooltipPortImage(
                    "ac",
                    Utility.getPortValueFromName("ac", data)
                )
            )

            binding.ivIgn.setImageResource(
                ImageHelper.getTooltipPortImage(
                    "ignition",
                    Utility.getPortValueFromName("ignition", data)
                )
            )

            binding.ivPwr.setImageResource(
                ImageHelper.getTooltipPortImage(
                    "power",
                    Utility.getPortValueFromName("power", data)
                )
            )
            binding.ivGps.setImageResource(
                ImageHelper.getTooltipPortImage(
                    "gps",
                    Utility.getPortValueFromName("gps", data)
                )
            )

            binding.ivDoor.setImageResource(
                ImageHelper.getTooltipPortImage(
                    "door",
                    Utility.getPortValueFromName("door", data)
                )
            )
        }

        //Live Speed
        mTooltipViewModel.speedValue.observe(viewLifecycleOwner) { speed ->
            if (speed != null) {
                // This stream can update the speed between tooltip emissions; whichever of the two
                // observers fires last sets the text.
                binding.tvSpeed.text = speed
            }
        }
        binding.btnCall.setOnClickListener {
            setCallSmsDialog()
        }
    }

    /**
     * Splits the value into digits from least significant upward and pads with zeros to seven. For
     * 1235 the list is 5,3,2,1,0,0,0, so tvStartValueSeven gets 5 and tvStartValueOne gets 0.
     * Digits past the seventh are dropped, so 12345678 shows 2345678. Zero or a negative value
     * skips the loop and shows seven zeros.
     */
    private fun setStartOdometerData(startOdometerValue: Long) {
        val startArr = ArrayList<String>()
        var startDigit = startOdometerValue
        while (startDigit > 0) {
            val rem = startDigit % 10
            startDigit /= 10
            startArr.add(rem.toString())
        }
        while (startArr.size < 7) startArr.add("0")
        for ((index, value) in startArr.withIndex()) {
            when (index) {
                0 -> binding.tvStartValueSeven.text = value
                1 -> binding.tvStartValueSix.text = value
                2 -> binding.tvStartValueFive.text = value
                3 -> binding.tvStartValueFour.text = value
                4 -> binding.tvStartValueThree.text = value
                5 -> binding.tvStartValueTwo.text = value
                6 -> binding.tvStartValueOne.text = value
            }
        }
    }

    /**
     * A number counts as missing when it is empty or exactly NO_NUMBER. The branches toast when
     * both are missing, go straight to callDialog with the one that is present, or let the user
     * pick between two. A null number passes these checks as present, and the ?.let calls then do
     * nothing with it.
     */
    private fun setCallSmsDialog() {
        when {
            // Only catches both numbers missing the same way; a mix of empty and NO_NUMBER falls
            // through to the next branch, whose inner check also toasts.
            mMobileNumberOne == "" && mMobileNumberTwo == "" || mMobileNumberOne == NO_NUMBER && mMobileNumberTwo == NO_NUMBER -> {
                //Empty
                Utility.makeLongToast(
                    requireActivity(),
                    getString(R.string.mobile_number_not_available)
                )
            }
            (mMobileNumberTwo == "" || mMobileNumberTwo == NO_NUMBER) -> {
                when {
                    (mMobileNumberOne == "" || mMobileNumberOne == NO_NUMBER) -> {
                        //Empty
                        makeToast(getString(R.string.mobile_number_not_available))
                    }
                    else -> {
                        mMobileNumberOne?.let { callDialog(it) }
                    }
                }
            }
            (mMobileNumberOne == "" || mMobileNumberOne == NO_NUMBER) -> {
                when {
                    (mMobileNumberTwo == "" || mMobileNumberTwo == NO_NUMBER) -> {
                        //Empty
                        makeToast(getString(R.string.mobile_number_not_available))
                    }
                    else -> {
                        mMobileNumberTwo?.let { callDialog(it) }
                    }
                }
            }
            else -> {
                mMobileNumberOne?.let { numberOne ->
                    mMobileNumberTwo?.let { numberTwo ->
                        val multipleMobileNumber = arrayOf(
                            numberOne,
                            numberTwo
                        )
                        DialogUtil.singleSelectionDialog(
                            requireActivity(),
                            getString(R.string.select_phone_number),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            multipleMobileNumber,
                            false,
                            object : DialogUtil.singleSelectionDialogInterface {
                                override fun positiveButtonPressed(positionDriver: Int) {
                                    // The chosen index maps straight into the two-element array,
                                    // so 0 is the first number and 1 the second.
                                    callDialog(multipleMobileNumber[positionDriver])
                                }

                                override fun negativeButtonPressed() {}
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Offers call or SMS for one number. NO_NUMBER is checked again here ignoring case, so a
     * lowercase "nonumber" that passed the exact checks in setCallSmsDialog still gets the toast.
     * Any other selected position does nothing.
     */
    fun callDialog(mobileNumber: String) {
        val options = arrayOf(
            getString(R.string.call),
            getString(R.string.sms)
        )
        DialogUtil.singleSelectionDialog(
            requireActivity(),
            mobileNumber,
            getString(R.string.ok),
            getString(R.string.cancel),
            options,
            false,
            object : DialogUtil.singleSelectionDialogInterface {
                override fun positiveButtonPressed(position: Int) {
                    when (position) {
                        0 -> {

                            //Call
                            if (mobileNumber.equals(NO_NUMBER, ignoreCase = true)) {
                                Utility.makeLongToast(
                                    requireActivity(),
                                    getString(R.string.mobile_number_not_available)
                                )
                            } else {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is needed.
                                val intent = Intent(Intent.ACTION_DIAL)
                                intent.data = Uri.parse("tel:$mobileNumber")
                                startActivity(intent)
                            }
                        }
                        1 -> {
                            //SMS
                            if (mobileNumber.equals(NO_NUMBER, ignoreCase = true)) {
                                Utility.makeLongToast(
                                    requireActivity(),
                                    getString(R.string.mobile_number_not_available)
                                )
                            } else {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("sms:$mobileNumber")
                                )
                                startActivity(intent)
                            }
                        }
                    }
                }

                override fun negativeButtonPressed() {}
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Written by the tooltip observer and read later by the call button handlers; they persist
     * across emissions.
     */
    private var mEmployeeName: String? = null
    private var mMobileNumberOne: String? = null
    private var mMobileNumberTwo: String? = null

    @CheckResult
    private fun isGoogleMapLiteInstalled(): Boolean = try {
        requireActivity().packageManager.getApplicationInfo(GOOGLE_MAP_LITE_PACKAGE_NAME, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    companion object {
        private const val GOOGLE_MAP_LITE_PACKAGE_NAME = "com.google.android.apps.mapslite"
        private const val GOOGLE_MAP_PACKAGE_NAME = "com.google.android.apps.maps"
        private const val PERSONAL_TRIP_TYPE = 0
        private const val BUSINESS_TRIP_TYPE = 1
        private const val TRUE = "TRUE"
        /**
         * Marker value meaning a driver has no phone number.
         */
        private const val NO_NUMBER = "NONUMBER"
    }
}
