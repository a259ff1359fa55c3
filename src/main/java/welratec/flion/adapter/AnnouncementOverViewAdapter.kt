/*
 * Fills an announcement table and binds every row with the same cell wiring. Column 1's text opens
 * the message callback. Column 5 always shows the info icon and goes to the listener given at
 * construction. Column 6 always shows the edit icon and goes to the edit-schedule callback. The
 * table therefore needs at least seven columns.
 */
package welratec.flion.adapter

import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R
import welratec.flion.models.AnnouncementOverViewItem

/**
 * Announcement table. A tap on the message cell, the receivers icon (column 5) or the edit icon
 * (column 6) goes to its own callback.
 */
class AnnouncementOverViewAdapter(
    tableLayout: FixTableLayout,
    titleItems: ArrayList<TitleItem>,
    items: ArrayList<AnnouncementOverViewItem>,
    cornerText: String,
    private val iconClickListener: OnIconClickListener
) : BaseTableAdapter<AnnouncementOverViewItem>(tableLayout, titleItems, arrayListOf(), cornerText) {

    /**
     * Stays null until its setter is called, and taps are ignored until then.
     */
    private var onEditScheduleClick: ((AnnouncementOverViewItem) -> Unit)? = null
    private var onMessageClick: ((AnnouncementOverViewItem) -> Unit)? = null

    interface OnIconClickListener {
        fun onIconClick(item: AnnouncementOverViewItem)
    }

    init {
        addData(items)
        // The bind callback is read on every bind, so registering it after addData still covers
        // each row.
        setOnBindCellView { row, cellTextViews, cellImageViews ->
            val item = getItemAtPosition(row)
            cellTextViews[1].setOnClickListener { onMessageClick?.invoke(item) }
            // Swaps the text of columns 5 and 6 for icons; the base bind resets them to text
            // first, so every bind has to apply the icons again.
            setImage(android.R.drawable.ic_menu_info_details, cellImageViews[5], cellTextViews[5])
            cellImageViews[5].setOnClickListener { iconClickListener.onIconClick(item) }
            setImage(R.drawable.ic_edit, cellImageViews[6], cellTextViews[6])
            cellImageViews[6].setOnClickListener { onEditScheduleClick?.invoke(item) }
        }
    }

    fun setOnEditScheduleClick(listener: (AnnouncementOverViewItem) -> Unit) {
        onEditScheduleClick = listener
    }

    fun setOnMessageClick(listener: (AnnouncementOverViewItem) -> Unit) {
        onMessageClick = listener
    }
}
