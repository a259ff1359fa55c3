/*
 * Binds vehicle expiry rows: vehicle number, expiry date and status text, plus a status icon and a
 * circle background chosen by matching the status against the expired, active and inactive_license
 * strings from the resources.
 */
package welratec.flion.adapter

import android.content.Context
import welratec.flion.R
import welratec.flion.databinding.LayVehicleExpiryBinding
import welratec.flion.models.ExpiryVehicleItem
import welratec.flion.widget.BaseRecyclerAdapter

class VehicleExpiryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<ExpiryVehicleItem, LayVehicleExpiryBinding>(LayVehicleExpiryBinding::inflate) {

    override fun populateItem(
        binding: LayVehicleExpiryBinding,
        item: ExpiryVehicleItem,
        position: Int
    ) {
        binding.apply {
            tvVehicle.text = item.vehicleNo
            tvExpireDate.text = item.expireDate
            tvExpiryStatus.text = item.status
            // The status is compared with localized string resources. It only matches if the item
            // carries text in the same language as the device resources. Any other status clears
            // both images.
            val status = item.status
            when {
                // Each branch sets both image views together, so the icon and the circle always
                // agree; the strings are looked up through the context on every bind.
                status == mContext.getString(R.string.expired) -> {
                    ivVehicleStatus.setImageResource(R.drawable.ic_expired)
                    ivStatus.setImageResource(R.drawable.bg_expire_circle)
                }
                status == mContext.getString(R.string.active) -> {
                    ivVehicleStatus.setImageResource(R.drawable.ic_active)
                    ivStatus.setImageResource(R.drawable.bg_active_circle)
                }
                status == mContext.getString(R.string.inactive_license) -> {
                    ivVehicleStatus.setImageResource(R.drawable.ic_inactive)
                    ivStatus.setImageResource(R.drawable.bg_inactive_circle)
                }
                else -> {
                    // Clearing matters because rows are reused: without it, an unmatched status
                    // would keep the images of the item that was shown before.
                    ivVehicleStatus.setImageDrawable(null)
                    ivStatus.setImageDrawable(null)
                }
            }
        }
    }
}
