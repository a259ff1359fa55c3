/*
 * Looks up the announcement form's views once, in the constructor, from the
 * activity_add_announcement_new layout that inflate creates without a parent. Screens then work
 * with the form through these properties.
 */
package welratec.flion.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.viewbinding.ViewBinding
import welratec.flion.R

/** Binds activity_add_announcement_new: priority, via, the receivers by level, message and schedule. */
class ActivityAddAnnouncementNewBinding private constructor(private val rootView: View) : ViewBinding {
    val spPriority: Spinner = rootView.findViewById(R.id.sp_priority)
    val spVia: Spinner = rootView.findViewById(R.id.sp_via)
    /**
     * panelReceivers is typed as plain View, so only View methods, such as a visibility change,
     * reach it without a cast.
     */
    val panelReceivers: View = rootView.findViewById(R.id.panel_receivers)
    val spLevel: Spinner = rootView.findViewById(R.id.sp_level)
    val btnAnnouncementFor: Button = rootView.findViewById(R.id.btn_announcement_for)
    val btnReceivers: Button = rootView.findViewById(R.id.btn_receivers)
    val edMessage: EditText = rootView.findViewById(R.id.ed_message)
    val btnSchedule: Button = rootView.findViewById(R.id.btn_schedule)
    val btnSave: Button = rootView.findViewById(R.id.btn_save)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Each call inflates a fresh tree and a new binding, so a binding's views belong to one
         * screen.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityAddAnnouncementNewBinding(inflater.inflate(R.layout.activity_add_announcement_new, null, false))
    }
}
