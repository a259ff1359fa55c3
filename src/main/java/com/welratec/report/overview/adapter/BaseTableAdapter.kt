/*
 * Keeps every added item in one list and shows a filtered view of it in the table's RecyclerView.
 * clear, addData, filter and sort each change that list or the search text and then call refresh.
 * refresh rebuilds the shown list and redraws every row. The header and bottom cells are built
 * once in the constructor, and row cells are built for each view holder. addCell registers each
 * fixed cell with the FixTableLayout so it moves with the sideways scroll. The click and bind
 * callbacks are read when a tap or bind happens, so they can be set at any time after
 * construction.
 */
package com.welratec.report.overview.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.interfaces.ITableData
import com.welratec.report.overview.model.TitleItem
import java.util.Collections

/**
 * Fills a FixTableLayout: a header row of the titles (the first column headed by cornerText), one
 * row per item with the cells from ITableData.getTableRowData, and a bottom row of bottomTexts if
 * any. Every cell holds a TextView and a hidden ImageView; cell indices count from the first
 * column. The cells of isFixed columns stay in place, over the others, while the table scrolls
 * sideways.
 */
open class BaseTableAdapter<T : ITableData>(
    private val tableLayout: FixTableLayout,
    private val titles: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String
) : RecyclerView.Adapter<BaseTableAdapter.RowHolder>() {

    /**
     * Every item added, in the order of the last sort; the displayed rows are always derived from
     * this list.
     */
    private val all = ArrayList<T>()
    /**
     * The rows passed by the filter, in the same order as all; every adapter position, and every
     * row index given to a callback, indexes this list.
     */
    private val shown = ArrayList<T>()
    private var searchText = ""
    /**
     * The column last sorted ascending, or -1; sort toggles it so that repeated taps on one column
     * alternate the order.
     */
    private var sortedIndex = -1
    private var filterConsumer: FilterConsumer<T>? = null
    private var onItemClick: ((Int, T) -> Unit)? = null
    private var onTitleClick: ((Int, String, View) -> Unit)? = null
    private var onBindCellView: ((Int, List<TextView>, List<ImageView>) -> Unit)? = null
    private var onBindCellLeftHeaderView: ((Int, TextView, ImageView, ViewGroup) -> Unit)? = null

    init {
        titles.forEachIndexed { index, title ->
            val cell = addCell(tableLayout.headerRow, title)
            // Column 0 of the header shows cornerText instead of its own title, so a tap on it
            // reports cornerText.
            cell.text = if (index == 0) cornerText else title.title
            cell.setTypeface(null, Typeface.BOLD)
            // The listener is looked up only when the cell is tapped, so setOnTitleClick can be
            // called after the adapter is built.
            cell.setOnClickListener { onTitleClick?.invoke(index, cell.text.toString(), it) }
        }
        // Builds one bottom cell per bottom text, with the same widths and fixing as the columns;
        // an empty list leaves the bottom row empty.
        bottomTexts.forEach { addCell(tableLayout.bottomRow, it).text = it.title }
        tableLayout.rows.adapter = this
    }

    /** How a row matches the search; by default, when the text from apply contains it. */
    interface FilterConsumer<T> {
        /**
         * A null from apply is searched as an empty text.
         */
        fun apply(item: T): String? = null

        fun filterLogic(data: T, searchText: String): Boolean =
            (apply(data) ?: "").contains(searchText, true)
    }

    class RowHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        /**
         * Relies on the layout addCell builds: each child is a FrameLayout holding a TextView
         * first and then an ImageView, one per column.
         */
        val containers = (0 until row.childCount).map { row.getChildAt(it) as FrameLayout }
        val texts = containers.map { it.getChildAt(0) as TextView }
        val images = containers.map { it.getChildAt(1) as ImageView }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context)
        // One cell per title, so row cells line up with the header and share its widths and fixed
        // columns.
        titles.forEach { addCell(row, it) }
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = shown[position]
        // Even positions are white and odd ones light gray, e.g. position 0 white and position 1
        // rgb(242, 242, 242).
        val color = if (position % 2 == 0) Color.WHITE else Color.rgb(242, 242, 242)
        holder.itemView.setBackgroundColor(color)
        // addCell gives fixed cells an opaque white background, so they must repaint to the row's
        // color or they would show white on gray rows.
        holder.containers.filterIndexed { index, _ -> titles[index].isFixed }.forEach { it.setBackgroundColor(color) }
        // Holders are recycled and setImage may have hidden a text or shown an image earlier, so
        // each bind resets every cell to text only.
        holder.texts.forEach { it.visibility = View.VISIBLE }
        holder.images.forEach { it.visibility = View.GONE }
        // Data beyond the number of columns is dropped by getOrNull instead of throwing.
        item.getTableRowData().forEachIndexed { index, data -> holder.texts.getOrNull(index)?.text = data.text }
        // The position is captured at bind time and indexes shown, the filtered and sorted list.
        holder.itemView.setOnClickListener { onItemClick?.invoke(position, item) }
        // Runs before onBindCellView, so the per-cell callback can still change column 0; at least
        // one column is required.
        onBindCellLeftHeaderView?.invoke(position, holder.texts[0], holder.images[0], holder.containers[0])
        onBindCellView?.invoke(position, holder.texts, holder.images)
    }

    override fun getItemCount() = shown.size

    /**
     * Counts in the filtered, sorted list, not in every added item.
     */
    fun getItemAtPosition(position: Int): T = shown[position]

    fun setOnItemClick(listener: (Int, T) -> Unit) {
        onItemClick = listener
    }

    fun setOnTitleClick(listener: (Int, String, View) -> Unit) {
        onTitleClick = listener
    }

    fun setOnBindCellView(listener: (row: Int, cellTextViews: List<TextView>, cellImageViews: List<ImageView>) -> Unit) {
        onBindCellView = listener
    }

    fun setOnBindCellLeftHeaderView(listener: (row: Int, cellTextView: TextView, cellImageView: ImageView, cellContainer: ViewGroup) -> Unit) {
        onBindCellLeftHeaderView = listener
    }

    fun setFilterConsumer(consumer: FilterConsumer<T>) {
        filterConsumer = consumer
    }

    /** Shows the image in place of the text of a cell. */
    fun setImage(@DrawableRes resId: Int, imageView: ImageView, textView: TextView) {
        imageView.setImageResource(resId)
        imageView.visibility = View.VISIBLE
        textView.visibility = View.GONE
    }

    fun clear() {
        all.clear()
        refresh()
    }

    /**
     * Appends after the current items without sorting again, then applies the current search text
     * to the whole list.
     */
    fun addData(items: ArrayList<T>) {
        all.addAll(items)
        refresh()
    }

    fun addAll(items: ArrayList<T>?) {
        // A null list is ignored.
        items?.let { addData(it) }
    }

    /** Shows only the rows the filter consumer accepts for this text. */
    fun filter(text: String) {
        // The text is kept, so later addData, clear and sort calls stay filtered by it.
        searchText = text
        refresh()
    }

    /** Sorts every row; sorting the same column again reverses the order. */
    fun sort(index: Int, comparator: Comparator<T>) {
        // E.g. sort(2) sorts ascending and stores 2; sort(2) again sorts in reverse and stores -1;
        // a third sort(2) is ascending again; sorting another column is always ascending.
        all.sortWith(if (index == sortedIndex) Collections.reverseOrder(comparator) else comparator)
        sortedIndex = if (index == sortedIndex) -1 else index
        refresh()
    }

    private fun refresh() {
        shown.clear()
        // With no filter consumer, every row is shown.
        shown.addAll(all.filter { filterConsumer?.filterLogic(it, searchText) ?: true })
        notifyDataSetChanged()
    }

    private fun addCell(row: LinearLayout, title: TitleItem): TextView {
        val context = row.context
        val density = context.resources.displayMetrics.density
        // Sizes are in dp scaled by the screen density, e.g. at density 2 the padding is 16 px and
        // a 100 dp column is 200 px wide.
        val padding = (8 * density).toInt()
        val container = FrameLayout(context)
        val text = TextView(context)
        text.gravity = title.gravity or Gravity.CENTER_VERTICAL
        text.setPadding(padding, padding, padding, padding)
        container.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
        val image = ImageView(context)
        image.visibility = View.GONE
        container.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        row.addView(container, LinearLayout.LayoutParams((title.width * density).toInt(), ViewGroup.LayoutParams.MATCH_PARENT))
        if (title.isFixed) {
            // drawn over the cells that scroll under it, on a ground of its own
            container.translationZ = density
            // A cell built while the table is scrolled sideways, such as a new row holder, starts
            // at the current scroll offset so it lines up with the fixed cells already moved by
            // onScrollChanged.
            container.translationX = tableLayout.scrollX.toFloat()
            container.setBackgroundColor(Color.WHITE)
            tableLayout.fixedCells.add(container)
        }
        return text
    }
}
