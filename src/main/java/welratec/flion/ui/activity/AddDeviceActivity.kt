/*
 * Drives one form that registers a tracking device and can create its company, branch and login
 * user in the same request. onCreate fetches the reseller, company, device-model and vehicle-model
 * lists, the time zones and the projects. Spinner choices then cascade: a reseller choice loads
 * its companies, device models and themes, and a company choice loads its branches, users and user
 * groups. The ids picked in onItemSelected are kept in fields, and Save in onClick reads them with
 * the form text, validates in a fixed order and sends setAddDeviceData. Picking a device model
 * loads port specifications into a bottom sheet, and the ports chosen there go with the save
 * request.
 */
package welratec.flion.ui.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import java.text.SimpleDateFormat
import java.util.Calendar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonObject
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.adapter.PortAllocationAdapter
import welratec.flion.base.BaseParameter
import welratec.flion.databinding.AddDeviceActivityBinding
import welratec.flion.extra.InternetCheck
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.extra.Utility
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.ConfigurationItem
import welratec.flion.models.PortAllocationItem
import welratec.flion.models.ProjectFilterItem
import welratec.flion.models.TimeZoneBean
import welratec.flion.models.UserGroupDataBean
import welratec.flion.remote.ApiResponse
import welratec.flion.remote.ApiResult
import welratec.flion.remote.MyRetrofit
import welratec.flion.util.DialogUtil
import welratec.flion.widget.BaseActivity

/**
 * Serves as the listener for every spinner and clickable view it registers, so onItemSelected and
 * onClick dispatch on the view id instead of using separate lambdas.
 */
