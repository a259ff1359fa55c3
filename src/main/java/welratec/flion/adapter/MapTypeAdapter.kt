/*
 * Keeps the list of names that addData replaces. getView reuses or inflates one row layout per
 * name. BaseAdapter's default getDropDownView calls getView, so the open list uses the same
 * layout.
 */
package welratec.flion.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import welratec.flion.databinding.LayPlaybackSpinBinding

/**
 * Spinner adapter that shows one map type name per row.
 */
class MapTypeAdapter(private val context: Context) : BaseAdapter() {
    private val alMapType = ArrayList<String>()

    /**
     * Clears before adding, so each call replaces the list.
     */
    fun addData(data: ArrayList<String>) {
        alMapType.clear()
        alMapType.addAll(data)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = alMapType.size

    override fun getItem(position: Int): String = alMapType[position]

    /**
     * The position doubles as the id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Rebinds a recycled view when there is one, instead of inflating.
        val binding = if (convertView == null) LayPlaybackSpinBinding.inflate(LayoutInflater.from(context), parent, false) else LayPlaybackSpinBinding.bind(convertView)
        binding.text1.text = alMapType[position]
        return binding.root
    }
}
