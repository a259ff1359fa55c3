/*
 * Builds each row in code: a property label above a Spinner of that property's ports. Each bind
 * gives the Spinner a new AddDeviceSpinnerAdapter. Its selection listener writes the chosen port
 * id back into the row's item. getSelectedData and getSelectedItemCount read those ids, so they
 * reflect every choice made so far.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import welratec.flion.models.PortAllocationItem

/**
 * Rows of port properties, each with a spinner of the ports it may use. isReadOnly disables the
 * spinners.
 */
class PortAllocationAdapter(private val context: Context, private val isReadOnly: Boolean) :
    RecyclerView.Adapter<PortAllocationAdapter.PortViewHolder>() {

    /**
     * The items are shared with the spinner listeners, which change their selectedPortId in place.
     */
    private val alPortData = ArrayList<PortAllocationItem>()

    class PortViewHolder(val tvProperty: TextView, val spPort: Spinner, root: View) :
        RecyclerView.ViewHolder(root)

    fun clear() {
        alPortData.clear()
        notifyDataSetChanged()
    }

    /**
     * Clears first, so each call replaces the rows.
     */
    fun addPortData(data: ArrayList<PortAllocationItem>) {
        alPortData.clear()
        alPortData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * The chosen ports as a JSON array text, e.g. [{"MODELPORTSPECIFICATIONID":3,"PORTALLOCATIONID":7}].
     */
    fun getSelectedData(): String {
        val array = JsonArray()
        // A selectedPortId of 0 counts as no choice, e.g. items with ids 7 and 0 give a
        // one-element array.
        for (item in alPortData.filter { it.selectedPortId != 0 }) {
            val obj = JsonObject()
            obj.addProperty("MODELPORTSPECIFICATIONID", item.modelPortSpecificationId)
            obj.addProperty("PORTALLOCATIONID", item.selectedPortId)
            array.add(obj)
        }
        return array.toString()
    }

    /**
     * Counts by the same 0 rule as getSelectedData, so it equals that array's size.
     */
    fun getSelectedItemCount(): Int = alPortData.count { it.selectedPortId != 0 }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortViewHolder {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        // Raw pixel values, not dp.
        root.setPadding(24, 16, 24, 16)
        // Set here because the row has no parent yet, and RecyclerView expects its own
        // LayoutParams.
        root.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tvProperty = TextView(context)
        val spPort = Spinner(context)
        root.addView(tvProperty)
        root.addView(spPort)
        return PortViewHolder(tvProperty, spPort, root)
    }

    override fun onBindViewHolder(holder: PortViewHolder, position: Int) {
        val item = alPortData[position]
        holder.tvProperty.text = "${item.propertyName} (${item.propertyCategory})"
        val spinnerAdapter = AddDeviceSpinnerAdapter(context)
        spinnerAdapter.addSpinnerData(item.ports)
        holder.spPort.adapter = spinnerAdapter
        // Read-only rows still show the chosen port but can't be changed.
        holder.spPort.isEnabled = !isReadOnly
        // indexOfFirst gives -1 when the stored id is not among the ports, and that is coerced to
        // the first port.
        holder.spPort.setSelection(item.ports.indexOfFirst { it.id == item.selectedPortId }.coerceAtLeast(0))
        holder.spPort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // pos indexes the same ports list the spinner adapter was filled from.
                item.selectedPortId = item.ports[pos].id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    override fun getItemCount(): Int = alPortData.size
}
