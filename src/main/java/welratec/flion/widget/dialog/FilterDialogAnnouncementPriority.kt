/*
 * Shows a single-choice list of four priorities. A tap reports the chosen key at once and
 * dismisses the dialog, so there is no OK button. The index of the last tap is kept, and the next
 * show() opens with that row marked.
 */
package welratec.flion.widget.dialog

import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import welratec.flion.R

/**
 * Picks one announcement priority; "all" stands for every priority.
 */
class FilterDialogAnnouncementPriority(
    private val activity: FragmentActivity,
    @StyleRes private val theme: Int
) {

    /**
     * Receives one of the keys in priorities, never the translated label.
     */
    interface FilterClickIntegration {
        fun onFilterApply(selectedPriority: String)
    }

    /**
     * priorities and labels are parallel arrays matched by index, so they must keep the same
     * length and order.
     */
    private val priorities = arrayOf("all", "high", "medium", "low")
    private val labels = intArrayOf(R.string.all, R.string.high, R.string.medium, R.string.low)
    /**
     * Index into both arrays. It starts at 0, the "all" entry.
     */
    private var selected = 0
    /**
     * Optional. Without it, a tap still updates selected and closes the dialog.
     */
    private var integration: FilterClickIntegration? = null

    fun setFilterClickIntegration(integration: FilterClickIntegration) {
        this.integration = integration
    }

    fun show() {
        val names = labels.map { activity.getString(it) }.toTypedArray<CharSequence>()
        AlertDialog.Builder(activity, theme)
            .setTitle(R.string.priority)
            .setSingleChoiceItems(names, selected) { dialog, which ->
                selected = which
                // Reports the key, not the label. Tapping index 2 reports "medium".
                integration?.onFilterApply(priorities[which])
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
