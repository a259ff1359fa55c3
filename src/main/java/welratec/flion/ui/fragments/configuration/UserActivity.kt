/*
 * Builds a user record from the form and saves it. startCompanyForm sets up the rights, title,
 * spinners and company, and returns the record for edit mode, which decides between add and edit.
 * The spinners write their choices into item through onItemSelected, so addUser reads companyId,
 * userGroupId and timezoneId from item rather than from the spinners. The group and time-zone
 * lists load in parallel through the shared load helper, and saving goes through it too.
 */
package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.google.gson.Gson
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.ActivityUserBinding
import welratec.flion.extra.Constants
import welratec.flion.extra.Utility
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.widget.BaseActivity

/**
 * Adds or edits a user (extras SCREEN_ID, optional CONFIG_DATA), saved with addEditUser: its
 * company (from the combined load; text in edit mode), user group (getUserGroupData) and time zone
 * (getTimeZoneData). The password is asked only for a new user.
 */
class UserActivity : BaseActivity<ActivityUserBinding>(ActivityUserBinding::inflate),
    AdapterView.OnItemSelectedListener {
    private val adapterCompany = AddDeviceSpinnerAdapter(this)
    private val adapterUserGroup = AddDeviceSpinnerAdapter(this)
    private val adapterTimeZone = AddDeviceSpinnerAdapter(this)
    /**
     * Holds either the CONFIG_DATA record or a new one, and keeps the spinner choices until
     * saving.
     */
    private lateinit var item: ConfigurationItem
    private var isAddConfiguration = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen 1824 is the fallback when SCREEN_ID is absent.
        val saved = startCompanyForm("1824", R.string.user, binding.panelSave, binding.spCompany, binding.tvCompany,
            binding.spCompany to adapterCompany, binding.spUserGroup to adapterUserGroup, binding.spTimeZone to adapterTimeZone)
        isAddConfiguration = saved == null
        item = saved ?: ConfigurationItem()
        if (saved != null) {
            binding.panelPassword.visibility = View.GONE
            binding.edName.setText(item.name)
            binding.edLoginId.setText(item.loginId)
            binding.edEmail.setText(item.email)
            binding.edMobileNumber.setText(item.mobileNumber)
        }
        // The group request is built once, with the company id that item has at this point;
        // picking another company later does not reload it. A leading Select entry with id 0
        // stands for no group, and validation rejects it.
        load(remote.getUserGroupData(BaseParameter.getJsonProperty("user_id" to helper.userId.toInt(), "project_id" to "26",
            "reseller_ids" to helper.resellerId, "company_ids" to item.companyId.toString()))) { groups ->
            binding.spUserGroup.fill(listOf(AddDeviceSpinnerItem(0, getString(R.string.select)))
                    + groups.data.map { AddDeviceSpinnerItem(it.userGroupId.toInt(), it.groupName) }, item.userGroupId)
        }
        // toObservable adapts the reply for load, and each zone's id is its timezoneValue.
        load(remote.getTimeZoneData("getTimeZoneData").toObservable()) { zones ->
            binding.spTimeZone.fill(zones.data.map { AddDeviceSpinnerItem(it.timezoneValue, it.timezoneName) }, item.timezoneId)
        }
        binding.btnSave.setOnClickListener { addUser() }
        binding.btnCancel.setOnClickListener { onBackPressed() }
    }

    private fun addUser() {
        if (!validateControls()) return
        val request = ConfigurationItem()
        request.userId = item.userId
        request.companyId = item.companyId
        request.branchId = item.branchId
        // Name, login, email and mobile are trimmed, while the password is sent as typed.
        request.name = binding.edName.text.toString().trim()
        request.loginId = binding.edLoginId.text.toString().trim()
        request.password = binding.edPassword.text.toString()
        request.email = binding.edEmail.text.toString().trim()
        request.mobileNumber = binding.edMobileNumber.text.toString().trim()
        request.userGroupId = item.userGroupId
        request.timezoneId = item.timezoneId
        // Mode 0 adds and 1 edits. load toasts a failed reply, and only a successful one closes
        // the screen with RESULT_OK.
        request.mode = if (isAddConfiguration) 0 else 1
        request.projectId = 26
        load(remote.addUser(Gson().toJsonTree(request).asJsonObject)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Checks in screen order; the first failure is toasted. */
    private fun validateControls(): Boolean {
        val email = binding.edEmail.text.toString().trim()
        val mobile = binding.edMobileNumber.text.toString().trim()
        // The first matching case wins, so a single toast names the earliest problem in screen
        // order.
        val problem = when {
            item.companyId <= 0 -> getString(R.string.select_company)
            binding.edName.text.isBlank() -> "Please enter name."
            binding.edLoginId.text.isBlank() -> getString(R.string.enter_login_id)
            // The blank checks apply only to a new user, but the match check below runs in both
            // modes.
            isAddConfiguration && binding.edPassword.text.isBlank() -> getString(R.string.enter_password)
            isAddConfiguration && binding.edRetypePassword.text.isBlank() -> getString(R.string.enter_retype_password)
            binding.edPassword.text.toString() != binding.edRetypePassword.text.toString() ->
                getString(R.string.enter_retype_password_does_not_match)
            email.isEmpty() -> getString(R.string.enter_email)
            !Utility.isValidEmail(email) -> getString(R.string.enter_valid_email)
            // Mobile is optional, so only a non-empty number is checked.
            mobile.isNotEmpty() && !Utility.isValidNumber(mobile) -> getString(R.string.mobile_number_must_be_between_10_to_15)
            item.userGroupId <= 0 -> getString(R.string.select_user_group)
            else -> return true
        }
        makeToast(problem)
        return false
    }

    /**
     * Also runs when fill selects a saved entry, so item follows programmatic selections too.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spCompany -> item.companyId = adapterCompany.getItem(position).id
            R.id.spUserGroup -> item.userGroupId = adapterUserGroup.getItem(position).id
            R.id.spTimeZone -> item.timezoneId = adapterTimeZone.getItem(position).id
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
