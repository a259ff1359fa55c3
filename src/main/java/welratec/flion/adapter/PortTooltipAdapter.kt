/*
 * Rebuilds its list of port names and icons from the session's comma-separated port setting each
 * time addData gets a tooltip item. Each icon comes from the port's value in that item, looked up
 * by the lowercased name. setLayout picks whether the icon sits above or beside the name and
 * redraws every row.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import welratec.flion.extra.ImageHelper
import welratec.flion.extra.SessionHelper
import welratec.flion.extra.Utility
import welratec.flion.models.TooltipItem

/**
 * The ports chosen in the session's port setting with their current state icon. Layout 0 puts the
 * icon above the name (horizontal list), layout 1 beside it (vertical list).
 */
class PortTooltipAdapter(private val context: Context) : RecyclerView.Adapter<PortTooltipAdapter.PortHolder>() {
    /**
     * 0 puts the icon on top and any other value puts it at the left; 0 is the default.
     */
    private var layout = 0
    private val ports = ArrayList<Pair<String, Int>>()

    class PortHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setLayout(layout: Int) {
        this.layout = layout
        notifyDataSetChanged()
    }

    fun addData(item: TooltipItem) {
        ports.clear()
        // Blank entries are dropped, e.g. "A,,B" gives two ports; the name shown keeps its case,
        // and only the lookup gets it lowercased.
        for (name in SessionHelper.getInstance(context).portInfo.split(",").filter { it.isNotBlank() }) {
            ports.add(Pair(name, ImageHelper.getTooltipPortImage(name, Utility.getPortValueFromName(name.lowercase(), item))))
        }
        notifyDataSetChanged()
    }

    /**
     * True when the session setting names no ports.
     */
    fun isNoPortSelected(): Boolean = ports.isEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortHolder {
        return PortHolder(TextView(parent.context).apply {
            gravity = Gravity.CENTER
            // Raw pixel padding, not dp.
            setPadding(16, 8, 16, 8)
        })
    }

    override fun onBindViewHolder(holder: PortHolder, position: Int) {
        val (name, icon) = ports[position]
        holder.textView.text = name
        // Sets all four drawables at once, so switching layouts also clears the icon from its
        // earlier side.
        if (layout == 0) holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        else holder.textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    override fun getItemCount(): Int = ports.size
}
