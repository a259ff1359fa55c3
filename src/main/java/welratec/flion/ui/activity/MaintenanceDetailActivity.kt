/*
 * Creates, edits or closes a vehicle's maintenance record. mode is fixed once in onCreate from the
 * extras and then decides which panels show, which lookups run and which checks save applies. The
 * three dates are held as epoch ms, defaulting to local midnight. Each date is bound to its button
 * by pickDate through getter and setter lambdas, so the label and the dialog always read the
 * current field. In add mode, save first asks the server whether the vehicle is already in
 * maintenance, and only then does send post every field.
 */
package welratec.flion.ui.activity

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import java.util.Calendar
import welratec.flion.R
import welratec.flion.base.BaseParameter
import welratec.flion.base.BaseParameter.Companion.PARAM_IS_VEHICLE_IN_MAINTENANCE
import welratec.flion.base.BaseParameter.Companion.PARAM_LANGUAGE_CODE
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_DATE
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_ESTIMATE_RECOVERY_DATE
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_ID
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_MODE
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_RECOVERY_DATE
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_REMARKS
import welratec.flion.base.BaseParameter.Companion.PARAM_MAINTENANCE_TYPE
import welratec.flion.base.BaseParameter.Companion.PARAM_PROJECT_ID
import welratec.flion.base.BaseParameter.Companion.PARAM_USER_ID
import welratec.flion.base.BaseParameter.Companion.PARAM_VEHICLE_ID
import welratec.flion.databinding.ActivityMaintenanceDetailBinding
import welratec.flion.extension.call
import welratec.flion.extension.serializable
import welratec.flion.extra.Constants
import welratec.flion.extra.DateUtility
import welratec.flion.models.MaintenanceDetailItem
import welratec.flion.models.MaintenanceModeItem
import welratec.flion.models.VehicleItems
import welratec.flion.widget.BaseActivity

/**
 * Three modes from the extras: with MAINTENANCE_DETAIL it edits that record; otherwise
 * IS_VEHICLE_IN_MAINTENANCE false puts a vehicle not in maintenance into it (what for, from when,
 * recovery expected when), and true recovers a vehicle in maintenance on a date not before the one
 * it went in. Saved with addEditMaintenance; RESULT_OK on save.
 */
