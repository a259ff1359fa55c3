/*
 * Binds trip report rows per vehicle: icon, driver, vehicle number, distance, alerts, and average
 * and maximum speed. Running time, over-speed count and trip total go to different views depending
 * on Utility.isTraking24comApp(). The init block registers a filter that matches the query
 * anywhere in vehicleNo, ignoring case.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.databinding.LayTripReportBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.Utility
import welratec.flion.models.TripSummaryItem
import welratec.flion.widget.BaseRecyclerAdapter

class TripSummaryAdapter(context: Context) :
    BaseRecyclerAdapter<TripSummaryItem, LayTripReportBinding>(LayTripReportBinding::inflate) {
    var imageHelper: ImageHelper = ImageHelper(context)
    private val mContext = context
    init {
        imageHelper = ImageHelper(context)
        setFilterConsumer { item, query -> item.vehicleNo.contains(query, true) }
    }

    override fun populateItem(binding: LayTripReportBinding, item: TripSummaryItem, position: Int) {
            binding.apply {
                // The state passed for the icon is always "running"; only vehicleType varies.
                imgVehicle.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        imageHelper.getReportImage(item.vehicleType, "running")
                    )
                )

                tvDriver.text = item.driverName
                tvVehicle.text = item.vehicleNo
                tvDistanceValue.text = item.distance
                "${item.alerts}".also { tvAlertsValue.text = it }
                "${item.avg}".also { tvAvgValue.text = it }
                "${item.max}".also { tvMaxValue.text = it }
                if (Utility.isTraking24comApp()){
                    // With the flag set, these three values go to composite views through
                    // setValueText, and the over-speed and trip-total views also get
                    // showHideLabelValue(false).
                    tvRunning.setValueText(item.runningTime)
                    tvOverSpeed.setValueText("${item.overSpeed}")
                    tvOverSpeed.showHideLabelValue(false)
                    tvTotalTrips.setValueText(item.totalTrips)
                    tvTotalTrips.showHideLabelValue(false)

                }else{
                    tvRunningValue.text = item.runningTime
                    "${item.overSpeed}".also { tvOverSpeedValue.text = it }
                    // In this branch the trip total is written to tvTotalStop.
                    tvTotalStop.text = item.totalTrips
                }
            }
    }

    override fun getSpannableViews(itemView: LayTripReportBinding): ArrayList<TextView> {
        return arrayListOf(
            itemView.tvVehicle
        )
    }
    /**
     * Clears any animation on the row as it leaves the window.
     */
    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayTripReportBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }
}
