/*
 * Shows the given maintenance items in a BaseTableAdapter with no bottom row, loading them once at
 * construction.
 */
package welratec.flion.adapter

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.models.MaintenanceDetailItem

class MaintenanceDetailAdapter(
    tableLayout: FixTableLayout,
    titleItems: ArrayList<TitleItem>,
    items: ArrayList<MaintenanceDetailItem>,
    cornerText: String
) : BaseTableAdapter<MaintenanceDetailItem>(tableLayout, titleItems, arrayListOf(), cornerText) {

    init {
        addData(items)
    }
}
