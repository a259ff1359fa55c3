/*
 * Shows settings items, which addAll appends, with the layout the drawer uses. A click reports the
 * row's position and item through the shared click interface.
 */
package welratec.flion.adapter

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import welratec.flion.databinding.LayDrawerItemBinding
import welratec.flion.interfaces.RecyclerViewClickIntegration
import welratec.flion.models.DrawerItem

/** Settings rows (icon and title); a tap reports the row's position and item. */
class SettingAdapter(
    private val activity: Activity,
    private val listener: RecyclerViewClickIntegration
) : RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    /**
     * Items are only appended; nothing here removes them.
     */
    private val alItems = ArrayList<DrawerItem>()

    fun addAll(items: ArrayList<DrawerItem>) {
        alItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayDrawerItemBinding.inflate(activity.layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = alItems[position]
        holder.binding.tvLabel.text = item.title
        // icon is a drawable resource id.
        holder.binding.ivIcon.setImageResource(item.icon)
        holder.binding.root.setOnClickListener {
            // The position is read at click time, so it reflects where the row is now, while item
            // is the one captured at bind; it is RecyclerView.NO_POSITION if the row has just been
            // removed.
            listener.onRecyclerViewItemClick(holder.bindingAdapterPosition, item)
        }
    }

    override fun getItemCount(): Int = alItems.size

    class ViewHolder(val binding: LayDrawerItemBinding) : RecyclerView.ViewHolder(binding.root)
}
