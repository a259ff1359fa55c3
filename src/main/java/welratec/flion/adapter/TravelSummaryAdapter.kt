/*
 * Binds travel summary rows that show a vehicle's distance, times, speeds, locations and start and
 * end odometers, each odometer spread over seven single-digit views. populateItem first starts an
 * entry animation chosen by comparing the row's position with lastPosition, then fills the views.
 * When Utility.isTraking24comApp() is true it also fills unit labels and the rpt views, and strips
 * units from the speed fields. The init block registers a case-insensitive filter, and detaching a
 * row clears its animation.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.databinding.LayTravelSummaryBinding
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.Utility
import welratec.flion.models.TravelSummaryItem
import welratec.flion.widget.BaseRecyclerAdapter

class TravelSummaryAdapter(context: Context) :
    BaseRecyclerAdapter<TravelSummaryItem, LayTravelSummaryBinding>(LayTravelSummaryBinding::inflate) {
    /**
     * Position of the row bound most recently, shared by all rows; starting at -1 makes the first
     * bind, at any position from 0 upward, count as moving forward.
     */
    private var lastPosition = -1
    var imageHelper: ImageHelper = ImageHelper(context)

    private val mContext = context

    init {
        // Matches a row when the query appears anywhere in vehicleNumber or company, ignoring
        // case; for the query "ab", a company "LAB Ltd" matches.
        setFilterConsumer { item, query -> item.vehicleNumber.contains(query, true) || item.company.contains(query, true) }
    }

    override fun populateItem(
        binding: LayTravelSummaryBinding,
        item: TravelSummaryItem,
        position: Int
    ) {
        // Picks the animation by scroll direction: binding position 5 after 4 uses up_from_bottom,
        // while binding 3 after 5, or rebinding the same position, uses down_from_top.
        val animation = AnimationUtils.loadAnimation(
            mContext,
            if (position > lastPosition) R.anim.up_from_bottom
            else R.anim.down_from_top
        )
        binding.root.startAnimation(animation)
        // Must come after the comparison above so that the next bind is compared with this row.
        lastPosition = position
        binding.apply {
            tvVehicle.text = item.vehicleNumber
            tvCompany.text = item.company
            tvDistance.text = item.runningdistance
            tvRunning.text = item.runningtime
            tvIdle.text = item.ideltime
            tvStop.text = item.stoptime
            tvInactive.text = item.inactivetime
            tvAlert.text = item.alert
            // With the flag set, the speed text is split on spaces; for "40 km/h" this view gets
            // "40" and the unit view below gets "km/h". Otherwise the whole text stays here.
            tvAvg.text =
                if (Utility.isTraking24comApp()) item.avgspeed.split(" ")[0] else item.avgspeed
            tvMax.text =
                if (Utility.isTraking24comApp()) item.maxspeed.split(" ")[0] else item.maxspeed

            if (Utility.isTraking24comApp()) {
                tvDistanceUnit.text = mContext.getString(R.string.km)
                rptTvRunning.setValueText(item.runningtime)
                rptTvIdle.setValueText(item.ideltime)
                rptTvStop.setValueText(item.stoptime)
                rptTvInactive.setValueText(item.inactivetime)
                tvAvgUnit.text = item.avgspeed.split(" ")[1]
                tvMaxUnit.text = item.maxspeed.split(" ")[1]

            }
            // The state passed for the icon is always "running", whatever the row's times are;
            // only vehicleType varies.
            imgVehicle.setImageDrawable(
                ContextCompat.getDrawable(
                    mContext,
                    imageHelper.getReportImage(item.vehicleType, "running")
                )
            )
            tvStartLocation.text = item.startLocation
            tvEndLocation.text = item.endLocation
            // Both odometers are rewritten on every bind, and padding to seven digits writes all
            // seven views, so a reused row never keeps digits from another item.
            setStartOdometerData(item.startOdometer, this)
            setEndOdometerData(item.endOdometer, this)
        }
    }

    /**
     * Hands the base adapter the vehicle and company views, the same two fields the filter
     * searches.
     */
    override fun getSpannableViews(itemView: LayTravelSummaryBinding): ArrayList<TextView> {
        return arrayListOf(
            itemView.tvVehicle,
            itemView.tvCompany
        )
    }

    /**
     * Stops any running entry animation when the row leaves the window, so a reused view does not
     * carry it into its next bind.
     */
    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayTravelSummaryBinding>) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    /**
     * Splits the value into digits from the right. For 1234, Seven=4, Six=3, Five=2 and Four=1,
     * and Three to One are written 0. A value of zero or less writes 0 to every view. Digits past
     * the seventh are dropped.
     */
    private fun setStartOdometerData(odometerValue: Long, binding: LayTravelSummaryBinding) {
        var number: Long = odometerValue
        val digits: MutableList<String> = ArrayList()
        while (number > 0) {
            digits.add((number % 10).toString()) // Add string representation of the digit
            number /= 10
        }
        while (digits.size < 7) digits.add("0")

        digits.forEachIndexed { index, element ->
            when (index) {
                0 -> binding.tvStartValueSeven.text = element
                1 -> binding.tvStartValueSix.text = element
                2 -> binding.tvStartValueFive.text = element
                3 -> binding.tvStartValueFour.text = element
                4 -> binding.tvStartValueThree.text = element
                5 -> binding.tvStartValueTwo.text = element
                6 -> binding.tvStartValueOne.text = element
            }
        }

    }
    /**
     * Uses the same digit split as setStartOdometerData, written to the end odometer views; 90
     * gives Seven=0, Six=9 and 0 in the rest.
     */
    private fun setEndOdometerData(odometerValue: Long, binding: LayTravelSummaryBinding) {
        var number: Long = odometerValue
        val digits: MutableList<String> = ArrayList()
        while (number > 0) {
            digits.add((number % 10).toString()) // Add string representation of the digit
            number /= 10
        }
        while (digits.size < 7) digits.add("0")
        digits.forEachIndexed { index, element ->
            when (index) {
                0 -> binding.tvEndValueSeven.text = element
                1 -> binding.tvEndValueSix.text = element
                2 -> binding.tvEndValueFive.text = element
                3 -> binding.tvEndValueFour.text = element
                4 -> binding.tvEndValueThree.text = element
                5 -> binding.tvEndValueTwo.text = element
                6 -> binding.tvEndValueOne.text = element
            }
        }
    }
}