class AddDeviceActivity : BaseActivity<AddDeviceActivityBinding>(AddDeviceActivityBinding::inflate),
    AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Set to this activity in onCreate and passed to the adapters, toasts, dialogs and the network
     * check.
     */
    private lateinit var mContext: Context
    /**
     * Backs the expiry date picker. The picker opens on its current value and writes the chosen
     * day back into it, and a fresh instance replaces it when the licence box is unchecked.
     */
    private var calender: Calendar? = null
    /**
     * Port specifications of the selected device model. getPortSpecification fills it and choosing
     * Select empties it. While it is empty, the port button refuses to open the sheet.
     */
    private var alPortData: ArrayList<PortAllocationItem>? = null
    private var sSelectedDeviceModel = ""
    private var adCompany: AddDeviceSpinnerAdapter? = null
    private var adBranch: AddDeviceSpinnerAdapter? = null
    private var adUser: AddDeviceSpinnerAdapter? = null
    /**
     * Set in onItemSelected and sent on save. In the company list, both Select and Add new carry
     * id 0. A value of 0 therefore means either nothing chosen or a new company, and only the
     * spinner text tells the two apart.
     */
    private var iCompanyId = 0
    /**
     * Same id rules as the company: Select and Add new in the branch list both give 0.
     */
    private var iBranchId = 0
    /**
     * In the user list, Select carries 0 and Add new carries -1, so the saved value separates "no
     * user" from "new user" by number.
     */
    private var iUserId = 0
    /**
     * Taken from the theme spinner and left at 0 until a theme entry has been selected.
     */
    private var iThemeId = 0
    /**
     * Held as text. It starts from the helper's stored value. The reseller spinner then replaces
     * it ("0" for Select), or, for reseller and company admin users, the first RESELLERDATA entry
     * does. Several requests dereference it with !!, so it must be non-null when they are built.
     */
    private var iResellerId: String? = null
    /**
     * Formats the expiry date for display in the user's own format. sdfMain formats the same
     * moment for the request.
     */
    private var sdf: SimpleDateFormat? = null
    private var adReseller: AddDeviceSpinnerAdapter? = null
    private var adTheme: AddDeviceSpinnerAdapter? = null
    private var adUserGroup: AddDeviceSpinnerAdapter? = null
    private var adVehicleModel: AddDeviceSpinnerAdapter? = null
    private var adTimeZone: AddDeviceSpinnerAdapter? = null
    private var adUserTimeZone: AddDeviceSpinnerAdapter? = null
    private var adProjectClassification: AddDeviceSpinnerAdapter? = null
    private var adDeviceModel: AddDeviceSpinnerAdapter? = null
    private var iUserGroupId = 0
    private var iVehicleModelId = 0
    private var iDeviceModelId = 0
    /**
     * Holds the port rows inside the bottom sheet. Its selected data is sent with the save, and
     * its selected count feeds the port button label.
     */
    private var adPortAllocation: PortAllocationAdapter? = null
    private var sUserLanguageCode = "en"
    /**
     * Controls the port bottom sheet. onCreate sets it up to start hidden and not draggable.
     */
    private lateinit var bsPort: BottomSheetBehavior<ViewGroup>
    private var sdfMain: SimpleDateFormat? = null
    /**
     * Expiry date sent with the save. It stays empty until a date is picked and is emptied again
     * when the licence box is unchecked.
     */
    private var sExpireDate = ""
    /**
     * Name of the selected company entry. The branch Add new case reads it to prefill the new
     * branch name.
     */
    var companyName = ""

    /**
     * Adapters are attached and listeners registered before any request is sent, so the
     * asynchronous responses that fill the adapters land in spinners that already react to
     * selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this@AddDeviceActivity
        bindToolBar()
        displayHomeButton()
        setToolbarTitle(getString(R.string.add_device))
        calender = Calendar.getInstance()
        // sdfMain is built from a fixed pattern whose time part is written as 00:00:00 rather than
        // with hour and minute letters. sdf is built from the user's stored date format for
        // display.
        sdfMain = Utility.getUserDateFormat(mContext,"yyyy-MM-dd 00:00:00")
        sdf = Utility.getUserDateFormat(mContext, getHelper().getUserDateFormat())

        // A peek height of 0 together with hideable lets the sheet sit fully off screen. Dragging
        // is off, so the sheet opens and closes only through onClick, onBackPressed and
        // getPortSpecification.
        bsPort = BottomSheetBehavior.from(binding.bottomSheetAddDevice.viewPortSpecification)
        bsPort.peekHeight = 0
        bsPort.isHideable = true
        bsPort.state = BottomSheetBehavior.STATE_HIDDEN
        bsPort.isDraggable = false
        // The callback toggles the toolbar and the dimming view, and it refreshes the port count
        // whenever the sheet settles hidden or collapsed.
        bsPort.addBottomSheetCallback(MyBottomSheetCallBack())
        binding.bottomSheetAddDevice.tbPortAllocation.title =
            (getString(R.string.port_specification))
        // Each spinner has its own adapter. All of them start empty, and the fetch methods further
        // down fill them.
        adReseller = AddDeviceSpinnerAdapter(mContext)
        adBranch = AddDeviceSpinnerAdapter(mContext)
        adCompany = AddDeviceSpinnerAdapter(mContext)
        adTheme = AddDeviceSpinnerAdapter(mContext)
        adUser = AddDeviceSpinnerAdapter(mContext)
        adUserGroup = AddDeviceSpinnerAdapter(mContext)
        adVehicleModel = AddDeviceSpinnerAdapter(mContext)
        adTimeZone = AddDeviceSpinnerAdapter(mContext)
        adUserTimeZone = AddDeviceSpinnerAdapter(mContext)
        adProjectClassification = AddDeviceSpinnerAdapter(mContext)
        adDeviceModel = AddDeviceSpinnerAdapter(mContext)
        adPortAllocation = PortAllocationAdapter(mContext, false)
        alPortData = ArrayList()
        // Each adapter is bound to its spinner once here. Later changes go through the adapter
        // fields, never through a new adapter.
        binding.spReseller.adapter = adReseller
        binding.spCompany.adapter = adCompany
        binding.spBranch.adapter = adBranch
        binding.spUser.adapter = adUser
        binding.spTheme.adapter = adTheme
        binding.spUserTimeZone.adapter = adUserTimeZone
        binding.spTimeZone.adapter = adTimeZone
        binding.spUserGroup.adapter = adUserGroup
        binding.spVehicleModel.adapter = adVehicleModel
        binding.spDeviceModel.adapter = adDeviceModel
        binding.spProjectClasification.adapter = adProjectClassification

        binding.bottomSheetAddDevice.rvPortAllocation.adapter = adPortAllocation
        // Save, the expiry field, the port button, the sheet's confirm image, the dim overlay and
        // Cancel all route to onClick.
        binding.btnSave.setOnClickListener(this)
        binding.edExpireDate.setOnClickListener(this)
        binding.btnPortAllocation.setOnClickListener(this)
        binding.bottomSheetAddDevice.imgSelectPort.setOnClickListener(this)
        binding.imgBlur.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        // The project, time zone and user time zone spinners get no selection listener here. Save
        // reads their current positions directly.
        binding.spReseller.onItemSelectedListener = this
        binding.spCompany.onItemSelectedListener = this
        binding.spBranch.onItemSelectedListener = this
        binding.spUser.onItemSelectedListener = this
        binding.spTheme.onItemSelectedListener = this
        binding.spUserGroup.onItemSelectedListener = this
        binding.spVehicleModel.onItemSelectedListener = this
        binding.spDeviceModel.onItemSelectedListener = this

        // Starting reseller id. For users who pick a reseller, the spinner overwrites it.
        iResellerId = getHelper().getResellerId()
        // The label starts as the port specification text followed by (0).
        setPortSpecificationButtonText(0)

        // Without a connection the screen toasts and calls finish. finish does not stop onCreate,
        // so the project lines below still run, and getProjectData handles the offline case itself
        // by opening the settings dialog.
        if (isInternetAvailable()) {
            getGpsDeviceResellerDeviceModelVehicleModel()
            getTimeZoneData()
            getUserTimeZoneData()

        } else {
            makeToast(getString(R.string.no_internet))
            finish()
        }

        // The project id starts at "26" on this screen. getProjectData replaces it when the user
        // has exactly one project, and at save time the project spinner replaces it if its panel
        // is shown.
        getHelper().setProjectId("26")
        getProjectData()

        // Checking the box only reveals the date panel. Unchecking also drops any picked date and
        // resets the calendar, so the next picker opens on today.
        binding.chVehicleLicence.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.panelExpireDate.visibility = View.VISIBLE
            } else {
                sExpireDate = ""
                binding.edExpireDate.text = null
                binding.panelExpireDate.visibility = View.GONE
                calender = Calendar.getInstance()
            }
        }

    }

    /**
     * Hides the app bar while the port sheet is expanded and brings it back when the sheet closes.
     */
    private fun hideToolBar(isHide: Boolean) {
        if (isHide) {
            binding.appBarLayout.visibility = View.GONE
        } else {
            binding.appBarLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Handles each registered spinner by its id. Android can call this again after code moves a
     * spinner with setSelection, so the resets inside one branch may lead to further calls here
     * for the spinners they touch.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (parent.id) {
            R.id.sp_reseller -> {
                // Select carries id 0, so choosing it sets the reseller id to "0".
                iResellerId = "" + adReseller!!.getItem(position).id
                val sSelectSpinner = adReseller!!.getItem(position).getName()
                // Company, branch, user and user group all depend on the reseller. Their adapters
                // are emptied and their spinners moved to the first position before any data for
                // the new reseller is requested.
                adBranch?.clear()
                adUser?.clearUser()
                adCompany?.clear()
                binding.spBranch.setSelection(0)
                binding.spUser.setSelection(0)
                binding.spCompany.setSelection(0)
                adUserGroup!!.clearUserGroup()
                // Nothing is fetched for Select. Otherwise companies, device models and themes
                // load for the new reseller id. Offline, the reseller spinner goes back to Select,
                // which arrives here again with id 0.
                if (sSelectSpinner != getResources().getString(R.string.select)) {
                    if (InternetCheck.isNetworkAvailable(mContext)) {
                        getCompanyData()
                        getGPSDeviceModel()
                        getVtsTheme()
                    } else {
                        Utility.makeToast(
                            mContext,
                            getString(R.string.internet_connection_not_available)
                        )
                        binding.spReseller.setSelection(0)
                    }
                }
            }

            R.id.sp_company -> {
                // Unlike sSelectSpinner, this name outlives the call. The branch Add new case
                // reads it later.
                companyName = adCompany!!.getItem(position).getName()
                val sSelectSpinner = adCompany!!.getItem(position).getName()
                iCompanyId = adCompany!!.getItem(position).id
                // The branch chosen under the previous company no longer applies to the users fetched below.
                iBranchId = 0
                adBranch?.clear()
                adUser?.clearUser()
                binding.spBranch.setSelection(0)
                binding.spUser.setSelection(0)
                // The new-company fields are emptied on every company change, and the token field
                // is refilled with "1" as its starting value.
                binding.edCompany.setText("")
                binding.edContactPerson.setText("")
                binding.edHelpDeskTelephoneNo.setText("")
                binding.edToken.setText("1")

                // The comparisons ignore case. Select hides the new-company panel and fetches
                // nothing, so the branch and user lists stay empty after the clears above.
                if (sSelectSpinner.equals(getResources().getString(R.string.select), true)) {
                    binding.panelCompanyName.visibility = View.GONE
                } else if (sSelectSpinner.equals(getResources().getString(R.string.add_new), true)) {
                    // A new company has id 0, so the user-group request below is sent with
                    // company_ids "0". Its branch and user lists hold only "Select" and "Add new".
                    binding.panelCompanyName.visibility = View.VISIBLE
                    getLocation()
                    getUsers()
                    getUserGroupData()
                } else {
                    // An existing company hides the new-company panel and loads branches, users
                    // and user groups for its id. Offline, the company spinner goes back to
                    // Select.
                    binding.panelCompanyName.visibility = View.GONE
                    if (InternetCheck.isNetworkAvailable(mContext)) {
                        getLocation()
                        getUsers()
                        getUserGroupData()
                    } else {
                        Utility.makeToast(
                            mContext,
                            getString(R.string.internet_connection_not_available)
                        )
                        binding.spCompany.setSelection(0)
                    }
                }
            }

            R.id.sp_branch -> {
                // iBranchId is set before the name test, so Select and Add new both leave it at 0.
                val sSelectSpinner = adBranch?.getItem(position)!!.getName()
                iBranchId = adBranch?.getItem(position)!!.id
                if (sSelectSpinner.equals(
                        resources.getString(R.string.select),
                        true
                    )
                ) {
                    binding.spBranch.setSelection(0)
                    binding.panelBranchName.visibility = View.GONE
                } else if (sSelectSpinner.equals(
                        resources.getString(R.string.add_new),
                        true
                    )
                ) {
                    // A new branch gets a prefilled name. It is the selected company's name when a
                    // real company is chosen, and otherwise whatever has been typed as the new
                    // company name. With the company entry "North Depot" selected, for example,
                    // the branch box gets "North Depot".
                    binding.panelBranchName.visibility = View.VISIBLE
                    if (companyName.isEmpty() || companyName.equals(
                            resources.getString(R.string.select),
                            true
                        ) || companyName.equals(
                            resources.getString(R.string.add_new),
                            true
                        )
                    ) {
                        binding.edBranch.text = binding.edCompany.text
                    } else {
                        binding.edBranch.setText(companyName)
                    }
                } else {
                    binding.panelBranchName.visibility = View.GONE
                }
            }

            R.id.sp_user -> {
                val sSelectSpinner = adUser!!.getItem(position).getName()
                // getUsers builds the list so that Select gives 0 here and Add new gives -1.
                iUserId = adUser?.getItem(position)!!.id
                // The login, password, email and mobile fields are emptied on every user change,
                // so switching away from Add new and back starts with a blank form.
                binding.edLoginId.setText("")
                binding.edPassword.setText("")
                binding.edRetypePassword.setText("")
                binding.edEmail.setText("")
                binding.edMobileNumber.setText("")

                if (sSelectSpinner.equals(
                        resources.getString(R.string.select),
                        true
                    )
                ) {
                    binding.spUser.setSelection(0)
                    binding.panelAddUser.visibility = View.GONE
                } else if (sSelectSpinner.equals(
                        resources.getString(R.string.add_new),
                        true
                    )
                ) {
                    // This is the only place the add-user panel is shown. Its visibility later
                    // decides whether Save validates the user fields and whether a user time zone
                    // is sent.
                    binding.panelAddUser.visibility = View.VISIBLE
                } else {
                    binding.panelAddUser.visibility = View.GONE
                }
            }

            R.id.sp_theme -> {
                // Theme and vehicle model selections only store the id and start no further
                // request.
                iThemeId = adTheme!!.getItem(position).id
            }

            R.id.sp_user_group -> {
                val sSelectSpinner = adUserGroup!!.getItem(position).name
                // The id is stored before the Select test, so choosing Select leaves iUserGroupId
                // at 0.
                iUserGroupId = adUserGroup!!.getItem(position).id
                if (sSelectSpinner.equals(
                        resources.getString(R.string.select),
                        true
                    )
                ) {
                    binding.spUserGroup.setSelection(0)
                }
            }

            R.id.sp_vehicle_model -> {
                iVehicleModelId = adVehicleModel!!.getItem(position).id
            }

            R.id.sp_device_model -> {
                // Select in the device model list carries id 0, so the port rows, the port data
                // and the label count are reset. Any other model starts a port request, and its
                // response also opens the port sheet.
                if (adDeviceModel!!.getItem(position).id == 0) {
                    adPortAllocation!!.clear()
                    alPortData!!.clear()
                    setPortSpecificationButtonText(0)
                } else {
                    iDeviceModelId = adDeviceModel!!.getItem(position).id
                    sSelectedDeviceModel = adDeviceModel!!.getItem(position).name
                    getPortSpecification(iDeviceModelId.toString())
                }
            }

            R.id.sp_project_clasification -> {
                getHelper().setProjectId("" + adProjectClassification!!.getItem(position).id)
            }
        }


    }

    /**
     * Maps a spinner to its adapter by view id and returns the display name at the given position.
     * Save compares that name with the Select and Add new strings. Any id not listed here falls
     * back to the vehicle model adapter.
     */
    private fun getSpinnerValue(sp: Spinner?, position: Int): String {
        val spinnerAdapter: AddDeviceSpinnerAdapter? = when (sp?.id) {
            R.id.sp_company -> {
                adCompany
            }

            R.id.sp_branch -> {
                adBranch
            }

            R.id.sp_user -> {
                adUser
            }

            R.id.sp_vehicle_model -> {
                adVehicleModel
            }

            R.id.sp_reseller -> {
                adReseller
            }

            R.id.sp_project_clasification -> {
                adProjectClassification
            }

            R.id.sp_device_model -> {
                adDeviceModel
            }

            R.id.sp_user_group -> {
                adUserGroup
            }

            else -> {
                adVehicleModel
            }
        }
        // The position is used directly as an index, so the adapter must already hold at least
        // that many entries.
        return spinnerAdapter!!.getItem(position).getName()
    }


    companion object {
        private const val TAG = "AddDevice"
    }

    /**
     * Every branch runs inside one try block. An exception anywhere, including a failed !!
     * dereference, is only printed and logged, and the tap has no other visible effect.
     */
    override fun onClick(v: View) {
        try {
            when (v.id) {
                // Save checks the fields in a fixed order and stops at the first failure, so
                // exactly one message is shown per tap. The reseller and company checks run only
                // when their panels are visible, and getGpsDeviceResellerDeviceModelVehicleModel
                // sets that visibility from the user type.
                R.id.btn_save -> {
                    if (binding.panelReseller.visibility == View.VISIBLE) {
                        if (getSpinnerValue(
                                binding.spReseller,
                                binding.spReseller.selectedItemPosition
                            ) == getResources().getString(R.string.select)
                        ) {
                            Utility.makeSnake(v, getString(R.string.select_reseller))
                            return
                        }
                    }

                    if (binding.panelCompany.visibility == View.VISIBLE) {
                        if (getSpinnerValue(
                                binding.spCompany,
                                binding.spCompany.selectedItemPosition
                            ) == getResources().getString(R.string.select)
                        ) {
                            Utility.makeSnake(v, getString(R.string.select_company))
                            return
                        }

                        // The new-company fields are required only when Add new is the chosen
                        // company: name, contact person, a help-desk number that passes
                        // Utility.isValidNumber, and a token.
                        if (getSpinnerValue(
                                binding.spCompany,
                                binding.spCompany.selectedItemPosition
                            ) == getResources().getString(R.string.add_new)
                        ) {
                            // A false result from Utility.isEditTextEmpty ends the save here. The
                            // message and the view are handed to it for reporting.
                            if (!Utility.isEditTextEmpty(
                                    binding.edCompany,
                                    getString(R.string.enter_company_name),
                                    v
                                )
                            ) {
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edContactPerson,
                                    getString(R.string.enter_contact_person_name),
                                    v
                                )
                            ) {
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edHelpDeskTelephoneNo,
                                    getString(R.string.enter_help_desk_telephone_number),
                                    v
                                )
                            ) {
                                return
                            }
                            // The number format check runs only after the emptiness check above
                            // has passed.
                            if (!Utility.isValidNumber(binding.edHelpDeskTelephoneNo.text.toString())) {
                                Utility.makeSnake(
                                    v,
                                    (getString(R.string.mobile_number_must_be_between_10_to_15))
                                )
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edToken,
                                    getString(R.string.enter_token),
                                    v
                                )
                            ) {
                                return
                            }
                        }
                    }
                    // No panel gates the branch check, so either a branch or Add new must always
                    // be chosen.
                    if (getSpinnerValue(
                            binding.spBranch,
                            binding.spBranch.selectedItemPosition
                        ) == getResources().getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_branch))
                        return
                    }
                    // A new branch needs a name. The box may already hold the prefill from the
                    // branch selection.
                    if (getSpinnerValue(
                            binding.spBranch,
                            binding.spBranch.selectedItemPosition
                        ) == getResources().getString(R.string.add_new)
                    ) {
                        if (!Utility.isEditTextEmpty(
                                binding.edBranch,
                                getString(R.string.enter_branch_name),
                                v
                            )
                        ) {
                            return
                        }
                    }
                    // The user checks apply only while the add-user panel is showing, and this
                    // screen shows it only after Add new is picked as the user.
                    if (binding.panelAddUser.visibility == View.VISIBLE) {
                        if (getSpinnerValue(
                                binding.spUser,
                                binding.spUser.selectedItemPosition
                            ) == getResources().getString(R.string.select)
                        ) {
                            Utility.makeSnake(v, getString(R.string.select_company))
                            return
                        }
                        if (getSpinnerValue(
                                binding.spUser,
                                binding.spUser.selectedItemPosition
                            ) == getResources().getString(R.string.add_new)
                        ) {
                            if (!Utility.isEditTextEmpty(
                                    binding.edLoginId,
                                    getString(R.string.enter_login_id),
                                    v
                                )
                            ) {
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edPassword,
                                    getString(R.string.enter_password),
                                    v
                                )
                            ) {
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edRetypePassword,
                                    getString(R.string.enter_retype_password),
                                    v
                                )
                            ) {
                                return
                            }
                            // Compares the untrimmed texts. The values sent later are trimmed.
                            if (binding.edPassword.text.toString() != binding.edRetypePassword.text.toString()) {
                                Utility.makeSnake(
                                    v,
                                    (getString(R.string.enter_retype_password_does_not_match))
                                )
                                return
                            }
                            if (!Utility.isEditTextEmpty(
                                    binding.edEmail,
                                    getString(R.string.enter_email),
                                    v
                                )
                            ) {
                                return
                            }
                            if (!Utility.isValidEmail(binding.edEmail.text.toString())) {
                                Utility.makeSnake(v, (getString(R.string.enter_valid_email)))
                                return
                            }
                            // The mobile number is optional and is checked only when something has
                            // been typed.
                            if (!binding.edMobileNumber.text.isNullOrEmpty()) {
                                if (!Utility.isValidNumber(binding.edMobileNumber.text.toString())) {
                                    Utility.makeSnake(
                                        v, getString(R.string.mobile_number_must_be_between_10_to_15))
                                    return
                                }
                            }
                            // A user group is required only for a new user.
                            if (getSpinnerValue(
                                    binding.spUserGroup,
                                    binding.spUserGroup.selectedItemPosition
                                ) == getResources().getString(R.string.select)
                            ) {
                                Utility.makeSnake(v, getString(R.string.select_user_group))
                                return
                            }
                        }
                    }
                    // The vehicle number, vehicle name, vehicle model, SIM number, IMEI and device
                    // model are always required, checked in that order.
                    if (!Utility.isEditTextEmpty(
                            binding.edVehicleNumber,
                            getString(R.string.enter_vehicle_number),
                            v
                        )
                    ) {
                        return
                    }
                    if (!Utility.isEditTextEmpty(
                            binding.edVehicleName,
                            getString(R.string.enter_vehicle_name),
                            v
                        )
                    ) {
                        return
                    }
                    if (getSpinnerValue(
                            binding.spVehicleModel,
                            binding.spVehicleModel.selectedItemPosition
                        ) == getResources().getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_vehicle_model))
                        return
                    }
                    if (!Utility.isEditTextEmpty(
                            binding.edSimNumber,
                            getString(R.string.enter_valid_sim_number),
                            v
                        )
                    ) {
                        return
                    }
                    if (!Utility.isEditTextEmpty(
                            binding.edImeiNumber,
                            getString(R.string.enter_imei_number),
                            v
                        )
                    ) {
                        return
                    }
                    if (getSpinnerValue(
                            binding.spDeviceModel,
                            binding.spDeviceModel.selectedItemPosition
                        ) == getResources().getString(R.string.select)
                    ) {
                        Utility.makeSnake(v, getString(R.string.select_device_model))
                        return
                    }
                    // An expiry date is needed only while the licence box is checked. The check
                    // reads the display text, while the request carries sExpireDate.
                    if (binding.chVehicleLicence.isChecked) {
                        if (binding.edExpireDate.text.toString().trim { it <= ' ' } == "") {
                            makeToast(getString(R.string.select_expire_date))
                            return
                        }
                    }

                    // The lambda trims leading and trailing characters with codes up to the space
                    // character, which covers spaces and control characters. Fields inside hidden
                    // panels are still read and sent with whatever they hold, usually the blanks
                    // set by the selection handlers.
                    val sBranch = binding.edBranch.text.toString().trim { it <= ' ' }
                    val sCompany = binding.edCompany.text.toString().trim { it <= ' ' }
                    val sContactPerson = binding.edContactPerson.text.toString().trim { it <= ' ' }
                    val sHelpDeskTelephoneNo = binding.edHelpDeskTelephoneNo.text.toString().trim { it <= ' ' }
                    val sToken = binding.edToken.text.toString().trim { it <= ' ' }
                    val sLoginId = binding.edLoginId.text.toString().trim { it <= ' ' }
                    val sPassword = binding.edPassword.text.toString().trim { it <= ' ' }
                    val sRetypePassword = binding.edRetypePassword.text.toString().trim { it <= ' ' }
                    val sEmail = binding.edEmail.text.toString().trim { it <= ' ' }
                    val sMobileNumber = binding.edMobileNumber.text.toString().trim { it <= ' ' }
                    val sVehicleNumber = binding.edVehicleNumber.text.toString().trim { it <= ' ' }
                    val sVehicleName = binding.edVehicleName.text.toString().trim { it <= ' ' }
                    val sSimNumber = binding.edSimNumber.text.toString().trim { it <= ' ' }
                    val sImeiNumber = binding.edImeiNumber.text.toString().trim { it <= ' ' }
                    // The device time zone id is read from the spinner position, so
                    // getTimeZoneData must already have filled that adapter.
                    val iTimeZoneId = adTimeZone!!.getItem(
                        binding.spTimeZone.selectedItemPosition
                    ).id.toString()
                    var iUserTimeZoneId = ""

                    // A user time zone is sent only with a new user. Otherwise the value is an
                    // empty string.
                    iUserTimeZoneId = if (binding.panelAddUser.visibility == View.VISIBLE) {
                        adUserTimeZone!!.getItem(
                            binding.spUserTimeZone.selectedItemPosition
                        ).id.toString()
                    } else {
                        ""
                    }
                    // When the project panel is shown, the spinner choice overrides the helper's
                    // project id. When it is hidden, the id set in onCreate or by getProjectData
                    // stays.
                    if (binding.panelProject.visibility == View.VISIBLE) {
                        getHelper().setProjectId(
                            "" + adProjectClassification!!
                                .getItem(binding.spProjectClasification.selectedItemPosition).id
                        )
                    }
                    Log.e("project", getHelper().getProjectId())
                    // The shared MyRetrofit.retrofit field is cleared before the request and again
                    // on each path that resets the project id.
                    MyRetrofit.retrofit = null
                    // Connectivity is checked only after validation, so an offline user first sees
                    // any form errors and then the settings dialog.
                    if (!isInternetAvailable()) {
                        openSettingDialog()
                        return
                    }
                    // The loading indicator stays up until a callback calls hideLoading.
                    showLoading()
                    // Argument order must match the setAddDeviceData declaration. The reseller and
                    // time zone ids go as text and the other ids as numbers. The literals after
                    // the time zone id are the same for every save from this screen.
                    getRemote().setAddDeviceData(
                        "setAddDeviceData",
                        iResellerId!!,
                        iCompanyId,
                        sCompany,
                        sContactPerson,
                        sHelpDeskTelephoneNo,
                        sToken,
                        iBranchId,
                        sBranch,
                        iUserId,
                        sLoginId,
                        sPassword,
                        sRetypePassword,
                        sEmail,
                        sMobileNumber,
                        iThemeId,
                        iUserGroupId,
                        iUserTimeZoneId,
                        sVehicleNumber,
                        sVehicleName,
                        iVehicleModelId,
                        sSimNumber,
                        sImeiNumber,
                        iDeviceModelId,
                        getHelper().getUserName(),
                        sExpireDate,
                        adPortAllocation!!.getSelectedData(),
                        iTimeZoneId,
                        "26",
                        getHelper().getUserId(),
                        "Insert",
                        ScreenRightsConstants.ADD_DEVICE_ID,
                        "Detail",
                        0,
                        ""
                    ).enqueue(object : Callback<ApiResponse<JsonObject>> {
                        // Only a non-null body with result SUCCESS ends the screen with RESULT_OK.
                        // If the data carries token_message, that text appears in a one-button
                        // dialog and the screen closes only after OK. Otherwise a success toast
                        // shows and the screen closes at once. Any other result shows the server's
                        // message and keeps the form open for another try.
                        override fun onResponse(
                            call: Call<ApiResponse<JsonObject>>,
                            response: Response<ApiResponse<JsonObject>>
                        ) {
                            try {
                                hideLoading()
                                val result = response.body()
                                if (result != null) {
                                    if (result.result == "SUCCESS") {
                                        // The dialog path does not reset the project id itself.
                                        // onDestroy does that once the screen closes.
                                        if (result.data.has("token_message")) {
                                            DialogUtil.showSingleButtonDialog(
                                                mContext,
                                                getString(R.string.alert),
                                                result.data["token_message"].asString,
                                                getString(R.string.ok),
                                                false,
                                                object : DialogUtil.AlertButtonDialogInterface {
                                                    override fun onPositiveButtonClicked() {
                                                        setResult(RESULT_OK)
                                                        finish()
                                                    }
                                                }
                                            )
                                        } else {
                                            getHelper().setProjectId("26")
                                            MyRetrofit.retrofit = null
                                            makeToast(getString(R.string.success))
                                            setResult(RESULT_OK)
                                            finish()
                                        }
                                    } else {
                                        // A failed result restores the default project id and
                                        // clears the shared field. A retried save sets the id from
                                        // the spinner again if the project panel is visible.
                                        getHelper().setProjectId("26")
                                        MyRetrofit.retrofit = null
                                        val message = result.message
                                        makeToast(message)
                                    }
                                } else {
                                    getHelper().setProjectId("26")
                                    MyRetrofit.retrofit = null
                                    makeToast(getString(R.string.oops_something_wrong_server))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()

                            }
                        }

                        // A network failure gets the same resets as a failed result, plus a
                        // generic server error toast.
                        override fun onFailure(call: Call<ApiResponse<JsonObject>>, t: Throwable) {
                            hideLoading()
                            makeToast(getString(R.string.oops_something_wrong_server))
                            getHelper().setProjectId("26")
                            MyRetrofit.retrofit = null

                        }
                    })
                }

                // Opens a date picker on the calendar's current day. The listener writes the
                // chosen day back into calender, stores the request value in sExpireDate through
                // sdfMain, and shows the date in the field through sdf. Calendar and the picker
                // both number months from zero, so Month passes through unchanged.
                R.id.ed_expire_date -> {
                    val year = calender!!.get(Calendar.YEAR)
                    val month = calender!![Calendar.MONTH]
                    val day = calender!![Calendar.DAY_OF_MONTH]
                    val dialog = DatePickerDialog(
                        this,
                        { view, sYear, Month, dayOfMonth ->
                            calender!!.set(Calendar.YEAR, sYear)
                            calender!!.set(Calendar.MONTH, Month)
                            calender!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            sExpireDate = sdfMain!!.format(calender!!.time)
                            binding.edExpireDate.setText(sdf!!.format(calender!!.time))
                        },
                        year,
                        month,
                        day
                    )
                    // The positive button uses the dialog itself as its listener. As a
                    // DatePickerDialog, it handles its own OK press by reporting the date to the
                    // listener above. Cancel has no listener and only dismisses.
                    dialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        getString(R.string.ok),
                        dialog
                    )
                    dialog.setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        getString(R.string.cancel),
                        null as DialogInterface.OnClickListener?
                    )
                    dialog.show()
                }

                R.id.btn_cancel -> {
                    finish()
                }

                // The sheet opens only when a device model is selected and its port specifications
                // have loaded. Each missing step gets its own toast.
                R.id.btn_port_allocation -> {
                    if (getSpinnerValue(
                            binding.spDeviceModel,
                            binding.spDeviceModel.selectedItemPosition
                        ) == getResources().getString(R.string.select)
                    ) {
                        Utility.makeToast(mContext, getString(R.string.select_device_model))
                        return
                    }
                    if (alPortData?.size == 0) {
                        Utility.makeToast(mContext, getString(R.string.device_model_data_not_available))
                        return
                    }
                    bsPort.state = BottomSheetBehavior.STATE_EXPANDED
                }

                // The confirm image and the dim overlay both close the sheet and refresh the
                // count. The sheet callback refreshes it again when the sheet reaches hidden.
                R.id.img_select_port, R.id.img_blur -> {
                    bsPort.state = BottomSheetBehavior.STATE_HIDDEN
                    if (adPortAllocation != null) {
                        setPortSpecificationButtonText(adPortAllocation!!.getSelectedItemCount())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("e", e.localizedMessage, e)
        }
    }

    /**
     * The keyboard is hidden first. Back then closes an expanded port sheet and leaves the screen
     * only when the sheet is not expanded.
     */
    override fun onBackPressed() {
        Utility.hideKeyboard(this, binding.edSimNumber)
        if (bsPort.state == BottomSheetBehavior.STATE_EXPANDED) {
            bsPort.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            super.onBackPressed()
        }
    }

    /**
     * A count of 3, for example, gives the port specification text followed by (3), with no space
     * before the bracket.
     */
    private fun setPortSpecificationButtonText(selectedItemCount: Int) {
        binding.btnPortAllocation.text =
            getString(R.string.port_specification) + "(" + selectedItemCount + ")"

    }

    /**
     * Keeps the toolbar and the dimming overlay in step with the sheet: the toolbar is hidden and
     * the overlay visible while expanded, and the reverse when collapsed or hidden.
     */
    private inner class MyBottomSheetCallBack : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                // the sheet cannot be dragged closed; snap it back open
                BottomSheetBehavior.STATE_DRAGGING -> {
                    bsPort.state =
                        BottomSheetBehavior.STATE_EXPANDED
                }

                BottomSheetBehavior.STATE_SETTLING -> {}
                BottomSheetBehavior.STATE_EXPANDED -> {
                    hideToolBar(true)
                    binding.imgBlur.animate().alpha(.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.VISIBLE
                }

                // Closing the sheet from code also passes through here, so the label picks up the
                // count chosen in the sheet whenever the sheet reaches hidden.
                BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN -> {
                    hideToolBar(false)
                    binding.imgBlur.animate().alpha(.4f).setDuration(250).start()
                    binding.imgBlur.visibility = View.GONE
                    if (adPortAllocation != null) {
                        setPortSpecificationButtonText(adPortAllocation!!.getSelectedItemCount())
                    }
                }

                BottomSheetBehavior.STATE_HALF_EXPANDED -> {}
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Rebuilds the device model list: Select with id 0 first, then one entry per DEVICEMODELID and
     * DEVICEMODEL pair in the JSON array text. The text [{"DEVICEMODELID":5,"DEVICEMODEL":"M1"}],
     * for example, yields Select (0) then M1 (5). A null argument leaves the list as it was.
     */
    private fun setDeviceModelData(deviceModelData: String?) {
        if (deviceModelData != null) {
            adDeviceModel!!.clear()
            val listData = ArrayList<AddDeviceSpinnerItem>()
            listData.add(
                AddDeviceSpinnerItem(
                    0,
                    getResources().getString(R.string.select)
                )
            )
            // The adapter's clear has already run and entries are added only after the whole array
            // parses, so unparsable text leaves the list without its old entries.
            try {
                val array = JSONArray(deviceModelData)
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    listData.add(
                        AddDeviceSpinnerItem(
                            obj.getInt("DEVICEMODELID"),
                            obj.getString("DEVICEMODEL")
                        )
                    )
                }
                adDeviceModel?.addSpinnerData(listData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the reseller list the same way, without clearing first: Select (0), then RESELLERID
     * and RESELLERNAME pairs. On a parse error nothing is added, because the entries are handed
     * over only after the loop.
     */
    private fun setResellerData(result: String) {
        val listData = ArrayList<AddDeviceSpinnerItem>()
        listData.add(
            AddDeviceSpinnerItem(
                0,
                getResources().getString(R.string.select)
            )
        )
        try {
            val array = JSONArray(result)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                listData.add(
                    AddDeviceSpinnerItem(
                        obj.getInt("RESELLERID"),
                        obj.getString("RESELLERNAME")
                    )
                )
            }
            adReseller!!.addSpinnerData(listData)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern for vehicle models, keyed by VEHICLEMODELID and VEHICLEMODEL, with a Select
     * entry of id 0 first.
     */
    private fun setVehicleModelData(vehicleModelData: String?) {
        if (vehicleModelData != null) {
            adVehicleModel!!.clear()
            val listData = ArrayList<AddDeviceSpinnerItem>()
            listData.add(
                AddDeviceSpinnerItem(
                    0,
                    getResources().getString(R.string.select)
                )
            )
            try {
                val array = JSONArray(vehicleModelData)
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    listData.add(
                        AddDeviceSpinnerItem(
                            obj.getInt("VEHICLEMODELID"),
                            obj.getString("VEHICLEMODEL")
                        )
                    )
                }
                adVehicleModel!!.addSpinnerData(listData)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The company list starts with two id-0 entries, Select then Add new, so onItemSelected tells
     * them apart by name. An array of two companies, for example, gives four entries, with the
     * companies at positions 2 and 3.
     */
    private fun setCompanyData(result: String) {
        val listData = ArrayList<AddDeviceSpinnerItem>()
        listData.add(
            AddDeviceSpinnerItem(
                0,
                getResources().getString(R.string.select)
            )
        )
        listData.add(
            AddDeviceSpinnerItem(
                0,
                getResources().getString(R.string.add_new)
            )
        )
        try {
            val array = JSONArray(result)
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                listData.add(
                    AddDeviceSpinnerItem(
                        obj.getInt("COMPANYID"),
                        obj.getString("COMPANYNAME")
                    )
                )
            }
            adCompany!!.addSpinnerData(listData)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first request on open. One call returns device models, resellers, vehicle models and
     * companies as fields of the first data element. The user type then decides which of the
     * reseller and company choices the user makes and which are read from the first returned
     * entries.
     */
    private fun getGpsDeviceResellerDeviceModelVehicleModel() {
        showLoading()
        // The reseller id sent here is the helper's stored value, not iResellerId.
        getRemote().getGpsDeviceResellerDeviceModelVehicleModel(
                "getGpsDeviceResellerDeviceModelVehicleModel",
                getHelper().getUserId(),
                getHelper().getResellerId(),
                "26",
                "Open",
                ScreenRightsConstants.ADD_DEVICE_ID,
                "Detail",
                0,
                ""
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object : Observer<ApiResult> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(apiResult: ApiResult) {
                        hideLoading()
                        try {
                            if (apiResult.result == "SUCCESS") {
                                // An empty data list is accepted silently: no list is filled and
                                // no message is shown.
                                if (apiResult.data != null && !apiResult.data.isEmpty()) {
                                    val listData = apiResult.data[0]
                                    val deviceModelData = listData["DEVICEMODELDATA"].toString()
                                    val resellerData = listData["RESELLERDATA"].toString()
                                    val vehicleModelData = listData["VEHICLEMODELDATA"].toString()
                                    val companyData = listData["COMPANYDATA"].toString()
                                    setDeviceModelData(deviceModelData)
                                    setVehicleModelData(vehicleModelData)
                                    // The user type strings are compared exactly. Other users get
                                    // the reseller and company panels and a reseller list.
                                    // Reseller and company admin users skip the choice: their
                                    // reseller id comes from the first RESELLERDATA entry, and
                                    // themes load for it right away.
                                    if (getHelper().getUserType().toString() != "reseller" && getHelper().getUserType().toString() != "company admin") {
                                        binding.panelReseller.visibility = View.VISIBLE
                                        binding.panelCompany.visibility = View.VISIBLE
                                        setResellerData(resellerData)
                                    } else {
                                        // JSONArray.getJSONObject(0) throws on an empty array. The
                                        // catch below then logs the error and shows the error
                                        // toast.
                                        val arrReseller = JSONArray(resellerData)
                                        val objReseller = arrReseller.getJSONObject(0)
                                        iResellerId = objReseller.getString("RESELLERID")
                                        getVtsTheme()
                                    }
                                    // A company admin is bound to the first entry of COMPANYDATA.
                                    // No company list is filled, and branches, users and user groups for
                                    // that company are fetched at once.
                                    if (getHelper().getUserType().toString() == "company admin") {
                                        val arrCompany = JSONArray(companyData)
                                        val objCompany = arrCompany.getJSONObject(0)
                                        iCompanyId = objCompany.getInt("COMPANYID")
                                        getLocation()
                                        getUsers()
                                        getUserGroupData()
                                    } else {
                                        // Everyone except company admins, resellers included,
                                        // picks a company from a list that starts with Select and
                                        // Add new.
                                        binding.panelCompany.visibility = View.VISIBLE
                                        setCompanyData(companyData)
                                    }
                                }
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "onNext: " + e.message)
                            makeToast("error")
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }

                    override fun onComplete() {
                        hideLoading()
                    }
                })
    }

    private fun setProjectClassification(projects: String?) {
        try {
            val array = JSONArray(projects)
            val listData: ArrayList<AddDeviceSpinnerItem> =
                ArrayList<AddDeviceSpinnerItem>()
            for (i in 0 until array.length()) {
                val obj = array.getJSONObject(i)
                listData.add(
                    AddDeviceSpinnerItem(
                        obj.getInt("PROJECTID"),
                        obj.getString("PROJECTNAME")
                    )
                )
            }
            adProjectClassification!!.addSpinnerData(listData)
            if (array.length() == 0) {
                binding.panelProject.visibility = View.GONE
            } else if (array.length() == 1) {
                val obj = array.getJSONObject(0)
                getHelper().setProjectId("" + obj.getInt("PROJECTID"))
                binding.panelProject.visibility = View.GONE
            } else {
                binding.panelProject.visibility = View.VISIBLE
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fetches the companies for the current iResellerId after a reseller is picked. setCompanyData
     * rebuilds the list from the data text, and the reseller handler has already cleared the
     * adapter.
     */
    private fun getCompanyData() {
        showLoading()
        getRemote().getCompany("getCompany", getHelper().getUserId(), iResellerId.toString())
            .enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        // hideLoading runs before the body is read, so the indicator goes away
                        // even if parsing fails.
                        hideLoading()
                        val result = response.body()
                        if (result != null) {
                            if (result.result == "SUCCESS") {
                                val companyData = result.data.toString()
                                setCompanyData(companyData)
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    hideLoading()
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
    }

    /**
     * Loads themes for iResellerId without a loading indicator. There is no Select entry, so the
     * first entry is a real theme. An empty result leaves the theme list untouched.
     */
    private fun getVtsTheme() {
        getRemote().getVTSTheme(
            "getVTSTheme",
            iResellerId!!
        ).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                try {
                    val result = response.body()
                    if (result != null) {
                        if (result.result == "SUCCESS") {
                            val listData: ArrayList<AddDeviceSpinnerItem> =
                                ArrayList<AddDeviceSpinnerItem>()
                            if (result.data != null && !result.data.isEmpty()) {
                                for (i in 0 until result.data.size) {
                                    val obj = result.data[i]
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            obj["THEMEID"].asInt,
                                            obj["THEMENAME"].asString
                                        )
                                    )
                                }
                                adTheme!!.addSpinnerData(listData)
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: java.lang.Exception) {
                    makeToast("error")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Loads branches for iCompanyId without a loading indicator. The list always starts with
     * Select and Add new, both id 0, even when the data is empty. A new company, or one without
     * branches, still offers Add new.
     */
    private fun getLocation() {
        getRemote().getLocation("getLocation", iCompanyId).enqueue(object : Callback<ApiResult> {
            override fun onResponse(
                call: Call<ApiResult>, response: Response<ApiResult>
            ) {
                try {
                    val result = response.body()
                    if (result != null) {
                        if (result.result == "SUCCESS") {
                            val listData: ArrayList<AddDeviceSpinnerItem> =
                                ArrayList<AddDeviceSpinnerItem>()
                            listData.add(
                                AddDeviceSpinnerItem(
                                    0,
                                    getResources().getString(R.string.select)
                                )
                            )
                            listData.add(
                                AddDeviceSpinnerItem(
                                    0,
                                    getResources().getString(R.string.add_new)
                                )
                            )
                            if (result.data != null && !result.data.isEmpty()) {
                                for (i in 0 until result.data.size) {
                                    val obj = result.data[i]
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            obj["LOCATIONID"].asInt,
                                            obj["LOCATIONNAME"].asString
                                        )
                                    )
                                }
                            }
                            adBranch!!.addSpinnerData(listData)
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: java.lang.Exception) {
                    makeToast("error")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Reloads the device models for the chosen reseller through setDeviceModelData, replacing the
     * list filled on open.
     */
    private fun getGPSDeviceModel() {
        showLoading()
        getRemote().getGPSDeviceModel(
            "getGPSDeviceModel",
            iResellerId!!
        ).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                hideLoading()
                try {
                    val result = response.body()
                    if (result != null) {
                        if (result.result == "SUCCESS") {
                            val deviceData = result.data.toString()
                            setDeviceModelData(deviceData)
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: java.lang.Exception) {
                    makeToast("error")

                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Turns each specification into a PortAllocationItem whose choices are Select (0) followed by
     * its ports in server order. A specification with two ports, for example, yields three
     * choices. The list goes to the adapter and the sheet opens.
     */
    private fun getPortSpecification(deviceModelId: String) {
        showLoading()
        getRemote().getPortSpecification(
            "getPortSpecification",
            deviceModelId
        ).enqueue(object : Callback<ApiResult> {
            override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                hideLoading()
                try {
                    val result = response.body()
                    if (result != null) {
                        if (result.result == "SUCCESS") {
                            // With an empty result, the earlier port data stays and the sheet
                            // stays closed.
                            if (result.data != null && !result.data.isEmpty()) {
                                // Earlier rows are cleared first, so a second model's ports
                                // replace the first model's instead of being appended.
                                if (!alPortData!!.isEmpty()) {
                                    alPortData!!.clear()
                                    adPortAllocation!!.clear()
                                }
                                for (i in 0 until result.data.size) {
                                    val obj = result.data[i]
                                    val iMODELPORTSPECIFICATIONID = obj["MODELPORTSPECIFICATIONID"].asInt
                                    val sPROPERTYNAME = obj["PROPERTYNAME"].asString
                                    val sPROPERTYCATEGORY = obj["PROPERTYCATEGORY"].asString
                                    val arrayPortAllocation: ArrayList<AddDeviceSpinnerItem> =
                                        ArrayList<AddDeviceSpinnerItem>()
                                    arrayPortAllocation.add(
                                        AddDeviceSpinnerItem(
                                            0,
                                            getString(R.string.select)
                                        )
                                    )
                                    val arrayDevice = obj["PORTALLOCATIONDATA"].asJsonArray
                                    for (i in 0 until arrayDevice.size()) {
                                        val objDevice = arrayDevice[i].asJsonObject
                                        val iPORTALLOCATIONID = objDevice["PORTALLOCATIONID"].asInt
                                        val sPORTNAME = objDevice["PORTNAME"].asString
                                        arrayPortAllocation.add(
                                            AddDeviceSpinnerItem(
                                                iPORTALLOCATIONID,
                                                sPORTNAME
                                            )
                                        )
                                    }
                                    alPortData!!.add(
                                        PortAllocationItem(
                                            iMODELPORTSPECIFICATIONID,
                                            sPROPERTYNAME,
                                            sPROPERTYCATEGORY,
                                            arrayPortAllocation
                                        )
                                    )
                                }

                                // The toolbar is hidden here directly, and the sheet callback
                                // hides it again when the state reaches expanded.
                                hideToolBar(true)
                                if (adPortAllocation != null) adPortAllocation!!.addPortData(
                                    alPortData!!
                                )
                                bsPort.state =
                                    BottomSheetBehavior.STATE_EXPANDED
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } else {
                        makeToast(getString(R.string.oops_something_wrong_server))
                    }
                } catch (e: java.lang.Exception) {
                    makeToast("error")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                hideLoading()
                makeToast(getString(R.string.oops_something_wrong_server))
            }
        })
    }

    /**
     * Loads the users for the reseller, company and branch ids as they stand when called, without
     * a loading indicator. Add new gets id -1 here, unlike in the branch and company lists.
     */
    private fun getUsers() {
        try {
            getRemote().getUsers(
                "getUsers",
                iResellerId!!,
                iCompanyId,
                iBranchId
            ).enqueue(object : Callback<ApiResult> {
                override fun onResponse(call: Call<ApiResult>, response: Response<ApiResult>) {
                    try {
                        val result = response.body()
                        if (result != null) {
                            if (result.result == "SUCCESS") {
                                val listData: ArrayList<AddDeviceSpinnerItem> =
                                    ArrayList<AddDeviceSpinnerItem>()
                                listData.add(
                                    AddDeviceSpinnerItem(
                                        0,
                                        getString(R.string.select)
                                    )
                                )
                                listData.add(
                                    AddDeviceSpinnerItem(
                                        -1,
                                        getString(R.string.add_new)
                                    )
                                )
                                for (i in result.data.indices) {
                                    val obj = result.data[i]
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            obj["USERID"].asInt,
                                            obj["USERNAME"].asString
                                        )
                                    )
                                }
                                adUser!!.addSpinnerData(listData)
                            } else {
                                makeToast(getString(R.string.oops_something_wrong_server))
                            }
                        } else {
                            makeToast(getString(R.string.oops_something_wrong_server))
                        }
                    } catch (e: java.lang.Exception) {
                        makeToast("error")
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ApiResult>, t: Throwable) {
                    makeToast(getString(R.string.oops_something_wrong_server))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Nothing happens when a spinner loses its selection.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Fills the device time zone list from TimeZoneBean values, then selects the first entry whose
     * id is 0, if there is one. Offline, it only shows a long toast.
     */
    private fun getTimeZoneData() {
        if (isInternetAvailable()) {
            getRemote().getTimeZoneData("getTimeZoneData")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<ArrayList<TimeZoneBean>>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(timeZoneResponse: ApiResponse<ArrayList<TimeZoneBean>>) {
                        if (timeZoneResponse.isSuccess) {
                            val listData: ArrayList<AddDeviceSpinnerItem> =
                                ArrayList<AddDeviceSpinnerItem>()
                            // An empty list skips both the adapter update and the selection,
                            // leaving the spinner as it was.
                            if (timeZoneResponse.data != null && !timeZoneResponse.data.isEmpty()) {
                                for (timeZone in timeZoneResponse.data) {
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            timeZone.timezoneValue,
                                            timeZone.timezoneName
                                        )
                                    )
                                }
                                adTimeZone?.addSpinnerData(listData)
                                selectValue(binding.spTimeZone)
                            }
                        } else {
                            makeServerErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        makeServerErrorToast()
                    }
                })
        } else {
            makeLongToast(getString(R.string.no_internet))
        }
    }

    /**
     * Scans the adapter's list and selects the first entry with id 0. When no entry has id 0, the
     * current selection is left alone. In the user group list, the matching entry is Select at
     * position 0.
     */
    private fun selectValue(sp: Spinner) {
        val spinnerAdapter = sp.adapter as AddDeviceSpinnerAdapter
        val arrayList = spinnerAdapter.getArrayList()
        for (i in arrayList.indices) {
            if (arrayList[i].getId() == 0) {
                sp.setSelection(i)
                break
            }
        }
    }

    /**
     * Puts the helper's project id back to "26" whenever the screen is destroyed, which also
     * covers the token dialog path.
     */
    override fun onDestroy() {
        getHelper().setProjectId("26")
        super.onDestroy()
    }

    /**
     * Decides whether the project spinner is shown. No projects, or a result other than SUCCESS,
     * hides it. Exactly one project sets the helper's project id and hides it. Two or more fill
     * the spinner and show it. With three projects, for example, all three are listed with no
     * Select entry, so the first is preselected and read on save.
     */
    private fun getProjectData() {
        if (isInternetAvailable()) {
            showLoading()
            getRemote().getProjectFilterData(
                    "getVTSProjectData",
                    getHelper().getUserId(), getHelper().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<ProjectFilterItem>>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(masterResponse: ApiResponse<ArrayList<ProjectFilterItem>>) {
                        hideLoading()
                        if (masterResponse.result == "SUCCESS") {
                            if (masterResponse.data.isEmpty()) {
                                binding.panelProject.visibility = View.GONE
                            } else if (masterResponse.data.size == 1) {
                                getHelper().setProjectId(masterResponse.data[0].projectId)
                                binding.panelProject.visibility = View.GONE
                            } else {
                                val listData: ArrayList<AddDeviceSpinnerItem> =
                                    ArrayList<AddDeviceSpinnerItem>()
                                for (item in masterResponse.data) {
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            item.projectId.toInt(),
                                            item.projectName
                                        )
                                    )
                                }
                                adProjectClassification!!.addSpinnerData(listData)
                                binding.panelProject.visibility = View.VISIBLE
                            }
                        } else {
                            binding.panelProject.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        serverErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            // Offline, the settings dialog opens instead of a toast.
            openSettingDialog()
        }
    }

    /**
     * Fills the new-user time zone list. Each label is the zone name followed by its offset in
     * brackets, so zone Z with offset +01:00 reads "Z (+01:00)". The entry with id 0, if any, is
     * then selected.
     */
    private fun getUserTimeZoneData() {
        if (isInternetAvailable()) {
            getRemote().getTimeZone(
                "getTimeZone"
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<ConfigurationItem>>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(timeZoneResponse: ApiResponse<ArrayList<ConfigurationItem>>) {
                        if (timeZoneResponse.isSuccess) {
                            val listData: ArrayList<AddDeviceSpinnerItem> =
                                ArrayList<AddDeviceSpinnerItem>()
                            if (timeZoneResponse.data != null && !timeZoneResponse.data!!.isEmpty()) {
                                for (timeZone in timeZoneResponse.data!!) {
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            timeZone.timezoneId,
                                            timeZone.timezone + " (" + timeZone.zoneOffset + ")"
                                        )
                                    )
                                }
                                adUserTimeZone?.addSpinnerData(listData)
                                selectValue(binding.spUserTimeZone)
                            }
                        } else {
                            makeServerErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        makeServerErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            makeLongToast(getString(R.string.no_internet))
        }
    }

    /**
     * Posts a JSON body built by BaseParameter.getJsonProperty from the user, project, reseller
     * and company ids. user_id is converted with toInt, so getUserId must hold only digits.
     */
    private fun getUserGroupData() {
        if (isInternetAvailable()) {
            getRemote().getUserGroupData(
                    BaseParameter.getJsonProperty(
                        "user_id" to getHelper().getUserId().toInt(),
                        "project_id" to "26",
                        "reseller_ids" to iResellerId!!,
                        "company_ids" to iCompanyId.toString(),
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ArrayList<UserGroupDataBean>>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(apiResponse: ApiResponse<ArrayList<UserGroupDataBean>>) {
                        if (apiResponse.isSuccess) {
                            val listData: ArrayList<AddDeviceSpinnerItem> = ArrayList<AddDeviceSpinnerItem>()
                            listData.add(
                                AddDeviceSpinnerItem(0, getString(R.string.select))
                            )
                            // The list starts with Select (0), which selectValue then selects. An
                            // empty result leaves the adapter and its selection as they were.
                            if (apiResponse.data != null && !apiResponse.data!!.isEmpty()) {
                                for (item in apiResponse.data!!) {
                                    listData.add(
                                        AddDeviceSpinnerItem(
                                            item.userGroupId.toInt(),
                                            item.groupName
                                        )
                                    )
                                }
                                adUserGroup?.addSpinnerData(listData)
                                selectValue(binding.spUserGroup)
                            }
                        } else {
                            makeServerErrorToast()
                        }
                    }

                    override fun onError(e: Throwable) {
                        makeServerErrorToast()
                    }

                    override fun onComplete() {}
                })
        } else {
            makeLongToast(getString(R.string.no_internet))
        }

    }

}
