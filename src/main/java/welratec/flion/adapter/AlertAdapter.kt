package welratec.flion.adapter

import android.content.Context
import android.widget.TextView
import welratec.flion.databinding.LayNotificationBinding
import welratec.flion.models.AlertItem
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * Alert rows: vehicle and alert type as the title, the message and its time below. The search
 * matches the vehicle, the type and the message.
 */
class AlertAdapter(mContext: Context) :
    BaseRecyclerAdapter<AlertItem, LayNotificationBinding>(LayNotificationBinding::inflate) {

    init {
        context = mContext
        setFilterConsumer { item, query ->
            item.vehicleNo.contains(query, true) || item.alertType.contains(query, true) ||
                item.message.contains(query, true)
        }
    }

    override fun populateItem(binding: LayNotificationBinding, item: AlertItem, position: Int) {
        binding.tvTitle.text = "${item.vehicleNo} - ${item.alertType}"
        binding.tvData.text = "${item.message}\n${item.alertTime}"
    }

    override fun getSpannableViews(itemView: LayNotificationBinding): ArrayList<TextView> =
        arrayListOf(itemView.tvTitle, itemView.tvData)
}
