package welratec.flion.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R

/**
 * One alert definition of the alert table; cells follow the order of getTitleItems.
 */
data class AddAlertOverViewItem(
    @SerializedName("alert_id") val alertId: String = "",
    @SerializedName("alert_name") val alertName: String = "",
    @SerializedName("alert_type") val alertType: String = "",
    @SerializedName("sms") val sms: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("notification") val notification: String = ""
) : ITableData {

    override fun getTableRowData(): ArrayList<TableRowData> {
        return arrayListOf(
            TableRowData(alertName), TableRowData(alertType), TableRowData(sms),
            TableRowData(email), TableRowData(notification)
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val items = ArrayList<TitleItem>()
            items.add(TitleItem(context.getString(R.string.alert_name), 150, gravity = Gravity.START, isFixed = true))
            items.add(TitleItem(context.getString(R.string.alert_type), 150, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.sms), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.email), 150, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.notification), 120, gravity = Gravity.START))
            return items
        }
    }
}
