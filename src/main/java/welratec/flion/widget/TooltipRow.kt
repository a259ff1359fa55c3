/*
 * Inflates the row layout straight into this FrameLayout and exposes the binding, so callers reach
 * the row's views through it.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import welratec.flion.databinding.LayTooltipRowBinding

/**
 * One labelled value row of the tooltip sheet.
 */
class TooltipRow(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * attachToParent is true, so the inflated views become children of this frame.
     */
    val binding = LayTooltipRowBinding.inflate(LayoutInflater.from(context), this, true)
}
