/*
 * Drives the checkbox list in the expiry filter dialog, where each row shows an item's typeName
 * and checked state. The entry with id -1 acts as a master toggle for every row. Other rows update
 * that entry so it stays checked only while all of them are checked. The checked names are read
 * back as a comma-joined string through getSelected.
 */
package welratec.flion.adapter

import welratec.flion.databinding.LayFilterDialogListItemBinding
import welratec.flion.models.ExpiryFilterItem
import welratec.flion.widget.BaseRecyclerAdapter

class VehicleExpiryFilterAdapter : BaseRecyclerAdapter<ExpiryFilterItem, LayFilterDialogListItemBinding>(LayFilterDialogListItemBinding::inflate) {
    /**
     * Starts as "-1" and stays so until getSelected runs, which overwrites it with the joined
     * names or "".
     */
    var selectedTypeNames: String = "-1"
    fun setExpirySelected() {}

    /**
     * Gives every item in copyAll the same checked state, then redraws all rows so their
     * checkboxes match the models.
     */
    private fun selectDeselectItem(isSelected: Boolean) {
        for (item in copyAll) {
            item.isChecked = isSelected
        }
        notifyDataSetChanged()
    }

    /**
     * Joins the typeName of every checked item in copyAll with commas, e.g. "A,B"; resets
     * selectedTypeNames and returns "" when nothing is checked.
     */
    fun getSelected(): String {
        selectedTypeNames = ""
        for (item in copyAll) {
            if (item.isChecked) {
                if (selectedTypeNames.isNotEmpty()) {
                    selectedTypeNames = "$selectedTypeNames,${item.typeName}"
                } else {
                    selectedTypeNames = item.typeName
                }
            }
        }
        return selectedTypeNames
    }

    override fun populateItem(binding: LayFilterDialogListItemBinding, item: ExpiryFilterItem, position: Int) {
        with(binding) {
            tvValue.text = item.typeName
            chkValue.isChecked = item.isChecked
            btnDialogListItem.setOnClickListener {
                // The model is flipped before branching so both the master toggle and the recount
                // below read the new state.
                item.isChecked = item.isChecked.not()
                // The item with id -1 is the "select all" entry
                if(item.id == -1) {
                    selectDeselectItem(item.isChecked)
                }else {
                    binding.chkValue.isChecked = item.isChecked
                    // Example: with rows -1, A checked and B unchecked, B stays unchecked, so
                    // selectAll ends false and the master entry is unchecked; all[0] must be the
                    // -1 entry.
                    var selectAll = true
                    all.map {
                        if(it.id != -1 && !it.isChecked) {
                            selectAll = false
                        }
                    }
                    all[0].isChecked = selectAll
                    notifyDataSetChanged()
                }
            }
        }
    }
}
