/*
 * Shows each configuration item's name in the single text view of the spinner item layout, and
 * hands that same view to the base adapter as its spannable view.
 */
package welratec.flion.adapter

import android.widget.TextView
import welratec.flion.databinding.LaySpinerItemBinding
import welratec.flion.models.ConfigurationItem
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * The names of the resellers, companies, branches or users of a configuration screen.
 */
class ConfigurationOverviewAdapter :
    BaseRecyclerAdapter<ConfigurationItem, LaySpinerItemBinding>(LaySpinerItemBinding::inflate) {

    override fun populateItem(binding: LaySpinerItemBinding, item: ConfigurationItem, position: Int) {
        binding.text1.text = item.name
    }

    override fun getSpannableViews(itemView: LaySpinerItemBinding): ArrayList<TextView> =
        arrayListOf(itemView.text1)
}
