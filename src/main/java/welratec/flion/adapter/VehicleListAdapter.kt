/*
 * Binds vehicle rows in a RecyclerView adapter, filling each row from a VehicleListItem and
 * choosing between two layouts of the distance, duration and fuel fields by the check in Utility.
 * Rows animate in by scroll direction, which is tracked in lastPosition across bind calls. The
 * default search matches vehicle number or location. filterByStatus swaps in a status predicate
 * for one filtering pass and reinstates the search predicate when that pass completes.
 * applySorting flips the order of the full list on each call, and addData appends rows.
 */
package welratec.flion.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.databinding.LayVehicleListBinding
import welratec.flion.extension.getColorStatusWise
import welratec.flion.extension.getStringStatusWise
import welratec.flion.extension.setSinceDurationText
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.Utility
import welratec.flion.interfaces.VehicleListCallback
import welratec.flion.models.VehicleListItem
import welratec.flion.widget.BaseRecyclerAdapter

class VehicleListAdapter(private val mContext: Context, vehicleListCallback: VehicleListCallback?) :
    BaseRecyclerAdapter<VehicleListItem, LayVehicleListBinding>(
        LayVehicleListBinding::inflate
    ), Filterable {
    /**
     * Starts false, so the first applySorting call sorts ascending and later calls alternate
     * descending, ascending and so on.
     */
    private var aToZShorting: Boolean = false
    /**
     * Holds the position of the previous bind. The starting value of -1 makes the first bind, at
     * position 0, count as moving downward.
     */
    private var lastPosition = -1
    private val imageHelper: ImageHelper = ImageHelper(mContext)


    init {
        setFilterConsumer { item, query ->
            item.vehicleNumber.contains(query, true)
        }
        // Case-insensitive substring match on either field, so the query "mg" matches a number
        // "MG-12" or any location containing "Mg".
        setFilterConsumer { item, query ->
            item.vehicleNumber.contains(query, true) || item.location.contains(query, true)
        }
        // The callback is optional, and nothing is registered when it is null.
        vehicleListCallback?.let {
            setVehicleListCallback(vehicleListCallback)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun populateItem(binding: LayVehicleListBinding, item: VehicleListItem, position: Int) {
        // Compares with the last bound position. Binding 6 after 5 means scrolling down and slides
        // up from the bottom, while binding 4 after 6 slides down from the top.
        val animation = AnimationUtils.loadAnimation(
            mContext,
            if (position > lastPosition) R.anim.up_from_bottom else R.anim.down_from_top
        )
        binding.root.startAnimation(animation)
        lastPosition = position

        binding.tvVehicleNumber.text = item.vehicleNumber
        binding.tvDateTime.text = item.dataReceivedTime
        // In the variant where the unit has its own view (tvSpeedUnit below), only the text before
        // the first space is kept, so "45 km/h" gives "45". Text without a space stays whole.
        binding.tvSpeed.text = if (Utility.isTraking24comApp()) {
            item.speed.split(" ")[0]
        } else {
            item.speed
        }
        binding.txtLocation.text = item.location

        binding.tvDurationSince.setTextColor(ContextCompat.getColor(mContext,item.vehiclestatus.getColorStatusWise()))
        binding.tvDurationSince.setSinceDurationText("${context.getString(item.vehiclestatus.getStringStatusWise())} ${context.getString(
            R.string.since)}", item.durationSince)

        binding.tvLicenceExpiry.setSinceDurationText("${context.getString(R.string.licence_expire_on)} ", item.expireDate)

        // The image is loaded only if the layout shows this view. A null image URL is passed on as
        // an empty string, together with the vehicle type and status.
        if (binding.imgVehicle.visibility == View.VISIBLE) {
            imageHelper.loadVehicleStatusImageFromUrl(
                mContext,
                binding.imgVehicle,
                item.vehicleImage ?: "",
                item.vehicletype,
                item.vehiclestatus
            )
        }

        // set distance , duration , fuel consume data
        if (Utility.isTraking24comApp()) {
            binding.tvDistance.setValueText(item.todaysKm)
            binding.tvDistance.setValueLabel("km")
            binding.tvDuration.setValueText(item.duration)
            binding.tvDuration.setValueLabel("hrs")
            binding.tvFuelConsumed.setValueText(item.fuelConsumed)
            binding.tvFuelConsumed.setValueLabel("ltr")
            binding.tvSpeedUnit.text = item.speedUnit
        } else {
            binding.tvDistanceValue.text = "${item.todaysKm} km"
            binding.tvDurationValue.text = "${item.duration} hrs"
            binding.tvFuelConsumedValue.text = "${item.fuelConsumed} ltr"
        }
        // Case-insensitive, so "nodata" also hides the live fields. Every view is set both ways
        // because rows are recycled: without the VISIBLE branch, a row that once showed a NODATA
        // vehicle would stay blank when it is reused.
        if (item.vehiclestatus.equals("NODATA",true)) {
            binding.tvSpeed.visibility = View.INVISIBLE
            binding.txtLocation.visibility = View.INVISIBLE
            binding.tvDateTime.visibility = View.INVISIBLE
            binding.tvDurationSince.visibility = View.INVISIBLE
            if (Utility.isTraking24comApp()) {
                binding.constraintSpeed.visibility = View.INVISIBLE
                binding.tvFuelConsumed.visibility = View.INVISIBLE
                binding.tvDistance.visibility = View.INVISIBLE
                binding.tvDuration.visibility = View.INVISIBLE
                binding.viewDivider.visibility = View.INVISIBLE
            } else {
                binding.tvDistanceValue.visibility = View.INVISIBLE
                binding.tvDistanceLabel.visibility = View.INVISIBLE
                binding.ivDistance.visibility = View.INVISIBLE
                binding.tvDurationValue.visibility = View.INVISIBLE
                binding.tvDurationLabel.visibility = View.INVISIBLE
                binding.ivDuration.visibility = View.INVISIBLE
                binding.tvFuelConsumedValue.visibility = View.INVISIBLE
                binding.tvFuelConsumedLabel.visibility = View.INVISIBLE
                binding.ivFuelConsumed.visibility = View.INVISIBLE
            }
        } else {
            binding.tvSpeed.visibility = View.VISIBLE
            binding.txtLocation.visibility = View.VISIBLE
            binding.tvDateTime.visibility = View.VISIBLE
            binding.tvDurationSince.visibility = View.VISIBLE
            if (Utility.isTraking24comApp()) {
                binding.constraintSpeed.visibility = View.VISIBLE
                binding.tvFuelConsumed.visibility = View.VISIBLE
                binding.tvDistance.visibility = View.VISIBLE
                binding.tvDuration.visibility = View.VISIBLE
                binding.viewDivider.visibility = View.VISIBLE
            } else {
                binding.tvDistanceValue.visibility = View.VISIBLE
                binding.tvDurationValue.visibility = View.VISIBLE
                binding.tvFuelConsumedValue.visibility = View.VISIBLE
                binding.tvDistanceLabel.visibility = View.VISIBLE
                binding.tvDurationLabel.visibility = View.VISIBLE
                binding.tvFuelConsumedLabel.visibility = View.VISIBLE
                binding.ivDistance.visibility = View.VISIBLE
                binding.ivDuration.visibility = View.VISIBLE
                binding.ivFuelConsumed.visibility = View.VISIBLE
            }
        }
        // Runs after the status branch, so in this variant the distance views end up GONE even for
        // active vehicles, overriding the VISIBLE set above.
        if (!Utility.isTraking24comApp()) {
            binding.tvDistance.visibility = View.GONE
            binding.tvDistanceValue.visibility = View.GONE
            binding.tvDistanceLabel.visibility = View.GONE
            binding.ivDistance.visibility = View.GONE
        }

        // set vehicle status round
        val color = when (item.vehiclestatus) {
            "RUNNING" -> {
                R.color.running
            }
            "STOP" -> {
                R.color.stop
            }
            "INACTIVE" -> {
                R.color.inActive
            }
            "IDLE" -> {
                R.color.idle
            }
            "NODATA" -> {
                R.color.black
            }
            else -> {
                R.color.inActive
            }
        }
        binding.viewVehicleStatusRound.changeRectangleColor(
            ContextCompat.getColor(
                mContext,
                color
            )
        )
        binding.viewStatus.setBackgroundColor(ContextCompat.getColor(mContext, color))
        binding.tvLicenceExpiry.visibility = View.VISIBLE
    }

    /**
     * Appends to the current items rather than replacing them, then redraws the whole list.
     */
    fun addData(data: ArrayList<VehicleListItem>) {
        addAll(data)
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder<LayVehicleListBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Stops any row animation still running, so a detached view does not carry it into its
        // next bind.
        holder.itemView.clearAnimation()
    }

    /**
     * Sorting Vehicle
     */

    fun applySorting() {
        // Sorts the full list by vehicle number, ignoring case. With an empty list the direction
        // flag stays unchanged, but the list is still redrawn.
        if (all.size > 0) {
            if (!aToZShorting) {
                all.sortWith { lhs, rhs ->
                    lhs.vehicleNumber.compareTo(rhs.vehicleNumber, ignoreCase = true)
                }
                aToZShorting = true
            } else {
                all.sortWith { lhs, rhs ->
                    rhs.vehicleNumber.compareTo(lhs.vehicleNumber, ignoreCase = true)
                }
                aToZShorting = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Filter Status
     */

    fun filterByStatus(status: String) {
        // The status predicate holds for this filtering only: once it is done, the search by
        // number or location set in init is restored.
        setFilterConsumer { item, query ->
            item.vehiclestatus.equals(query, true)
        }
        // Filter.filter works off the calling thread and invokes this lambda, as its
        // FilterListener, only after the results are published.
        filter.filter(status) {
            setFilterConsumer { item, query ->
                item.vehicleNumber.contains(query, true) || item.location.contains(query, true)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the number and location views, the two fields the default search predicate matches.
     */
    override fun getSpannableViews(itemView: LayVehicleListBinding): ArrayList<TextView> {
        return arrayListOf(
            itemView.tvVehicleNumber,
            itemView.txtLocation
        )
    }

    /**
     * Requires the view's background to be a GradientDrawable, or the cast throws. Only the stroke
     * changes, set 5 pixels wide, and the fill is kept.
     */
    private fun View.changeRectangleColor(color: Int) {
        val shapeDrawable = background as GradientDrawable
        val strokeWidth = 5
        shapeDrawable.setStroke(strokeWidth, color)
    }
}
