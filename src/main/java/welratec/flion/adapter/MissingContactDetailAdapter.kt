/*
 * Shows one receiver name per row in the spinner item layout; addData hands the names to the base
 * adapter's addAll.
 */
package welratec.flion.adapter

import welratec.flion.databinding.LaySpinerItemBinding
import welratec.flion.widget.BaseRecyclerAdapter

/**
 * The receiver names of an announcement, one per row.
 */
class MissingContactDetailAdapter :
    BaseRecyclerAdapter<String, LaySpinerItemBinding>(LaySpinerItemBinding::inflate) {

    fun addData(names: ArrayList<String>) {
        addAll(names)
    }

    override fun populateItem(binding: LaySpinerItemBinding, item: String, position: Int) {
        binding.text1.text = item
    }
}
