package welratec.flion.ui.fragments

import com.welratec.report.overview.adapter.BaseTableAdapter
import welratec.flion.models.AnnouncementOverViewItem

/**
 * The announcement table is searched by message.
 */
class AnnouncementFilterConsumer : BaseTableAdapter.FilterConsumer<AnnouncementOverViewItem> {
    override fun apply(item: AnnouncementOverViewItem): String = item.message
}
