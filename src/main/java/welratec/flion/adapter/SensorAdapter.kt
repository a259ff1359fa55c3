/*
 * Shows each sensor's icon drawable, label and value in one row, straight from the item.
 */
package welratec.flion.adapter

import welratec.flion.databinding.LayItemSensorsBinding
import welratec.flion.models.SensorData
import welratec.flion.widget.BaseRecyclerAdapter

class SensorAdapter : BaseRecyclerAdapter<SensorData, LayItemSensorsBinding>(LayItemSensorsBinding::inflate) {
    override fun populateItem(binding: LayItemSensorsBinding, item: SensorData, position: Int) {
        binding.ivIcon.setImageDrawable(item.icon)
        binding.tvLabel.text = item.label
        binding.tvValue.text = item.value
    }
}
