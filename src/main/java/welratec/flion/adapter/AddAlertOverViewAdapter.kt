/*
 * Shows the given items in a BaseTableAdapter with no bottom row, loading them once at
 * construction into a new ArrayList, since addData takes an ArrayList.
 */
package welratec.flion.adapter

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.models.AddAlertOverViewItem

class AddAlertOverViewAdapter(
    fixTableLayout: FixTableLayout,
    titleItems: ArrayList<TitleItem>,
    items: MutableList<AddAlertOverViewItem>,
    cornerText: String
) : BaseTableAdapter<AddAlertOverViewItem>(fixTableLayout, titleItems, arrayListOf(), cornerText) {

    init {
        addData(ArrayList(items))
    }
}
