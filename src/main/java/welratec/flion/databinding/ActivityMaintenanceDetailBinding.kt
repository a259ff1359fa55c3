/*
 * Looks up the maintenance detail form's views once, in the constructor, from the
 * activity_maintenance_detail layout that inflate creates without a parent. Every one of these IDs
 * must therefore be in that layout. panelMaintenance and panelRecovery are typed as plain View, so
 * a screen can change their visibility without a cast.
 */
package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds activity_maintenance_detail: the vehicle, the maintenance or the recovery fields, the remark. */
class ActivityMaintenanceDetailBinding private constructor(private val rootView: View) : ViewBinding {
    val spVehicle: Spinner = rootView.findViewById(R.id.sp_vehicle)
    val tvVehicle: TextView = rootView.findViewById(R.id.tv_vehicle)
    val panelMaintenance: View = rootView.findViewById(R.id.panel_maintenance)
    val spMaintenanceFor: Spinner = rootView.findViewById(R.id.sp_maintenance_for)
    val btnMaintenanceDate: Button = rootView.findViewById(R.id.btn_maintenance_date)
    val btnEstimatedRecoveryDate: Button = rootView.findViewById(R.id.btn_estimated_recovery_date)
    val panelRecovery: View = rootView.findViewById(R.id.panel_recovery)
    /**
     * tvSince is a TextView rather than a Button, so unlike the three date buttons it shows a
     * value without being one of the clickable date fields bound here.
     */
    val tvSince: TextView = rootView.findViewById(R.id.tv_since)
    val btnRecoveryDate: Button = rootView.findViewById(R.id.btn_recovery_date)
    val edRemark: EditText = rootView.findViewById(R.id.ed_remark)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each call inflates a fresh tree and a new binding, so a binding's views belong to the
         * screen that inflated them.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityMaintenanceDetailBinding(inflater.inflate(R.layout.activity_maintenance_detail, null, false))
    }
}
