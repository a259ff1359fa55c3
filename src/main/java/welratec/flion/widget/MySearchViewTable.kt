package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SearchView
import com.welratec.report.overview.adapter.BaseTableAdapter

/**
 * Search box of a table screen: every change or submit of the query filters the table's rows.
 */
class MySearchViewTable @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SearchView(context, attrs) {

    fun setAdapter(adapter: BaseTableAdapter<*>) {
        setOnQueryTextListener(object : OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                adapter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                adapter.filter(newText)
                return true
            }
        })
    }
}
