/*
 * Runs the add-or-edit form for a reseller record. On create it reads a screen id and an optional
 * ConfigurationItem from the intent, shows the save panel only when the user has add/delete or
 * modify rights, and requests the country list. Choosing a country stores its id in item and
 * requests that country's states, and choosing a state stores the state id. Save checks
 * connectivity, validates the form, rebuilds item from the inputs and posts it as JSON through
 * remote.addReseller. The field item is shared: spinner callbacks write ids into it, validation
 * reads them, and the request builder replaces it.
 */
package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.databinding.ActivityResellerBinding
import welratec.flion.extra.Constants
import welratec.flion.models.ConfigurationItem
import welratec.flion.widget.BaseActivity

class ResellerActivity :
    BaseActivity<ActivityResellerBinding>(ActivityResellerBinding::inflate),
    AdapterView.OnItemSelectedListener {
    var adapterCountry: AddDeviceSpinnerAdapter? = null
    var adapterState: AddDeviceSpinnerAdapter? = null
    /**
     * Written by the spinner callbacks and read by validation and getStates;
     * getResellerRequestJson swaps in a new instance.
     */
    lateinit var item: ConfigurationItem

    /**
     * Overwritten in init; if the intent has no SCREEN_ID it becomes "0".
     */
    private var screenId = "1251"
    /**
     * Keeps the edited record's id across the replacement of item in getResellerRequestJson.
     */
    private var resellerId = 0
    var isAddConfiguration = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()
        screenId = intent.getStringExtra(Constants.SCREEN_ID) ?: "0"
        // toInt throws NumberFormatException when the extra is not a whole number.
        val crudRights = super.getCRUDRights(screenId.toInt())
        binding.panelSave.visibility =
            (if (crudRights.isAddDelete || crudRights.isModify) View.VISIBLE else View.GONE)
        adapterCountry = AddDeviceSpinnerAdapter(this)
        adapterState = AddDeviceSpinnerAdapter(this)
        binding.spCountry.adapter = adapterCountry
        binding.spState.adapter = adapterState
        // Both spinners share this listener, and onItemSelected tells them apart by view id.
        binding.spCountry.onItemSelectedListener = this
        binding.spState.onItemSelectedListener = this
        val screenTitle: String
        // No CONFIG_DATA extra means add mode with an empty item; otherwise the passed item is
        // edited.
        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            isAddConfiguration = true
            screenTitle = "${getString(R.string.add)} ${getString(R.string.reseller)}"
            item = ConfigurationItem()
        }
        else {
            isAddConfiguration = false
            screenTitle = "${getString(R.string.edit)} ${getString(R.string.reseller)}"
            item = intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem
        }
        setToolbarTitle(screenTitle)

        // This starts the remote chain that fills the country spinner, then the state spinner.
        getCountries()

        binding.btnSave.setOnClickListener {
            addReseller()
        }
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        if (!isAddConfiguration) {
            // Only the text fields are filled here; the spinners are not preselected by this call.
            fillReseller(item)
        }
    }

    private fun addReseller() {
        if (!isInternetAvailable()) {
            openSettingDialog()
            return
        }
        // The loader is shown before validation, so the failing branch must hide it again.
        showLoading()
        if (validateControls()) {
            val requestJson = getResellerRequestJson()
            if (requestJson != null) {
                remote.addReseller(requestJson)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(AddResellerObserver(this))
            }
        }
        else {
            hideLoading()
        }
    }

    private fun validateControls(): Boolean {
        if (isBlankOrEmpty(binding.edName.text.toString())) {
            makeToast("Please enter name.")
            return false
        }
        if (isBlankOrEmpty(binding.edContactPerson.text.toString())) {
            makeToast("Please enter contact name.")
            return false
        }
        if (isBlankOrEmpty(binding.edHelpdeskTelephone.text.toString())) {
            makeToast("Please enter helpdesk telephone number.")
            return false
        }
        // Checks length only, so "12345" (5 characters) is rejected and "123456" is accepted.
        if (binding.edHelpdeskTelephone.text.toString().length < 6) {
            makeToast("Please enter valid helpdesk telephone number.")
            return false
        }
        // A value of zero or less means nothing has been chosen yet, because onItemSelected has
        // not stored a real id.
        if (item.countryId <= 0) {
            makeToast("Please select country.")
            return false
        }
        if (item.stateId <= 0) {
            makeToast("Please select state.")
            return false
        }
        return true
    }

    private fun getResellerRequestJson(): JsonObject? {
        // Read before item is replaced. toInt throws when resellerId is not numeric.
        resellerId = item.resellerId.toInt()
        // Because the instance is new, no field of the edited record is carried over unless it is
        // copied below.
        item = ConfigurationItem().apply {
            userId = helper.userId.toInt()
        }
        item.resellerName = binding.edName.text.toString()
        item.name = binding.edName.text.toString()
        item.contactPerson = binding.edContactPerson.text.toString()
        item.helpDeskNumber = binding.edHelpdeskTelephone.text.toString()
        item.helpDeskEmail = binding.edHelpdeskEmail.text.toString()
        item.street1 = binding.edStreet1.text.toString()
        item.street2 = binding.edStreet2.text.toString()
        item.city = binding.edCity.text.toString()
        // Ids are read again from the current spinner positions. The !! throws if the adapter is
        // null or returns no item at that position.
        item.countryId = adapterCountry?.getItem(binding.spCountry.selectedItemPosition)!!.id
        item.stateId = adapterState?.getItem(binding.spState.selectedItemPosition)!!.id
        // ADD is 0 and EDIT is 1. Edit mode also sends back the saved reseller id.
        item.mode = ADD
        if (!isAddConfiguration) {
            item.mode = EDIT
            item.resellerId = resellerId.toString()
        }
        item.projectId = 26
        return Gson().toJsonTree(item).asJsonObject
    }

    private fun fillReseller(data: ConfigurationItem) {
        binding.edName.setText(data.name)
        binding.edContactPerson.setText(data.contactPerson)
        binding.edHelpdeskTelephone.setText(data.helpDeskNumber)
        binding.edHelpdeskEmail.setText(data.helpDeskEmail)
        binding.edStreet1.setText(data.street1)
        binding.edStreet2.setText(data.street2)
        binding.edCity.setText(data.city)
    }

    private fun getCountries() {
        if (!isInternetAvailable()) {
            openSettingDialog()
            return
        }
        showLoading()
        val requestJson = JsonObject()
        requestJson.addProperty("user_id", helper.userId)
        requestJson.addProperty("project_id", "26")
        // The network call runs on the IO scheduler, and CountriesObserver receives the results on
        // the main thread.
        remote.getCountries(requestJson)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CountriesObserver(this))
    }

    private fun getStates() {
        if (!isInternetAvailable()) {
            openSettingDialog()
            return
        }
        showLoading()
        val requestJson = JsonObject()
        // Uses the countryId that onItemSelected stored just before calling this.
        requestJson.addProperty("country_id", item.countryId)
        remote.getStates(requestJson)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StatesObserver(this))
    }

    /**
     * Linear search by id that selects the first match. When no entry matches, the current
     * selection is left as it is.
     */
    fun selectValue(spinner: Spinner, selectedId: Int) {
        val arrayList = (spinner.adapter as AddDeviceSpinnerAdapter).arrayList
        for (i in arrayList.indices) {
            if (arrayList[i].id == selectedId) {
                spinner.setSelection(i)
                break
            }
        }
    }

    /**
     * The spinner also calls this when it shows its first data. As a result, each country
     * selection, including the initial one, sends a new states request.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spCountry -> {
                item.countryId = adapterCountry?.getItem(position)!!.id
                getStates()
            }
            R.id.spState -> {
                item.stateId = adapterState?.getItem(position)!!.id
            }
        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun isBlankOrEmpty(text: String): Boolean {
        // isBlank is also true for an empty string, so the isEmpty check adds no extra case.
        return (text.isEmpty() || text.isBlank())
    }

    companion object {
        private const val ADD = 0
        private const val EDIT = 1
    }
}
