/*
 * Binds one trip per row with start and reach time and location, average speed, alerts and
 * distance. When Utility.isTraking24comApp() is true it also fills max speed, driver and a
 * numbered trip label, and it replaces the time text with dates formatted from startMillis and
 * endMillis.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.R
import welratec.flion.databinding.LayTripDetailReportBinding
import welratec.flion.extra.DateUtility
import welratec.flion.extra.Utility
import welratec.flion.models.TripListItem
import welratec.flion.widget.BaseRecyclerAdapter

class TripDetailAdapter(val mContext: Context) :
    BaseRecyclerAdapter<TripListItem.TripData, LayTripDetailReportBinding>(
        LayTripDetailReportBinding::inflate
    ) {
    override fun populateItem(
        binding: LayTripDetailReportBinding,
        item: TripListItem.TripData,
        position: Int
    ) {
        binding.apply {
            tvStartTime.text = item.startTime
            tvStartLocation.text = item.startLocation
            tvReachTime.text = item.endTime
            tvReachLocation.text = item.endLocation
            tvAvgSpeedValue.text = item.avrageSpeed
            tvAlertValue.text = item.alerts
            tvDistanceValue.text = item.travelDistance
            if (Utility.isTraking24comApp()){
                if (tvStartTime.text!=null){
                    tvMax.text = item.maxSpeed
                    // The pattern gives a day-month-year date with a 12-hour time and an AM/PM
                    // marker.
                    tvStartTime.text = DateUtility.getFormatDate("dd-MM-yyyy hh:mm a", item.startMillis)
                    tvReachTime.text = DateUtility.getFormatDate("dd-MM-yyyy hh:mm a", item.endMillis)
                    tvDriver.text = item.driverName
                    // Labels are numbered from one by list position, so position 0 shows the trip
                    // string followed by " 1".
                    tvTrip.text = mContext.resources.getString(R.string.trip) + " " + "${position+1}"
                }

            }
        }
    }

}
