/*
 * Looks up the branch form's views once, in the constructor, from the activity_branch layout that
 * inflate creates without a parent. Screens then read and fill the form through these properties.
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

/** Binds activity_branch: the add and edit branch form. */
class ActivityBranchBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The layout IDs mix styles. spCompany, spCountry and spState are camel case, while the rest
     * use underscores. A renamed ID must be matched here by hand.
     */
    val spCompany: Spinner = rootView.findViewById(R.id.spCompany)
    val tvCompany: TextView = rootView.findViewById(R.id.tv_company)
    val edName: EditText = rootView.findViewById(R.id.ed_name)
    val edContactPerson: EditText = rootView.findViewById(R.id.ed_contact_person)
    val edHelpdeskTelephone: EditText = rootView.findViewById(R.id.ed_helpdesk_telephone)
    val spCountry: Spinner = rootView.findViewById(R.id.spCountry)
    val spState: Spinner = rootView.findViewById(R.id.spState)
    val edCity: EditText = rootView.findViewById(R.id.ed_city)
    val edStreet1: EditText = rootView.findViewById(R.id.ed_street1)
    val edStreet2: EditText = rootView.findViewById(R.id.ed_street2)
    /**
     * panelSave is a plain View, so only View methods reach it without a cast.
     */
    val panelSave: View = rootView.findViewById(R.id.panel_save)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)
    val btnCancel: Button = rootView.findViewById(R.id.btn_cancel)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each call inflates a new tree, so a binding's views belong to the screen that made it.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityBranchBinding(inflater.inflate(R.layout.activity_branch, null, false))
    }
}
