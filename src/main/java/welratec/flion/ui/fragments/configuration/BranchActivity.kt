package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.base.BaseObserver
import welratec.flion.databinding.ActivityBranchBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.widget.BaseActivity

/**
 * Adds or edits a branch of a company (extras SCREEN_ID, optional CONFIG_DATA), saved with
 * startUpBranch. The companies come from the same combined load as the company form's resellers;
 * in edit mode the company is shown as text.
 */
class BranchActivity : BaseActivity<ActivityBranchBinding>(ActivityBranchBinding::inflate),
    AdapterView.OnItemSelectedListener {
    private val adapterCompany = AddDeviceSpinnerAdapter(this)
    private val adapterCountry = AddDeviceSpinnerAdapter(this)
    private val adapterState = AddDeviceSpinnerAdapter(this)
    private lateinit var item: ConfigurationItem
    private var isAddConfiguration = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val saved = startCompanyForm("1110", R.string.branch, binding.panelSave, binding.spCompany, binding.tvCompany,
            binding.spCompany to adapterCompany, binding.spCountry to adapterCountry, binding.spState to adapterState)
        isAddConfiguration = saved == null
        item = saved ?: ConfigurationItem()
        if (saved != null) {
            binding.edName.setText(item.name)
            binding.edContactPerson.setText(item.contactPerson)
            binding.edHelpdeskTelephone.setText(item.helpDeskNumber)
            binding.edCity.setText(item.city)
            binding.edStreet1.setText(item.street1)
            binding.edStreet2.setText(item.street2)
        }
        val countryRequest = JsonObject()
        countryRequest.addProperty("user_id", helper.userId)
        countryRequest.addProperty("project_id", "26")
        load(remote.getCountries(countryRequest)) { binding.spCountry.fill(it.data.map { c -> AddDeviceSpinnerItem(c.countryId, c.countryName) }, item.countryId) }
        binding.btnSave.setOnClickListener { addBranch() }
        binding.btnCancel.setOnClickListener { onBackPressed() }
    }

    private fun addBranch() {
        if (!validateControls()) return
        val request = ConfigurationItem()
        request.userId = helper.userId.toInt()
        request.branchId = item.branchId
        request.companyId = item.companyId
        request.name = binding.edName.text.toString()
        request.contactPerson = binding.edContactPerson.text.toString()
        request.helpDeskNumber = binding.edHelpdeskTelephone.text.toString()
        request.city = binding.edCity.text.toString()
        request.street1 = binding.edStreet1.text.toString()
        request.street2 = binding.edStreet2.text.toString()
        // as on the company form, from the spinners: a new state list keeps position 0 without a new selection
        request.countryId = adapterCountry.getItem(binding.spCountry.selectedItemPosition).id
        request.stateId = adapterState.getItem(binding.spState.selectedItemPosition).id
        request.mode = if (isAddConfiguration) 0 else 1
        request.projectId = 26
        load(remote.addBranch(Gson().toJsonTree(request).asJsonObject)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** The company form's checks, in screen order; the first failure is toasted. */
    private fun validateControls(): Boolean {
        val telephone = binding.edHelpdeskTelephone.text.toString()
        val problem = when {
            item.companyId <= 0 -> "Please select company."
            binding.edName.text.isBlank() -> "Please enter name."
            binding.edContactPerson.text.isBlank() -> "Please enter contact name."
            telephone.isBlank() -> "Please enter helpdesk telephone number."
            telephone.length < 6 -> "Please enter valid helpdesk telephone number."
            item.countryId <= 0 -> "Please select country."
            item.stateId <= 0 -> "Please select state."
            else -> return true
        }
        makeToast(problem)
        return false
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spCompany -> item.companyId = adapterCompany.getItem(position).id
            R.id.spCountry -> {
                item.countryId = adapterCountry.getItem(position).id
                val stateRequest = JsonObject()
                stateRequest.addProperty("country_id", item.countryId)
                load(remote.getStates(stateRequest)) { binding.spState.fill(it.data.map { s -> AddDeviceSpinnerItem(s.stateId, s.stateName) }, item.stateId) }
            }
            R.id.spState -> item.stateId = adapterState.getItem(position).id
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/**
 * The start the branch and user forms share: the screen's save rights, the spinners with their adapters, the title,
 * and the company: in add mode a spinner of the combined load's companies, in edit mode the saved one as text.
 * Returns the record of edit mode (CONFIG_DATA), null in add mode.
 */
internal fun BaseActivity<*>.startCompanyForm(screenId: String, name: Int, panelSave: View, spCompany: Spinner, tvCompany: TextView,
        vararg spinners: Pair<Spinner, AddDeviceSpinnerAdapter>): ConfigurationItem? {
    bindToolBar()
    displayHomeButton()
    val crudRights = getCRUDRights((intent.getStringExtra(Constants.SCREEN_ID) ?: screenId).toInt())
    panelSave.visibility = if (crudRights.isAddDelete || crudRights.isModify) View.VISIBLE else View.GONE
    for ((spinner, adapter) in spinners) {
        spinner.adapter = adapter
        spinner.onItemSelectedListener = this as AdapterView.OnItemSelectedListener
    }
    val saved = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem?
    setToolbarTitle(getString(if (saved == null) R.string.add else R.string.edit) + " " + getString(name))
    if (saved == null) {
        load(remote.getGpsDeviceResellerDeviceModelVehicleModel("getGpsDeviceResellerDeviceModelVehicleModel",
            helper.userId, helper.resellerId, "26", "Open", "2065", "Detail", 0, "")) { apiResult ->
            spCompany.fill((apiResult.data.firstOrNull()?.getAsJsonArray("COMPANYDATA") ?: JsonArray())
                .map { AddDeviceSpinnerItem(it.asJsonObject["COMPANYID"].asInt, it.asJsonObject["COMPANYNAME"].asString) }, 0)
        }
    } else {
        spCompany.visibility = View.GONE
        tvCompany.visibility = View.VISIBLE
        tvCompany.text = saved.companyName
    }
    return saved
}

/** Runs the request with the loader shown and hands a successful reply to onReply; a failed one is toasted. */
internal fun <T> BaseActivity<*>.load(request: Observable<T>, onReply: (T) -> Unit) {
    if (!isInternetAvailable()) {
        openSettingDialog()
        return
    }
    showLoading()
    request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : BaseObserver<T>(this) {
            override fun onSuccess(reply: T) {
                hideLoading()
                if (reply is ApiResponse<*> && !reply.isSuccess) makeToast(reply.message) else onReply(reply)
            }
        })
}

/** Fills the spinner and selects the entry of selectedId (the saved one in edit mode) if it is listed. */
internal fun Spinner.fill(items: List<AddDeviceSpinnerItem>, selectedId: Int) {
    (adapter as AddDeviceSpinnerAdapter).addSpinnerData(ArrayList(items))
    val position = items.indexOfFirst { it.id == selectedId }
    if (position >= 0) setSelection(position)
}
