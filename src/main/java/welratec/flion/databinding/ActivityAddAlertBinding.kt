/*
 * Holds the alert form's views, looked up once by ID when the binding is built from the inflated
 * activity_add_alert layout. Screens then read and fill the form through these properties.
 */
package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds activity_add_alert: the alert form; the alert type's own row goes into panelTypeRow. */
class ActivityAddAlertBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * All lookups run in the constructor, so every one of these IDs must already be in the tree
     * that inflate passes in.
     */
    val edAlertName: EditText = rootView.findViewById(R.id.ed_alert_name)
    val spCompany: Spinner = rootView.findViewById(R.id.sp_company)
    val btnVehicles: Button = rootView.findViewById(R.id.btn_vehicles)
    val spAlertType: Spinner = rootView.findViewById(R.id.sp_alert_type)
    val panelTypeRow: FrameLayout = rootView.findViewById(R.id.panel_type_row)
    val spGeofence: Spinner = rootView.findViewById(R.id.sp_geofence)
    val spPoi: Spinner = rootView.findViewById(R.id.sp_poi)
    val chSms: CheckBox = rootView.findViewById(R.id.ch_sms)
    val edMobile: EditText = rootView.findViewById(R.id.ed_mobile)
    val chEmail: CheckBox = rootView.findViewById(R.id.ch_email)
    val edEmail: EditText = rootView.findViewById(R.id.ed_email)
    val chNotification: CheckBox = rootView.findViewById(R.id.ch_notification)
    val spSound: Spinner = rootView.findViewById(R.id.sp_sound)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * A null parent means the root element's layout_ attributes have no parent to apply to,
         * and the binding never attaches the root anywhere.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityAddAlertBinding(inflater.inflate(R.layout.activity_add_alert, null, false))
    }
}
