/*
 * Runs the add/edit alert form as a chain of server calls. In edit mode the saved alert loads
 * first, then the sounds and companies. Choosing a company loads its vehicles and alert types, and
 * choosing a type inflates that type's row and, for geofence or POI types, loads those lists.
 * Company and sound preselect the saved ids directly; vehicles and type do so only while the saved
 * company is chosen, and the row, geofence and POI only while both the saved company and type are.
 * Save validates, checks for duplicates, then sends addAlertData.
 */
package welratec.flion.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import welratec.flion.R
import welratec.flion.adapter.AddDeviceSpinnerAdapter
import welratec.flion.databinding.ActivityAddAlertBinding
import welratec.flion.databinding.LayAbnormalHaltBinding
import welratec.flion.databinding.LayAirConditionBinding
import welratec.flion.databinding.LayDoorBinding
import welratec.flion.databinding.LayEngineBinding
import welratec.flion.databinding.LayEnterInGeofenceBinding
import welratec.flion.databinding.LayFuelBinding
import welratec.flion.databinding.LayHarshBreckingBinding
import welratec.flion.databinding.LaySecurityBinding
import welratec.flion.databinding.LayShipEngine3Binding
import welratec.flion.databinding.LayTankLidBinding
import welratec.flion.extension.call
import welratec.flion.extension.chooseMany
import welratec.flion.extra.Constants
import welratec.flion.extra.ScreenRightsConstants
import welratec.flion.extra.Utility
import welratec.flion.models.AddAlertSaveBean
import welratec.flion.models.AddAlertTypeBean
import welratec.flion.models.AddDeviceSpinnerItem
import welratec.flion.models.VehicleItems
import welratec.flion.widget.BaseActivity

/**
 * Adds or edits an alert definition (extras EXTRA_ALERT_ID, IS_EDIT_MODE): name, company, vehicles,
 * the alert type with its own row (one Lay<port>Binding per type code), the geofence or POI a type
 * needs, and the SMS / e-mail / notification actions with the sound. Save first asks the server
 * whether a chosen vehicle already has an alert of this type; edit mode can also delete. A saved
 * change returns RESULT_OK.
 */
