/*
 * Turns one GPS device of the reply into a row of the report overview table. getTableRowData gives
 * seven cell texts and getTitleItems seven column heads in the same order, so a change to one list
 * needs the same change to the other. Absent keys stay empty strings through the defaults.
 */
package welratec.flion.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TableRowData
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R

/**
 * One GPS device of getGpsDeviceData: the vehicle it is fitted to, its IMEI and SIM, the company
 * and branch, and the licence expiry (yyyy-MM-dd).
 */
data class GpsDeviceItem(
    @SerializedName("VEHICLENUMBER") val vehicleNumber: String = "",
    @SerializedName("VEHICLENAME") val vehicleName: String = "",
    @SerializedName("IMEINO") val imeiNo: String = "",
    @SerializedName("SIMNUMBER") val simNumber: String = "",
    @SerializedName("COMPANYNAME") val companyName: String = "",
    @SerializedName("BRANCHNAME") val branchName: String = "",
    @SerializedName("EXPIRYDATE") val expiryDate: String = ""
) : ITableData {

    /**
     * Cells in column order: vehicle number, name, IMEI, SIM, company, branch, and the expiry date
     * as the raw text it arrives in.
     */
    override fun getTableRowData(): ArrayList<TableRowData> = arrayListOf(TableRowData(vehicleNumber),
        TableRowData(vehicleName), TableRowData(imeiNo), TableRowData(simNumber), TableRowData(companyName),
        TableRowData(branchName), TableRowData(expiryDate))

    companion object {
        // Heads with their widths, matching the cells of getTableRowData one to one; only the
        // first, vehicle, column is marked isFixed, and every column is aligned to the start.
        fun getTitleItems(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem(context.getString(R.string.vehicle), 120, gravity = Gravity.START, isFixed = true),
            TitleItem(context.getString(R.string.vehicle_name), 130, gravity = Gravity.START),
            TitleItem(context.getString(R.string.imei), 150, gravity = Gravity.START),
            TitleItem(context.getString(R.string.sim_number), 120, gravity = Gravity.START),
            TitleItem(context.getString(R.string.company), 160, gravity = Gravity.START),
            TitleItem(context.getString(R.string.branch), 130, gravity = Gravity.START),
            TitleItem(context.getString(R.string.expiry_date), 110, gravity = Gravity.START))
    }
}
