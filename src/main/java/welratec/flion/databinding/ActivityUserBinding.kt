/*
 * Gives the add and edit user screen typed access to its fourteen views. Each view is found once
 * by findViewById, in declaration order, while the private constructor runs. Only the companion's
 * inflate builds an instance, and it passes no parent, so the caller attaches getRoot itself.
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

/** Binds activity_user: the add and edit user form. */
class ActivityUserBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Every lookup runs against rootView, the root of this inflated layout, so views outside it
     * are never reached.
     */
    val spCompany: Spinner = rootView.findViewById(R.id.spCompany)
    val tvCompany: TextView = rootView.findViewById(R.id.tv_company)
    val edName: EditText = rootView.findViewById(R.id.ed_name)
    val edLoginId: EditText = rootView.findViewById(R.id.ed_login_id)
    /**
     * panelPassword and panelSave are typed as plain View, so callers get only View members, such
     * as setVisibility, without a cast.
     */
    val panelPassword: View = rootView.findViewById(R.id.panel_password)
    val edPassword: EditText = rootView.findViewById(R.id.ed_password)
    val edRetypePassword: EditText = rootView.findViewById(R.id.ed_retype_password)
    val edEmail: EditText = rootView.findViewById(R.id.ed_email)
    val edMobileNumber: EditText = rootView.findViewById(R.id.ed_mobile_number)
    val spUserGroup: Spinner = rootView.findViewById(R.id.spUserGroup)
    val spTimeZone: Spinner = rootView.findViewById(R.id.spTimeZone)
    val panelSave: View = rootView.findViewById(R.id.panel_save)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)
    val btnCancel: Button = rootView.findViewById(R.id.btn_cancel)

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityUserBinding(inflater.inflate(R.layout.activity_user, null, false))
    }
}
