/*
 * Describes one vehicle's activation and expiry record, filled from JSON through the Gson names,
 * and renders it as a row in the report overview table. The companion's getTitleItems builds the
 * four column headers, and getTableRowData returns its cells in the same order, so the two must
 * change together.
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
import welratec.flion.extra.DateUtility

data class VehicleExpiryTokenItem(
    @SerializedName("vehicle_id")
    val vehicleId: Int,

    @SerializedName("token_id")
    val tokenId: Int,

    @SerializedName("vehicle_no")
    val vehicle: String = "",

    @SerializedName("allow_update")
    val allowUpdate: Boolean,

    @SerializedName("vehicle_expiry_date")
    val vehicleExpiryDate: Long = 0,

    @SerializedName("vehicle_activation_date")
    val vehicleActivationDate: Long = 0
) : ITableData , Serializable {

    /**
     * Produces exactly four cells to line up with getTitleItems. Both dates use the dd-MM-yyyy
     * pattern, and the last cell stays empty under the edit header.
     */
    override fun getTableRowData(): ArrayList<TableRowData> {
        val array = ArrayList<TableRowData>()
        array.add(TableRowData(vehicle))
        array.add(TableRowData(DateUtility.getFormatDate("dd-MM-yyyy", vehicleActivationDate)))
        array.add(TableRowData(DateUtility.getFormatDate("dd-MM-yyyy", vehicleExpiryDate)))
        array.add(TableRowData(""))
        return array
    }

    companion object{
        /**
         * Each header is 120 wide. Only the vehicle column is marked fixed, and the edit column is
         * centered while the others start-align.
         */
        fun getTitleItems(context : Context): ArrayList<TitleItem>{
            val items = ArrayList<TitleItem>()
            items.add(TitleItem(context.getString(R.string.vehicle_title), 120, gravity = Gravity.START, isFixed = true))
            items.add(TitleItem(context.getString(R.string.activate_date), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.expiry_date), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.edit), 120, gravity = Gravity.CENTER))
            return items
        }
    }
}
