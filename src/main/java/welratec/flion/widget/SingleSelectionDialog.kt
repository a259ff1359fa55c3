/*
 * Shows a dialog built entirely in code: a bold title TextView above a single-choice ListView of
 * SpinnerItem entries. addData fills the nested adapter and checks the preselected entry. A tap
 * reports that entry's spinnerId and spinnerText to the integration set through
 * setClickIntegration, then closes the dialog. With no integration set, a tap only closes it.
 */
package welratec.flion.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import welratec.flion.interfaces.DialogSelectionIntegration
import welratec.flion.models.SpinnerItem

/**
 * A titled single-choice list. Tapping an item applies it and closes the dialog.
 */
class SingleSelectionDialog(activity: Activity, themeResId: Int) : AppCompatDialog(activity, themeResId) {
    /**
     * Public, so callers can read the current items through adapter.all.
     */
    val adapter = SingleSelectionAdapter(activity)
    private var clickIntegration: DialogSelectionIntegration? = null
    private val tvTitle = TextView(activity)
    private val listView = ListView(activity)

    init {
        // The padding 32 is in raw pixels, while textSize 18f is read as sp.
        tvTitle.setPadding(32, 32, 32, 32)
        tvTitle.textSize = 18f
        tvTitle.setTypeface(null, Typeface.BOLD)
        // Single-choice mode is what lets the radio rows show the row checked by setItemChecked in
        // addData.
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        listView.adapter = adapter
        // Reads the tapped row's item from the adapter's list and calls the integration before
        // dismissing.
        listView.setOnItemClickListener { _, _, position, _ ->
            clickIntegration?.onApplyClick(adapter.all[position].spinnerId, adapter.all[position].spinnerText)
            dismiss()
        }
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.addView(tvTitle)
        // A weight of 1 with wrap_content lets the list take the remaining height, while the title
        // keeps its own height above it.
        content.addView(listView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        setContentView(content)
    }

    /**
     * Routes the title into tvTitle, the title view inside this dialog's own content.
     */
    override fun setTitle(title: CharSequence?) {
        tvTitle.text = title
    }

    fun setClickIntegration(clickIntegration: DialogSelectionIntegration) {
        this.clickIntegration = clickIntegration
    }

    /**
     * Replaces the items and checks the one whose spinnerId is selectedId.
     */
    fun addData(data: ArrayList<SpinnerItem>, selectedId: String) {
        adapter.all.clear()
        adapter.all.addAll(data)
        adapter.notifyDataSetChanged()
        // Checks the first item whose id matches, so a duplicate id later in the list is never
        // checked; indexOfFirst gives -1 when nothing matches.
        listView.setItemChecked(data.indexOfFirst { it.spinnerId == selectedId }, true)
    }

    class SingleSelectionAdapter(private val context: Context) : BaseAdapter() {
        val all = ArrayList<SpinnerItem>()

        override fun getCount(): Int = all.size

        override fun getItem(position: Int): SpinnerItem = all[position]

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Reuses convertView when the list passes one; the root of this platform layout is a
            // CheckedTextView, so the cast to TextView holds.
            val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
            (view as TextView).text = all[position].spinnerText
            return view
        }
    }
}
