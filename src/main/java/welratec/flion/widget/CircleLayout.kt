/*
 * onMeasure measures every child against the layout's own specs. onLayout then centres each child
 * on an evenly spaced point of a circle, sized to leave room for the largest child.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import kotlin.math.cos
import kotlin.math.sin

/**
 * Places its children evenly on a circle, the first at the top; a single child sits in the centre.
 */
class CircleLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The layout's own size comes from its suggested minimum resolved against the specs, not
        // from its children.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(suggestedMinimumHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cx = (r - l) / 2
        val cy = (b - t) / 2
        val childMax = (0 until childCount).maxOfOrNull { maxOf(getChildAt(it).measuredWidth, getChildAt(it).measuredHeight) } ?: 0
        // The radius keeps the largest child inside the shorter half-side. In a 400 by 300 layout
        // whose largest child is 60 px, cx is 200, cy is 150 and the radius is 150 - 30 = 120.
        val radius = if (childCount > 1) minOf(cx, cy) - childMax / 2 else 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Subtracting 90 degrees puts child 0 at the top. With 4 children the angles are -90,
            // 0, 90 and 180, which is top, right, bottom and left, since y grows downward.
            val angle = Math.toRadians(360.0 * i / childCount - 90)
            // In the 400 by 300 example, child 0 gets x = 200 - width/2 and y = 150 - 120 -
            // height/2.
            val x = cx + (radius * cos(angle)).toInt() - child.measuredWidth / 2
            val y = cy + (radius * sin(angle)).toInt() - child.measuredHeight / 2
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
        }
    }
}
