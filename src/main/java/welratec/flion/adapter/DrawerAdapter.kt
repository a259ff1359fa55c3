/*
 * Shows drawer items, which addAll appends, and looks up each row's label and icon by name at bind
 * time. A click reports the item's id, not its position, through the interface declared here.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import welratec.flion.databinding.LayDrawerItemBinding
import welratec.flion.models.ReportDrawerItem

/**
 * Drawer rows. A row shows the string and drawable named drawer_<id> when they exist, else the
 * item's label and no icon; a tap reports the screen id.
 */
class DrawerAdapter(
    private val context: Context,
    private val listener: RecyclerViewClickIntegration
) : RecyclerView.Adapter<DrawerAdapter.ViewHolder>() {

    /**
     * Items are only appended by addAll; nothing here removes them.
     */
    private val alItems = ArrayList<ReportDrawerItem>()

    fun addAll(items: ArrayList<ReportDrawerItem>) {
        alItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayDrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = alItems[position]
        // getIdentifier returns 0 when no resource of that name and type exists, which is what the
        // check below relies on.
        val labelId = context.resources.getIdentifier("drawer_${item.id}", "string", context.packageName)
        holder.binding.tvLabel.text = if (labelId != 0) context.getString(labelId) else item.label
        // The drawable is looked up the same way as the label, by the name drawer_ followed by the
        // item id.
        holder.binding.ivIcon.setImageResource(
            context.resources.getIdentifier("drawer_${item.id}", "drawable", context.packageName)
        )
        // Reports the screen id rather than the adapter position, so the listener does not depend
        // on the row order.
        holder.binding.root.setOnClickListener { listener.onRecyclerViewItemClick(item.id) }
    }

    override fun getItemCount(): Int = alItems.size

    class ViewHolder(val binding: LayDrawerItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface RecyclerViewClickIntegration {
        fun onRecyclerViewItemClick(screenId: String)
    }
}
