/*
 * onCreate reads the extras once to fill in the vehicle and location, build the hours spinner, and
 * show only the contact fields for the allowed channels. The share button runs share, which
 * validates the inputs, calls getShareLocation, and on success shows the returned link.
 */
package welratec.flion.ui.fragments.tracking

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityShareLocationBinding
import welratec.flion.extra.Constants
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

/**
 * Shares a vehicle's live location for a chosen number of hours by SMS and / or e-mail, as the
 * extras allow ("isSMS", "isEmail"); the server answers with the link it sent.
 */
class ShareLocationActivity : BaseActivity<ActivityShareLocationBinding>(ActivityShareLocationBinding::inflate) {
    /**
     * The spinner is built from this array and its selected position indexes the same array, so
     * labels and sent values stay aligned. For example, position 2 sends "8".
     */
    private val validityHours = intArrayOf(2, 4, 8, 12, 24, 48)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.share_location))
        val isSms = intent.getBooleanExtra("isSMS", false)
        val isEmail = intent.getBooleanExtra("isEmail", false)
        binding.tvShareVehicle.text = intent.getStringExtra("vehicleNumber")
        binding.tvShareLocation.text = intent.getStringExtra("location")
        binding.spValidity.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            validityHours.map { getString(R.string.validity_hours, it) })
        // A field hidden here is never read by share.
        binding.edShareMobile.visibility = if (isSms) View.VISIBLE else View.GONE
        binding.edShareEmail.visibility = if (isEmail) View.VISIBLE else View.GONE
        binding.btnShare.setOnClickListener { share(isSms, isEmail) }
    }

    private fun share(isSms: Boolean, isEmail: Boolean) {
        // A hidden field counts as empty, so only the enabled channels are validated and sent.
        val mobile = if (isSms) binding.edShareMobile.text.toString().trim() else ""
        val email = if (isEmail) binding.edShareEmail.text.toString().trim() else ""
        // The checks run in order and stop at the first failure: at least one contact given, then
        // a mobile of 10 to 15 characters after trimming (a 9-character entry fails), then the
        // e-mail pattern, then connectivity.
        when {
            mobile.isEmpty() && email.isEmpty() -> makeToast(getString(R.string.enter_mobile_or_email))
            mobile.isNotEmpty() && mobile.length !in 10..15 -> makeToast(getString(R.string.mobile_number_must_be_between_10_to_15))
            email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> makeToast(getString(R.string.enter_valid_email))
            !isInternetAvailable() -> openSettingDialog()
            else -> {
                showLoading()
                val vehicleNumber = intent.getStringExtra("vehicleNumber") ?: ""
                val location = intent.getStringExtra("location") ?: ""
                // The mode is "email" when no mobile is given, "sms" when no e-mail is given, and
                // otherwise "both". The e-mail body is built from the vehicle number and location
                // extras.
                remote.getShareLocation(
                    "getShareLocation", helper.userId, intent.getStringExtra(Constants.IMEI_NO) ?: "", location,
                    validityHours[binding.spValidity.selectedItemPosition].toString(),
                    intent.getIntExtra("vehicleId", 0).toString(), mobile, email,
                    getString(R.string.share_location_email_body, vehicleNumber, location),
                    if (mobile.isEmpty()) "email" else if (email.isEmpty()) "sms" else "both"
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BaseObserver<ApiResponse<JsonObject?>>(this) {
                        override fun onSuccess(response: ApiResponse<JsonObject?>) {
                            if (response.isSuccess) {
                                // The link is shown only on success, while any server message is
                                // shown as a toast in either case.
                                binding.tvShareLink.text = response.data?.get("link")?.asString
                                binding.tvShareLink.visibility = View.VISIBLE
                            }
                            response.message?.let { makeToast(it) }
                        }
                    })
            }
        }
    }
}
