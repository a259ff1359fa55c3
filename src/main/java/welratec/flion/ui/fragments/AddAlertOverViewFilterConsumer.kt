package welratec.flion.ui.fragments

import com.welratec.report.overview.adapter.BaseTableAdapter
import welratec.flion.models.AddAlertOverViewItem

/**
 * The alert table is searched by alert name and alert type.
 */
class AddAlertOverViewFilterConsumer : BaseTableAdapter.FilterConsumer<AddAlertOverViewItem> {
    override fun filterLogic(data: AddAlertOverViewItem, searchText: String): Boolean =
        data.alertName.contains(searchText, true) || data.alertType.contains(searchText, true)
}
