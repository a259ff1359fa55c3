package welratec.flion.widget.movablebutton

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/**
 * A button the user can drag around its parent. The drag callback gets true while dragging and
 * false when the finger lifts; a touch that does not move is a click.
 */
class MovableFloatingActionButton(context: Context, attrs: AttributeSet?) : FloatingActionButton(context, attrs) {
    private var onItemClick: ((Boolean) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f
    private var dX = 0f
    private var dY = 0f

    fun setOnItemClick(onItemClick: (Boolean) -> Unit) {
        this.onItemClick = onItemClick
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dX = x - downX
                dY = y - downY
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX + dX
                y = event.rawY + dY
                onItemClick?.invoke(true)
            }
            MotionEvent.ACTION_UP -> {
                onItemClick?.invoke(false)
                if (abs(event.rawX - downX) < TOUCH_SLOP && abs(event.rawY - downY) < TOUCH_SLOP) performClick()
            }
        }
        return true
    }

    companion object {
        private const val TOUCH_SLOP = 10
    }
}
