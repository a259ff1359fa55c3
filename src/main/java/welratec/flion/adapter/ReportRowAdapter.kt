package welratec.flion.adapter

import android.widget.TextView
import welratec.flion.databinding.LayReportRowBinding
import welratec.flion.widget.BaseRecyclerAdapter

/** Report rows of a title line and a detail line, from texts(item); search matches the title. */
class ReportRowAdapter<T>(private val texts: (T) -> Pair<String, String>) :
    BaseRecyclerAdapter<T, LayReportRowBinding>(LayReportRowBinding::inflate) {

    init {
        setFilterConsumer { item, query -> texts(item).first.contains(query, true) }
    }

    override fun populateItem(binding: LayReportRowBinding, item: T, position: Int) {
        val (title, detail) = texts(item)
        binding.tvRowTitle.text = title
        binding.tvRowDetail.text = detail
    }

    override fun getSpannableViews(itemView: LayReportRowBinding) = arrayListOf<TextView>(itemView.tvRowTitle)
}
