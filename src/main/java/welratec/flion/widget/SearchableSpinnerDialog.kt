package welratec.flion.widget

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import welratec.flion.R
import welratec.flion.models.AddDeviceSpinnerItem

/**
 * Lists the entries of a SearchableSpinner under a search box. The callback gets the index of the
 * picked entry in the full list, whatever the search shows.
 */
class SearchableSpinnerDialog : DialogFragment() {
    private var callback: OnItemSelectedListener? = null
    private val arrayList = ArrayList<AddDeviceSpinnerItem>()

    interface OnItemSelectedListener {
        fun onItemSelected(position: Int)
    }

    fun setSelectionCallback(callback: OnItemSelectedListener) {
        this.callback = callback
    }

    fun addData(data: ArrayList<AddDeviceSpinnerItem>) {
        arrayList.clear()
        arrayList.addAll(data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy re-created by the system has no callback and no data, so it closes at once.
        if (callback == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        var shown = arrayList.indices.toList()
        val adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, arrayList.map { it.name }.toMutableList())
        val edSearch = EditText(context)
        edSearch.hint = getString(R.string.search)
        edSearch.doAfterTextChanged { text ->
            shown = arrayList.indices.filter { arrayList[it].name.contains(text.toString(), true) }
            adapter.clear()
            adapter.addAll(shown.map { arrayList[it].name })
        }
        val listView = ListView(context)
        listView.adapter = adapter
        listView.setOnItemClickListener { _, _, position, _ -> callback?.onItemSelected(shown[position]) }
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.addView(edSearch)
        panel.addView(listView)
        return AlertDialog.Builder(context).setView(panel).create()
    }
}