class AddAlertActivity : BaseActivity<ActivityAddAlertBinding>(ActivityAddAlertBinding.Companion::inflate),
    AdapterView.OnItemSelectedListener {

    /**
     * Maps a type code to the inflater of its row layout. A code missing here, POI included, gets
     * no row, so typeRow becomes null and save sends neither a value nor an on/off flag.
     */
    private val rows = mapOf<String, (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding>(
        "ENGINE" to LayEngineBinding::inflate, "DOOR" to LayDoorBinding::inflate, "FUEL" to LayFuelBinding::inflate,
        "AIR_CONDITION" to LayAirConditionBinding::inflate, "SECURITY" to LaySecurityBinding::inflate,
        "TANK_LID" to LayTankLidBinding::inflate, "HARSH_BRAKING" to LayHarshBreckingBinding::inflate,
        "ABNORMAL_HALT" to LayAbnormalHaltBinding::inflate, "GEOFENCE_IN" to LayEnterInGeofenceBinding::inflate,
        "SHIP_ENGINE3" to LayShipEngine3Binding::inflate
    )
    private var isEditMode = false
    private var alertId = ""
    /** The saved definition in edit mode; its values preselect the lists as they arrive. */
    private var edit: AddAlertSaveBean? = null
    private var companyId = 0
    private var types = ArrayList<AddAlertTypeBean>()
    private var vehicles = ArrayList<VehicleItems>()
    /**
     * One flag per entry of vehicles at the same index; save filters vehicles by it, so both are
     * replaced together when a company's list arrives.
     */
    private var checked = BooleanArray(0)
    /** The type's row: a radio button (alert on "on"), a value field, or a label. */
    private var typeRow: View? = null
    /**
     * Parsed on each use; helper.userId must be numeric text or toInt throws.
     */
    private val loginId get() = helper.userId.toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        isEditMode = intent.getBooleanExtra(Constants.IS_EDIT_MODE, false)
        // Missing extras mean add mode and an empty alert id.
        alertId = intent.getStringExtra(Constants.EXTRA_ALERT_ID) ?: ""
        setToolbarTitle(getString(if (isEditMode) R.string.edit_alert else R.string.add_alert))
        binding.spCompany.onItemSelectedListener = this
        binding.spAlertType.onItemSelectedListener = this
        binding.btnVehicles.setOnClickListener {
            // The picker gets the vehicle numbers with the current flags, and its callback
            // refreshes the count on the button.
            chooseMany(getString(R.string.vehicle), vehicles.map { it.vehicleNumber }, checked) { showVehicleCount() }
        }
        binding.btnSave.setOnClickListener { save() }
        showVehicleCount()
        if (isEditMode) {
            // loadLists runs inside this callback, so edit is set before the company and sound
            // lists arrive and can preselect the saved ids.
            call(remote.getEditAlertData(loginId, alertId)) {
                edit = it
                binding.edAlertName.setText(it.alertName)
                // alertAction is matched by substring, so a text such as SMS,EMAIL ticks both of
                // those boxes.
                binding.chSms.isChecked = it.alertAction.contains("SMS")
                binding.chEmail.isChecked = it.alertAction.contains("EMAIL")
                binding.chNotification.isChecked = it.alertAction.contains("NOTIFICATION")
                binding.edMobile.setText(it.mobileNo)
                binding.edEmail.setText(it.email)
                loadLists()
            }
        } else {
            loadLists()
        }
    }

    /**
     * In add mode edit is null, so both spinners fall back to their first entry.
     */
    private fun loadLists() {
        call(remote.getAlertSound(loginId)) { sounds ->
            binding.spSound.fill(sounds.map { AddDeviceSpinnerItem(it.soundId, it.soundName) }, edit?.soundId)
        }
        // Once filled, the company spinner reports its selection through onItemSelected, which
        // loads that company's vehicles and types.
        call(remote.getCompanyData(loginId, ScreenRightsConstants.ADD_ALERT_DETAIL)) { companies ->
            binding.spCompany.fill(companies.map { AddDeviceSpinnerItem(it.companyId, it.companyName) }, edit?.companyId)
        }
    }

    private fun Spinner.fill(items: List<AddDeviceSpinnerItem>, selectedId: String?) {
        adapter = AddDeviceSpinnerAdapter(this@AddAlertActivity).apply { addSpinnerData(ArrayList(items)) }
        // A null selectedId, or one that matches no item, gives -1 from indexOfFirst, which is
        // coerced to 0. For example, saved id 7 among ids 3 and 5 selects id 3.
        setSelection(items.indexOfFirst { it.id.toString() == selectedId }.coerceAtLeast(0))
    }

    /**
     * The chosen entry's id as text, or an empty string when nothing is selected.
     */
    private val Spinner.selectedId get() = (selectedItem as? AddDeviceSpinnerItem)?.id?.toString() ?: ""

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        when (parent.id) {
            // Reloads only when the id differs from companyId, so a repeated selection of the same
            // company neither refetches nor clears the ticked vehicles.
            R.id.sp_company -> if (binding.spCompany.selectedId.toInt() != companyId) companySelected(binding.spCompany.selectedId.toInt())
            // position indexes types because the type spinner is filled from types in the same
            // order.
            R.id.sp_alert_type -> showTypeRow(types[position])
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /** The company's vehicles and alert types; the saved ones are chosen again while the company is the saved one. */
    private fun companySelected(id: Int) {
        companyId = id
        // Only with the saved company are the saved vehicles and type preselected; any other
        // company starts with nothing ticked.
        val saved = edit?.takeIf { it.companyId == id.toString() }
        call(remote.getVehicleData(loginId, id.toString(), "0")) { list ->
            vehicles = list
            // vehicleIds is comma-joined text: for example, 4,9 ticks the vehicles with ids 4 and
            // 9, and an id not in the list ticks nothing.
            val chosen = saved?.vehicleIds?.split(",") ?: emptyList()
            checked = BooleanArray(list.size) { list[it].vehicleId.toString() in chosen }
            showVehicleCount()
        }
        call(remote.getAddAlertTypeData(loginId, id.toString(), helper.projectId.toInt())) { list ->
            types = list
            binding.spAlertType.fill(list.map { AddDeviceSpinnerItem(it.alertTypeId, it.alertTypeName) }, saved?.alertTypeId)
        }
    }

    private fun showVehicleCount() {
        binding.btnVehicles.text = getString(R.string.selected_vehicles, checked.count { it })
    }

    private fun showTypeRow(type: AddAlertTypeBean) {
        // Saved values refill the row only when both the type and the company are the saved ones;
        // otherwise the row starts empty and unchecked.
        val saved = edit?.takeIf { it.alertTypeId == type.alertTypeId.toString() && it.companyId == companyId.toString() }
        // Drops the previous type's row; the new one is then inflated straight into this panel.
        binding.panelTypeRow.removeAllViews()
        // The root's class decides how save reads the row: a CompoundButton gives the 1/0 flag, an
        // EditText the limit value, and anything else neither.
        typeRow = rows[type.typeCode]?.invoke(layoutInflater, binding.panelTypeRow, true)?.root
        (typeRow as? CompoundButton)?.isChecked = saved?.digitalType == "1"
        (typeRow as? EditText)?.setText(saved?.limitValue)
        // Only GEOFENCE_IN shows the geofence spinner and only POI the POI spinner; save reads
        // each one only for its own type.
        binding.spGeofence.visibility = if (type.typeCode == "GEOFENCE_IN") View.VISIBLE else View.GONE
        binding.spPoi.visibility = if (type.typeCode == "POI") View.VISIBLE else View.GONE
        if (type.typeCode == "GEOFENCE_IN") {
            call(remote.getAlertGeofenceData(loginId, companyId.toString(), type.alertTypeId)) { list ->
                binding.spGeofence.fill(list.map { AddDeviceSpinnerItem(it.geofenceId, it.geofenceName) }, saved?.geofenceId)
            }
        } else if (type.typeCode == "POI") {
            call(remote.getAlertPOIData(loginId, companyId.toString())) { list ->
                binding.spPoi.fill(list.map { AddDeviceSpinnerItem(it.poiId, it.poiName) }, saved?.poiId)
            }
        }
    }

    private fun save() {
        val name = binding.edAlertName.text.toString().trim()
        val type = types.getOrNull(binding.spAlertType.selectedItemPosition)
        // Ticked vehicles as comma-joined ids in list order: ticks on the first and third of ids
        // 4, 7, 9 give 4,9.
        val vehicleIds = vehicles.filterIndexed { i, _ -> checked[i] }.joinToString(",") { it.vehicleId.toString() }
        // Null when the row is not a field, so the value rule below is skipped; it is empty only
        // when the field is blank.
        val value = (typeRow as? EditText)?.text?.toString()?.trim()
        val actions = listOf(binding.chSms to "SMS", binding.chEmail to "EMAIL", binding.chNotification to "NOTIFICATION")
            .filter { it.first.isChecked }.joinToString(",") { it.second }
        // Mobile and e-mail are sent only when their action is ticked; otherwise they are empty
        // text.
        val mobile = if (binding.chSms.isChecked) binding.edMobile.text.toString().trim() else ""
        val email = if (binding.chEmail.isChecked) binding.edEmail.text.toString().trim() else ""
        // The rules are checked in this order, and the first one that fails supplies the message
        // shown.
        val error = when {
            name.isEmpty() -> getString(R.string.enter_alert_name)
            vehicleIds.isEmpty() -> getString(R.string.select_vehicle)
            type == null -> getString(R.string.select_alert_type)
            // The field's hint names the missing value; typeRow is an EditText here, since value
            // is non-null.
            value?.isEmpty() == true -> getString(R.string.enter_value, (typeRow as EditText).hint)
            actions.isEmpty() -> getString(R.string.select_alert_action)
            binding.chSms.isChecked && !Utility.isValidNumber(mobile) -> getString(R.string.mobile_number_must_be_between_10_to_15)
            binding.chEmail.isChecked && !Utility.isValidEmail(email) -> getString(R.string.enter_valid_email)
            else -> null
        }
        // With error null, type is already non-null, so this returns only with a message; the
        // extra test lets type be used as non-null below.
        if (error != null || type == null) return makeToast(error)
        // alertId is empty in add mode; the later Insert/Update text follows isEditMode in the
        // same way.
        val mode = if (isEditMode) "Edit" else "Add"
        val typeId = type.alertTypeId.toString()
        val geofenceId = if (type.typeCode == "GEOFENCE_IN") binding.spGeofence.selectedId else ""
        val poiId = if (type.typeCode == "POI") binding.spPoi.selectedId else ""
        // 1 or 0 for a radio-button row, empty text for any other row.
        val digital = (typeRow as? CompoundButton)?.let { if (it.isChecked) "1" else "0" } ?: ""
        // addAlertData is sent only from this call's callback, so the duplicate check always comes
        // first.
        call(remote.getDuplicateVehicleAlertType(loginId, companyId.toString(), vehicleIds, typeId, mode, alertId).toObservable()) {
            // Positional arguments follow addAlertData's parameter order; the empty texts are
            // fields this form never sets, and the sound goes by parameter name.
            call(
                remote.addAlertData(
                    mode, alertId, loginId, companyId.toString(), "0", vehicleIds, typeId, geofenceId, poiId, digital,
                    "", "", "", "", "", "", actions, mobile, email, "", value ?: "", name, "", "", "", "", "", "",
                    if (isEditMode) "Update" else "Insert", Constants.ENTITY.toString(),
                    notification_sound_id = binding.spSound.selectedId
                ).toObservable()
            ) { done() }
        }
    }

    /**
     * Shared end of save and delete: RESULT_OK tells the starting screen that something changed.
     */
    private fun done() {
        makeToast(getString(R.string.success))
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Delete is offered only in edit mode, where alertId names an existing alert.
        if (isEditMode) menu.add(Menu.NONE, DELETE, Menu.NONE, R.string.delete)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item goes to the base class.
        if (item.itemId != DELETE) return super.onOptionsItemSelected(item)
        // Deletes only after the user confirms; the no button just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.delete_alert_confirm)
            .setPositiveButton(R.string.yes) { _, _ ->
                call(remote.deleteAlertData("Delete", alertId, loginId, "Delete", alertId).toObservable()) { done() }
            }
            .setNegativeButton(R.string.no, null)
            .show()
        return true
    }

    companion object {
        private const val DELETE = 1
    }
}
