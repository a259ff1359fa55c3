/*
 * Binds rows of VehicleExpiryTokenItem into a FixTableLayout table. Left header text is coloured,
 * and column 3 of each row becomes either a fixed "updated" label or an edit icon, depending on
 * allowUpdate. Tapping the icon hands that row's item to onEditClick.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.BaseTableAdapter
import com.welratec.report.overview.model.TitleItem
import welratec.flion.R
import welratec.flion.models.VehicleExpiryTokenItem

class VehicleExpiryUpdateAdapter(
    tableLayout: FixTableLayout,
    mTitle: java.util.ArrayList<TitleItem>,
    alBottomText: java.util.ArrayList<TitleItem>,
    cornerText: String
) :
    BaseTableAdapter<VehicleExpiryTokenItem>(tableLayout, mTitle, alBottomText, cornerText) {

    private val context: Context = tableLayout.context
    /**
     * Set by the owner of the table; while it is null, taps on the edit icon do nothing.
     */
    var onEditClick: ((item: VehicleExpiryTokenItem) -> Unit)? = null
    init {

        // Only the text colour is changed here; the position, image and container arguments go
        // unused.
        setOnBindCellLeftHeaderView { columnParentPosition, cellTextView, cellImageView, cellContainer ->
            cellTextView.setTextColor(ContextCompat.getColor(context,R.color.object_status_color1))
        }

        // Any exception while binding a row, such as a row with fewer than four cells, is printed
        // instead of thrown, so the other rows still bind.
        setOnBindCellView { row, cellTextViews, cellImageViews ->
            try {
                val item = getItemAtPosition(row)
                // Column 3 holds the update/edit cell
                val tvUpdate = cellTextViews[3]
                val ivEdit = cellImageViews[3]
                // Rows that cannot be updated show the label and hide the icon, so no edit click
                // can reach onEditClick.
                if (!item.allowUpdate) {
                    tvUpdate.text = context.getString(R.string.date_updated)
                    tvUpdate.visibility = View.VISIBLE
                    ivEdit.visibility = View.GONE
                } else {
                    setImage(R.drawable.ic_edit,ivEdit,tvUpdate)
                    // The listener captures the item fetched at bind time, so a tap reports the
                    // row that was last bound to this view.
                    ivEdit.setOnClickListener {
                        onEditClick?.invoke(item)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
