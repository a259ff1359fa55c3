/*
 * Screen for creating a company, or editing one passed in the launch intent, and sending it to the
 * server. init wires three spinners to one listener, starts loading the reseller and country
 * lists, and in edit mode fills the text fields. Choosing a country in onItemSelected stores its
 * id in item and fetches that country's states, so the state list follows the country. The shared
 * item object gathers the spinner choices, and validateControls checks it together with the text
 * fields. getCompanyRequestJson then rebuilds item from the form, and addCompany posts it and
 * closes the screen with RESULT_OK on success.
 */
package welratec.flion.ui.fragments.configuration

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

import com.google.gson.Gson
import com.google.gson.JsonObject

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONArray

import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.databinding.ActivityCompanyBinding
import welratec.flion.extra.Constants
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.widget.BaseActivity

/**
 * Also acts as the selection listener for all three spinners, which onItemSelected tells apart by
 * view id.
 */
class CompanyActivity : BaseActivity<ActivityCompanyBinding>(ActivityCompanyBinding::inflate),
    AdapterView.OnItemSelectedListener {
    /**
     * Values written to item.mode by getCompanyRequestJson: ADD for a new company, EDIT when a
     * ConfigurationItem came in with the intent.
     */
    companion object { private const val ADD = 0 ; private const val EDIT = 1 } 
    /**
     * The adapters are created in init; onItemSelected dereferences their items with !!, so they
     * must exist before any spinner reports a selection.
     */
    private var adapterReseller: AddDeviceSpinnerAdapter? = null
    internal var adapterCountry: AddDeviceSpinnerAdapter? = null
    internal var adapterState: AddDeviceSpinnerAdapter? = null 
    /**
     * resellerId and companyId only carry values across the moment in getCompanyRequestJson when
     * item is replaced by a fresh object.
     */
    private var resellerId = 0
    /**
     * The default is overwritten in init from the intent; onItemSelected later compares it to
     * decide whether to reload resellers.
     */
    private var screenId = "1106"
    private var companyId = 0 
    /**
     * Working copy of the company, set in init before any request starts; the network callbacks
     * and the spinner listener read and write its ids.
     */
    private lateinit var item: ConfigurationItem 
    /**
     * True when no CONFIG_DATA extra was passed; decides the title, whether fields are filled,
     * whether saved country and state are reselected after loading, and the mode sent.
     */
    internal var isAddConfiguration = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        bindToolBar()
        displayHomeButton()
        // Throws if the intent carries no SCREEN_ID; every caller must supply it. Rights are looked
        // up for the screen passed in.
        screenId = intent.getStringExtra(Constants.SCREEN_ID)!!
        // The save panel appears only when this screen's rights allow adding/deleting or
        // modifying.
        val crudRight = getCRUDRights(screenId.toInt())
        binding.panelSave.visibility =
            (if (crudRight.isAddDelete || crudRight.isModify) View.VISIBLE else View.GONE)
        adapterReseller = AddDeviceSpinnerAdapter(this)
        adapterCountry = AddDeviceSpinnerAdapter(this)
        adapterState = AddDeviceSpinnerAdapter(this)
        binding.spReseller.adapter = adapterReseller
        binding.spCountry.adapter = adapterCountry
        binding.spState.adapter = adapterState
        binding.spReseller.onItemSelectedListener = this
        binding.spCountry.onItemSelectedListener = this
        binding.spState.onItemSelectedListener = this
        val titleText: String
        // The presence of the CONFIG_DATA extra alone decides add or edit mode; in add mode item
        // starts as an empty ConfigurationItem.
        if (intent.getSerializableExtra(Constants.CONFIG_DATA) == null) {
            item = ConfigurationItem()
            isAddConfiguration = true
            titleText = getString(R.string.add) + " " + getString(R.string.company)
        } else {
            isAddConfiguration = false
            titleText = getString(R.string.edit) + " " + getString(R.string.company)
            item = (intent.getSerializableExtra(Constants.CONFIG_DATA) as ConfigurationItem)
        }
        setToolbarTitle(titleText)
        // Both loads start at once and run independently; each shows the loading indicator and
        // hides it in its own callbacks, so whichever finishes first hides it.
        getGpsDeviceResellerDeviceModelVehicleModel()
        getCountries()
        binding.btnSave.setOnClickListener { addCompany() }
        binding.btnCancel.setOnClickListener { onBackPressed() }
        // Users below level 3 pick a reseller; for others the user's own reseller id is put in
        // item, so validateControls' reseller check can pass while the panel is hidden.
        if (helper.userLevel < 3) {
            binding.panelReseller.show()
        } else {
            item.resellerId = helper.resellerId
            binding.panelReseller.hide()
        }
        // Only text fields are filled here; the country and state spinners are positioned later by
        // selectValue once their lists arrive.
        if (!isAddConfiguration) {
            fillCompany(item)
        }
    }

    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        // The request is sent whether or not a connection is reported; only the loading indicator
        // depends on that check.
        if (isInternetAvailable()) { showLoading()} 
        remote.getGpsDeviceResellerDeviceModelVehicleModel(
            "getGpsDeviceResellerDeviceModelVehicleModel",
            helper.userId,
            helper.resellerId,
            "26",
            "Open",
            "2065",
            "Detail",
            0,
            ""
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<ApiResult> {
                override fun onError(e: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }

                override fun onComplete() { hideLoading() }
                override fun onSubscribe(d: Disposable) { addToDisposable(d) }
                override fun onNext(apiResult: ApiResult) {
                    hideLoading()
                    try {
                        if (apiResult.result == "SUCCESS") {
                            if (apiResult.data.size > 0) {
                                // The first data element's RESELLERDATA holds a JSON array as
                                // text, parsed here; an entry lacking RESELLERID or RESELLERNAME
                                // makes getInt/getString throw, which the catch below reports as
                                // "error" and no list is added.
                                val resellerArray = apiResult.data[0].get("RESELLERDATA").toString()
                                val items = ArrayList<AddDeviceSpinnerItem>()
                                val jsonArray = JSONArray(resellerArray)
                                for (i in 0 until jsonArray.length()) {
                                    val jsonObject = jsonArray.getJSONObject(i)
                                    items.add(
                                        AddDeviceSpinnerItem(jsonObject.getInt("RESELLERID"),
                                            jsonObject.getString("RESELLERNAME"))
                                    )
                                }
                                adapterReseller?.addSpinnerData(items)
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        makeToast("error")
                    }
                }
            })
    }

    /**
     * Without a connection the settings dialog opens instead of the request.
     */
    private fun getCountries() {
        if (isInternetAvailable()) {
            showLoading()
            val jsonObject = JsonObject()
            jsonObject.addProperty("user_id", helper.userId)
            jsonObject.addProperty("project_id", "26")
            remote.getCountries(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<ConfigurationItem>>> {
                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() { hideLoading() }
                    override fun onSubscribe(d: Disposable) { addToDisposable(d) }
                    override fun onNext(apiResult: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        try {
                            if (apiResult.result == "SUCCESS") {
                                val items = ArrayList<AddDeviceSpinnerItem>()
                                for (country in apiResult.data) {
                                    items.add(
                                        AddDeviceSpinnerItem(country.countryId,
                                            country.countryName)
                                    )
                                }
                                adapterCountry?.addSpinnerData(items)
                                // In edit mode the saved country is selected once the list is
                                // loaded; that selection reaches onItemSelected, which stores the
                                // id and loads the states.
                                if (!isAddConfiguration) {
                                    selectValue(binding.spCountry, item.countryId)
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            makeToast("error")
                        }
                    }
                })
        } else { openSettingDialog() }
    }

    /**
     * The request uses item.countryId, so the country id must be stored first; onItemSelected does
     * that just before calling this.
     */
    private fun getStates() {
        if (isInternetAvailable()) {
            showLoading()
            val jsonObject = JsonObject()
            jsonObject.addProperty("country_id", item.countryId)
            remote.getStates(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<ConfigurationItem>>> {
                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() { hideLoading() }
                    override fun onSubscribe(d: Disposable) { addToDisposable(d) }
                    override fun onNext(apiResult: ApiResponse<ArrayList<ConfigurationItem>>) {
                        hideLoading()
                        try {
                            if (apiResult.result == "SUCCESS") {
                                val items = ArrayList<AddDeviceSpinnerItem>()
                                for (state in apiResult.data) {
                                    items.add(
                                        AddDeviceSpinnerItem(state.stateId,
                                            state.stateName)
                                    )
                                }
                                adapterState?.addSpinnerData(items)
                                // In edit mode the saved state is selected once that country's
                                // states arrive.
                                if (!isAddConfiguration) {
                                    selectValue(binding.spState, item.stateId)
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            makeToast("error")
                        }
                    }
                })
        } else { openSettingDialog() }
    }

    /**
     * Add or Update Company
     */
    private fun addCompany() {
        if (isInternetAvailable()) {
            // Loading is shown before validation, so a failed validation must hide it again in the
            // else branch below.
            showLoading()
            if (validateControls()) {
                getCompanyRequestJson()?.let { jsonObject ->
                    remote.addCompany(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(object : Observer<ApiResponse<JsonObject>> {
                            override fun onError(e: Throwable) {
                                hideLoading()
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }

                            override fun onComplete() { hideLoading() }
                            override fun onSubscribe(d: Disposable) { addToDisposable(d) }
                            override fun onNext(apiResult: ApiResponse<JsonObject>) {
                                hideLoading()
                                if (apiResult.result == "SUCCESS") {
                                    // RESULT_OK tells the launching screen the save succeeded
                                    // before this one closes.
                                    setResult(RESULT_OK)
                                    finish()
                                } else {
                                    makeToast(getString(R.string.oops_something_wrong_server))
                                }
                            }
                        })
                }
            } else { hideLoading() }
        } else { openSettingDialog() }
    }

    private fun validateControls(): Boolean {
        // resellerId is held as text and parsed here; 0 or less means no reseller has been chosen.
        if (item.resellerId.toInt() <= 0) {
            makeToast("Please select reseller.")
            return false
        }
        if (binding.edName.text.toString().isBlankOrEmpty()) {
            makeToast("Please enter name.")
            return false
        }
        if (binding.edContactPerson.text.toString().isBlankOrEmpty()) {
            makeToast("Please enter contact name.")
            return false
        }
        if (binding.edHelpdeskTelephone.text.toString().isBlankOrEmpty()) {
            makeToast("Please enter helpdesk telephone number.")
            return false
        }
        // Only the length is checked after the blank check: "12345" is rejected, "123456" passes.
        if (binding.edHelpdeskTelephone.text.toString().length < 6) {
            makeToast("Please enter valid helpdesk telephone number.")
            return false
        }
        // Country and state ids are set by onItemSelected, so this fails until the user or
        // selectValue has chosen entries.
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

    /**
     * item is replaced with a fresh ConfigurationItem, so resellerId and companyId are saved first
     * and copied back; any other field of the incoming item not set here is left at
     * ConfigurationItem's defaults.
     */
    private fun getCompanyRequestJson(): JsonObject? {
        resellerId = item.resellerId.toInt()
        companyId = item.companyId
        item = ConfigurationItem()
        item.userId = helper.userId.toInt()
        item.companyName = binding.edName.text.toString()
        // companyName and name both take the same text field.
        item.name = binding.edName.text.toString()
        item.contactPerson = binding.edContactPerson.text.toString()
        item.helpDeskNumber = binding.edHelpdeskTelephone.text.toString()
        item.city = binding.edCity.text.toString()
        item.street1 = binding.edStreet1.text.toString()
        item.street2 = binding.edStreet2.text.toString()
        item.resellerId = resellerId.toString()
        item.companyId = companyId
        // Country and state are read from the spinners' current positions rather than from item;
        // the !! throws if an adapter or its entry is null.
        item.countryId = adapterCountry?.getItem(binding.spCountry.selectedItemPosition)?.id!!
        item.stateId = adapterState?.getItem(binding.spState.selectedItemPosition)?.id!!
        item.mode = ADD
        if (!isAddConfiguration) { item.mode = EDIT }
        item.projectId = 26
        // Gson turns every serialized field of item into a JSON tree, cast to an object for the
        // request body.
        return Gson().toJsonTree(item) as JsonObject
    }

    /**
     * Linear scan for the first entry whose id equals value; with ids [5, 9, 12] and value 9 it
     * selects position 1, and with no match the selection is left unchanged.
     */
    fun selectValue(spinner: Spinner, value: Int) {
        for (i in 0 until (spinner.adapter as AddDeviceSpinnerAdapter).getArrayList().size) {
            val item = (spinner.adapter as AddDeviceSpinnerAdapter).getArrayList()[i]
            if (item.id == value) {
                spinner.setSelection(i)
                break
            }
        }
    }

    /**
     * In edit mode the reseller spinner is hidden and its name shown as text, so the reseller id
     * from the incoming item is kept as it came.
     */
    private fun fillCompany(data: ConfigurationItem) {
        binding.spReseller.hide()
        binding.tvReseller.show()
        binding.tvReseller.text = data.resellerName
        binding.edName.setText(data.name)
        binding.edContactPerson.setText(data.contactPerson)
        binding.edHelpdeskTelephone.setText(data.helpDeskNumber)
        binding.edStreet1.setText(data.street1)
        binding.edStreet2.setText(data.street2)
        binding.edCity.setText(data.city)
    }

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            R.id.spReseller -> {
                // The reseller id is stored as text; only when screenId is "1824" is the reseller
                // list fetched again after a choice.
                item.resellerId = adapterReseller?.getItem(position)?.id!!.toString()
                if (screenId == "1824") {
                    getGpsDeviceResellerDeviceModelVehicleModel()
                }
            }
            R.id.spCountry -> {
                // Each country change stores the new id and fetches that country's states,
                // replacing the choices for the state spinner.
                item.countryId = adapterCountry?.getItem(position)?.id!!
                getStates()
            }
            R.id.spState -> {
                // The state id is stored only; validateControls and the request read it later.
                item.stateId = adapterState?.getItem(position)?.id!!
            }
        }
    }

    private fun View.show() {
        visibility = View.VISIBLE
    }

    private fun View.hide() {
        visibility = View.GONE
    }

    /**
     * True both for empty text and for text of only whitespace, such as "   ".
     */
    private fun String.isBlankOrEmpty(): Boolean {
        return isEmpty() || isBlank()
    }

    /**
     * When the selection is cleared, item keeps the last chosen ids.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
