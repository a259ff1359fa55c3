/*
 * Turns one announcement from the server into a row of the report table and supplies that table's
 * column headers. getTableRowData and getTitleItems must stay aligned by index: each returns seven
 * entries, and cell i sits under title i. receiverNames is not put in any cell. Serializable lets
 * a whole item travel as one value.
 */
package welratec.flion.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import java.io.Serializable
import welratec.flion.R

/**
 * One announcement row. Columns 5 and 6 hold the receivers icon and the edit-schedule icon.
 */
data class AnnouncementOverViewItem(
    @SerializedName("announcement_id") val announcementId: Int = 0,
    @SerializedName("announcement_time") val announcementTime: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("announcement_via") val announcementVia: String = "",
    @SerializedName("priority") val priority: String = "",
    @SerializedName("receiver_user_level") val receiverUserLevel: String = "",
    @SerializedName("receiver_names") val receiverNames: ArrayList<String> = arrayListOf()
) : ITableData, Serializable {

    /**
     * Order fixes the columns: time, message, via, priority, receiver level, then two empty cells.
     * Adding a field means adding its title at the same index in getTitleItems.
     */
    override fun getTableRowData(): ArrayList<TableRowData> {
        return arrayListOf(
            TableRowData(announcementTime), TableRowData(message), TableRowData(announcementVia),
            TableRowData(priority), TableRowData(receiverUserLevel),
            TableRowData(""), TableRowData("")
        )
    }

    /**
     * Widths are in the table's own units; only the time column is marked fixed.
     */
    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val items = ArrayList<TitleItem>()
            items.add(TitleItem(context.getString(R.string.announcement_time), 150, gravity = Gravity.START, isFixed = true))
            items.add(TitleItem(context.getString(R.string.message), 200, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.announcement_via), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.priority), 100, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.receiver_user_level), 120, gravity = Gravity.START))
            // The last two headers are centred, unlike the text columns, because their cells carry
            // no text.
            items.add(TitleItem(context.getString(R.string.receiver), 100, gravity = Gravity.CENTER))
            items.add(TitleItem(context.getString(R.string.edit), 100, gravity = Gravity.CENTER))
            return items
        }
    }
}
