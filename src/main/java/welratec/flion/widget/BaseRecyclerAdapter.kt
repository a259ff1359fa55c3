/*
 * Binds items to ViewBinding rows and filters them by a search query. addAll and clear reset both
 * the shown list and the full list. The Filter reads the full list, and its result replaces the
 * shown list and stores the query that onBindViewHolder highlights. Subclasses fill each row in
 * populateItem and may name TextViews to highlight in getSpannableViews; a click reports the row's
 * adapter position and its item.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import welratec.flion.interfaces.VehicleListCallback

/**
 * Adapter over ViewBinding rows. `copyAll` holds every item and `all` the ones shown after the last
 * filter; the filter keeps the items the filter consumer accepts and highlights the query in the
 * views from getSpannableViews.
 */
abstract class BaseRecyclerAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : RecyclerView.Adapter<BaseRecyclerAdapter.MyViewHolder<VB>>(), Filterable {

    /**
     * Set in onCreateViewHolder, so reading it before the first row is created throws.
     */
    lateinit var context: Context
    val all: MutableList<T> = ArrayList()
    val copyAll: MutableList<T> = ArrayList()
    private var onItemClick: ((Int, T) -> Unit)? = null
    /**
     * Accepts every item until a filter consumer is set.
     */
    private var filterLogic: (T, String) -> Boolean = { _, _ -> true }
    private var vehicleListCallback: VehicleListCallback? = null
    private var query = ""

    class MyViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * Gives the text an item is searched by; the item matches when it contains the query.
     */
    interface FilterConsumer<T> {
        fun apply(item: T): String
    }

    abstract fun populateItem(binding: VB, item: T, position: Int)

    open fun getSpannableViews(itemView: VB): ArrayList<TextView> = ArrayList()

    fun setFilterConsumer(filterLogic: (T, String) -> Boolean) {
        this.filterLogic = filterLogic
    }

    fun setFilterConsumer(consumer: FilterConsumer<T>) {
        // The match ignores case, so a consumer that returns "Truck 12" matches the query "TRUCK".
        filterLogic = { item, query -> consumer.apply(item).contains(query, true) }
    }

    fun setOnItemClick(onItemClick: (Int, T) -> Unit) {
        this.onItemClick = onItemClick
    }

    /**
     * The callback gets the query and the number of items left after each filter pass.
     */
    fun setVehicleListCallback(callback: VehicleListCallback) {
        vehicleListCallback = callback
    }

    fun getItemAtPosition(position: Int): T = all[position]

    /**
     * Replaces the items; null leaves the list empty.
     */
    fun addAll(items: List<T>?) {
        // Both lists are refilled from the same items, so the shown list starts unfiltered.
        all.clear()
        copyAll.clear()
        items?.let {
            all.addAll(it)
            copyAll.addAll(it)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        all.clear()
        copyAll.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder<VB> {
        context = parent.context
        return MyViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder<VB>, position: Int) {
        val item = all[position]
        populateItem(holder.binding, item, position)
        // Uses the query of the last published filter and marks only the first match in each view.
        // For example, "Truck 12" with the query "ck" gives start 3, so characters 3 and 4 are
        // coloured.
        if (query.isNotEmpty()) {
            getSpannableViews(holder.binding).forEach { view ->
                val text = view.text.toString()
                val start = text.indexOf(query, ignoreCase = true)
                if (start >= 0) view.text = SpannableString(text).apply {
                    setSpan(BackgroundColorSpan(Color.YELLOW), start, start + query.length, 0)
                }
            }
        }
        // adapterPosition is read at click time, while the item is the one captured when the row
        // was bound.
        holder.itemView.setOnClickListener { onItemClick?.invoke(holder.adapterPosition, item) }
    }

    override fun getItemCount(): Int = all.size

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as an empty query.
            val text = constraint?.toString() ?: ""
            // An empty query yields every item of copyAll; otherwise filterLogic decides, given
            // each item and the query text.
            val list = if (text.isEmpty()) ArrayList(copyAll) else copyAll.filter { filterLogic(it, text) }
            return FilterResults().apply {
                values = list
                count = list.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The query is stored with the results so the rebound rows highlight what was
            // filtered.
            query = constraint?.toString() ?: ""
            all.clear()
            all.addAll(results.values as List<T>)
            notifyDataSetChanged()
            // Runs after the shown list has changed, with the number of items now shown.
            vehicleListCallback?.filterStatusCount(query, results.count)
        }
    }
}
