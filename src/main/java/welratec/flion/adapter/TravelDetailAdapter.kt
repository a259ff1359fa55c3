/*
 * Binds one travel day per row: text fields are copied from the item, speeds lose their unit, and
 * the vehicle image comes from the ImageHelper built once for the adapter. Both odometers are
 * spread over seven single-digit views by setOdometer.
 */
package welratec.flion.adapter

import android.content.Context
import android.widget.TextView
import welratec.flion.databinding.LayTravelDetailBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.models.TravelDetailItem
import welratec.flion.widget.BaseRecyclerAdapter

/** The days of a vehicle's travel, as TravelSummaryAdapter shows a vehicle. */
class TravelDetailAdapter(context: Context) :
    BaseRecyclerAdapter<TravelDetailItem, LayTravelDetailBinding>(LayTravelDetailBinding::inflate) {
    private val imageHelper = ImageHelper(context)

    override fun populateItem(binding: LayTravelDetailBinding, item: TravelDetailItem, position: Int) {
        binding.apply {
            tvDate.text = item.date
            tvCompany.text = item.company
            tvDistance.text = item.runningdistance
            tvRunning.text = item.runningtime
            tvIdle.text = item.ideltime
            tvStop.text = item.stoptime
            tvInactive.text = item.inactivetime
            tvAlert.text = item.alert
            // The speeds come as "value unit"; the unit views hold the unit.
            tvAvg.text = item.avgspeed.substringBefore(" ")
            tvMax.text = item.maxspeed.substringBefore(" ")
            // Always asks for the "running" image of the vehicle type, whatever the day's state.
            imgVehicle.setImageResource(imageHelper.getReportImage(item.vehicleType, "running"))
            tvStartLocation.text = item.startLocation
            tvEndLocation.text = item.endLocation
            // The views are passed from Seven to One and filled in that order, so 1234567 puts 7
            // in tvStartValueSeven and 1 in tvStartValueOne.
            setOdometer(item.startOdometer, tvStartValueSeven, tvStartValueSix, tvStartValueFive, tvStartValueFour,
                tvStartValueThree, tvStartValueTwo, tvStartValueOne)
            setOdometer(item.endOdometer, tvEndValueSeven, tvEndValueSix, tvEndValueFive, tvEndValueFour,
                tvEndValueThree, tvEndValueTwo, tvEndValueOne)
        }
    }

    /** Writes the digits of the value into the views, least significant first. */
    private fun setOdometer(value: Long, vararg views: TextView) {
        // Only as many low digits as there are views are shown; shorter values get 0s, e.g. 42
        // over seven views gives 0000042, and an eighth digit is dropped.
        var rest = value
        views.forEach {
            it.text = (rest % 10).toString()
            rest /= 10
        }
    }
}
