/*
 * Shows one maintenance record as a row of the report overview table and gives a sort key per
 * column. getTableRowData, getValue and getTitleItems share one column order (vehicle, maintenance
 * for, maintenance date, estimated recovery date, remark), so all three change together. The
 * in-maintenance flag appears in no column.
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

/**
 * One vehicle maintenance record; dates are epoch milliseconds.
 */
data class MaintenanceDetailItem(
    @SerializedName("maintenance_id") val maintenanceId: Int = 0,
    @SerializedName("vehicle_id") val vehicleId: Int = 0,
    @SerializedName("vehicle_no") val vehicleNo: String = "",
    @SerializedName("maintenance_for") val maintenanceFor: String = "",
    @SerializedName("maintenance_date") val maintenanceDate: Long = 0,
    @SerializedName("estimated_recovery_date") val estimatedRecoveryDate: Long = 0,
    @SerializedName("remark") val remark: String = "",
    @SerializedName("is_vehicle_in_maintenance") val isVehicleInMaintenance: Boolean = false
) : ITableData, Serializable {

    override fun getTableRowData(): ArrayList<TableRowData> {
        // Dates are shown as dd-MM-yyyy text, but getValue keeps the raw millis, because sorting
        // that text would put day 05 of an earlier year after day 01 of a later one.
        return arrayListOf(
            TableRowData(vehicleNo), TableRowData(maintenanceFor),
            TableRowData(DateUtility.getFormatDate("dd-MM-yyyy", maintenanceDate)),
            TableRowData(DateUtility.getFormatDate("dd-MM-yyyy", estimatedRecoveryDate)),
            TableRowData(remark)
        )
    }

    /**
     * The sort key of column index: dates sort by time, the rest by text.
     */
    fun getValue(index: Int): Comparable<*>? = when (index) {
        0 -> vehicleNo
        1 -> maintenanceFor
        2 -> maintenanceDate
        // Index 4, and any other index outside 0..3, negatives included, yields remark through the
        // else branch.
        3 -> estimatedRecoveryDate
        else -> remark
    }

    companion object {
        /**
         * Widths line up with the five cells of getTableRowData; only the vehicle column is marked
         * isFixed.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val items = ArrayList<TitleItem>()
            items.add(TitleItem(context.getString(R.string.vehicle), 120, gravity = Gravity.START, isFixed = true))
            items.add(TitleItem(context.getString(R.string.maintenance_for), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.maintenance_date), 120, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.estimated_recovery_date), 140, gravity = Gravity.START))
            items.add(TitleItem(context.getString(R.string.remark), 150, gravity = Gravity.START))
            return items
        }
    }
}