class MaintenanceDetailActivity :
    BaseActivity<ActivityMaintenanceDetailBinding>(ActivityMaintenanceDetailBinding.Companion::inflate) {

    private var item: MaintenanceDetailItem? = null
    /**
     * One of "add", "edit" or "recovery", and sent unchanged as PARAM_MAINTENANCE_MODE.
     */
    private var mode = "add"
    /**
     * Index-aligned with the vehicle spinner's adapter.
     */
    private var vehicles = ArrayList<VehicleItems>()
    /**
     * Index-aligned with the maintenance-for spinner's adapter.
     */
    private var modes = ArrayList<MaintenanceModeItem>()
    private var maintenanceDate = today()
    /**
     * One day after the default maintenance date, so the order check in save passes if neither
     * date is touched.
     */
    private var estimatedRecoveryDate = today() + DAY_MS
    /**
     * Edit mode never overwrites this, so today's midnight is sent as the recovery date.
     */
    private var recoveryDate = today()
    /** When the vehicle to recover went into maintenance. */
    private var since = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindToolBar()
        displayHomeButton()
        item = intent.serializable(Constants.MAINTENANCE_DETAIL)
        // A passed record means edit, whatever the recovery flag says.
        mode = if (item != null) "edit" else if (intent.getBooleanExtra(Constants.IS_VEHICLE_IN_MAINTENANCE, false)) "recovery" else "add"
        setToolbarTitle(getString(when (mode) { "edit" -> R.string.edit_maintenance; "recovery" -> R.string.recovery; else -> R.string.add_maintenance }))
        binding.panelMaintenance.visibility = if (mode == "recovery") View.GONE else View.VISIBLE
        binding.panelRecovery.visibility = if (mode == "recovery") View.VISIBLE else View.GONE
        val detail = item
        if (detail != null) {
            // In edit mode the vehicle is fixed: its number is shown as text and no vehicle list
            // is fetched.
            binding.spVehicle.visibility = View.GONE
            binding.tvVehicle.visibility = View.VISIBLE
            binding.tvVehicle.text = detail.vehicleNo
            // Both dates come from the record, so the pickers open on its values.
            maintenanceDate = detail.maintenanceDate
            estimatedRecoveryDate = detail.estimatedRecoveryDate
            binding.edRemark.setText(detail.remark)
        } else call(remote.getVehicleData(BaseParameter.getJsonProperty(PARAM_USER_ID to helper.userId,
            PARAM_PROJECT_ID to helper.projectId, PARAM_IS_VEHICLE_IN_MAINTENANCE to (mode == "recovery")))) { list ->
            vehicles = list
            binding.spVehicle.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list.map { it.vehicleNumber })
        }
        if (mode != "recovery") {
            call(remote.getMaintenanceMode(BaseParameter.getJsonProperty(PARAM_USER_ID to helper.userId,
                PARAM_LANGUAGE_CODE to helper.appLanguage))) { list ->
                modes = list
                binding.spMaintenanceFor.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, list.map { it.modeName })
                // Preselects the edited record's type by name; with no match or no record,
                // indexOfFirst gives -1 and the first type is chosen.
                binding.spMaintenanceFor.setSelection(list.indexOfFirst { it.modeName == item?.maintenanceFor }.coerceAtLeast(0))
            }
        }
        binding.spVehicle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Each new selection in recovery mode refetches since for that vehicle; the other
                // modes need nothing per vehicle.
                if (mode == "recovery") {
                    call(remote.getVehicleMaintenanceDate(BaseParameter.getJsonProperty(PARAM_VEHICLE_ID to vehicles[position].vehicleId))) {
                        // The reply's maintenance_date is read as epoch ms, the same unit as
                        // recoveryDate.
                        since = it["maintenance_date"].asLong
                        binding.tvSince.text = getString(R.string.in_maintenance_since, DateUtility.getFormatDate(DATE, since))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Lambdas are passed instead of values, so each later tap reads the field as it stands and
        // writes it back.
        pickDate(binding.btnMaintenanceDate, R.string.maintenance_date, { maintenanceDate }) { maintenanceDate = it }
        pickDate(binding.btnEstimatedRecoveryDate, R.string.estimated_recovery_date, { estimatedRecoveryDate }) { estimatedRecoveryDate = it }
        pickDate(binding.btnRecoveryDate, R.string.recovery_date, { recoveryDate }) { recoveryDate = it }
        binding.btnSave.setOnClickListener { save() }
    }

    /** Shows the date on the button, and a tap picks another day. */
    private fun pickDate(button: Button, label: Int, get: () -> Long, set: (Long) -> Unit) {
        fun show() {
            // Reads get() on every call, so the label follows the field after each pick.
            button.text = getString(label) + ": " + DateUtility.getFormatDate(DATE, get())
        }
        show()
        button.setOnClickListener {
            // The calendar starts at the stored value, and set(year, month, day) changes only the
            // date, so a midnight value stays midnight. Month is zero-based in both Calendar and
            // DatePickerDialog.
            val calendar = Calendar.getInstance().apply { timeInMillis = get() }
            DatePickerDialog(this, { _, year, month, day ->
                calendar.set(year, month, day)
                set(calendar.timeInMillis)
                show()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]).show()
        }
    }

    private fun save() {
        // Edit mode uses the record's vehicle; otherwise it is the selected spinner row, which is
        // null when the list is empty.
        val vehicleId = item?.vehicleId ?: vehicles.getOrNull(binding.spVehicle.selectedItemPosition)?.vehicleId
        val error = when {
            vehicleId == null -> getString(R.string.select_vehicle)
            // An empty modes list means no maintenance type loaded, so none could have been
            // chosen.
            mode != "recovery" && modes.isEmpty() -> getString(R.string.select_maintenance_for)
            // An equal date passes; only a recovery strictly before the start is refused.
            mode != "recovery" && estimatedRecoveryDate < maintenanceDate -> getString(R.string.recovery_before_maintenance)
            mode == "recovery" && recoveryDate < since -> getString(R.string.recovery_before_maintenance)
            else -> null
        }
        // Repeating vehicleId == null lets the compiler treat vehicleId as Int for send; the error
        // toast is shown otherwise.
        if (error != null || vehicleId == null) return makeToast(error)
        // A vehicle can be put into maintenance meanwhile, e.g. from another device.
        if (mode == "add") {
            call(remote.isVehicleInMaintenance(BaseParameter.getJsonProperty(PARAM_VEHICLE_ID to vehicleId))) {
                // The reply is keyed by the same constant as the request field.
                if (it[PARAM_IS_VEHICLE_IN_MAINTENANCE].asBoolean) makeToast(getString(R.string.already_in_maintenance)) else send(vehicleId)
            }
        } else {
            send(vehicleId)
        }
    }

    /**
     * Every field is sent in every mode; maintenance type is 0 when no type is loaded, and the
     * remark is trimmed.
     */
    private fun send(vehicleId: Int) {
        call(remote.addMaintenanceVehicleDetail(BaseParameter.getJsonProperty(
            PARAM_USER_ID to helper.userId, PARAM_PROJECT_ID to helper.projectId, PARAM_MAINTENANCE_MODE to mode,
            PARAM_MAINTENANCE_ID to (item?.maintenanceId ?: 0), PARAM_VEHICLE_ID to vehicleId,
            PARAM_MAINTENANCE_TYPE to (modes.getOrNull(binding.spMaintenanceFor.selectedItemPosition)?.modeId ?: 0),
            PARAM_MAINTENANCE_DATE to maintenanceDate, PARAM_MAINTENANCE_ESTIMATE_RECOVERY_DATE to estimatedRecoveryDate,
            PARAM_MAINTENANCE_RECOVERY_DATE to recoveryDate, PARAM_MAINTENANCE_REMARKS to binding.edRemark.text.toString().trim()
        ))) {
            makeToast(getString(R.string.success))
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        private const val DATE = "dd-MM-yyyy"
        /**
         * 86,400,000 ms.
         */
        private const val DAY_MS = 24 * 3600_000L

        /**
         * Today at 00:00:00.000 in the device's default time zone.
         */
        private fun today() = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
