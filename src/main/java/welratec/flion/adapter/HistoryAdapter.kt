/*
 * Shows one immobilize history entry per row, with its command, status, time and actor, each
 * copied straight from the item.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import welratec.flion.databinding.LayHistoryBinding
import welratec.flion.models.HistoryBean
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * Rows of the immobilize history; the fail reason shows only when there is one.
 */
class HistoryAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<HistoryBean, LayHistoryBinding>(LayHistoryBinding::inflate) {
    override fun populateItem(binding: LayHistoryBinding, item: HistoryBean, position: Int) {
        binding.tvCommand.text = item.command
        binding.tvStatus.text = item.status
        binding.tvDateTime.text = item.dateTime
        binding.tvActionBy.text = item.actionBy
        binding.tvFailReason.text = item.failReason
        // Set on every bind, both ways, since a recycled row may still be hidden or visible from
        // an earlier item.
        binding.tvFailReason.visibility = if (item.failReason.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
