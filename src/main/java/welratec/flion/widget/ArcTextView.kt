/*
 * Draws one string along a fixed arc. The text is read from layout attributes during construction.
 * The arc path and the paint are built right after that. onDraw only renders these stored objects,
 * so both must exist before the first draw.
 */
package welratec.flion.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import welratec.flion.R

class ArcTextView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private var valueText = "Akvcxz"
    private var mArc: Path? = null
    private var mPaintText: Paint? = null


    init {
        initializeAttributes(attrs)
        createView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    private fun initializeAttributes(attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ReportTextView)
        try {
            // Index 0 is the first attribute of the ReportTextView styleable; when the layout
            // leaves it unset, getString returns null and the literal fallback is used.
            valueText = array.getString(0) ?: "Nayan"
            Log.e("ValueText", valueText)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }
    }

    private fun createView() {

        mArc = Path().apply {
            val r = RectF(50F, 100F, 200F, 250F)
            // The oval is a 150-pixel square. The sweep starts at its leftmost point (-180°) and
            // runs 200° clockwise, over the top and 20° past the rightmost point.
            addArc(r, -180F, 200F)
        }

        // draw text
        val textSize = 20f
        mPaintText = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.BLACK
            this.textSize = textSize
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The 20-pixel vertical offset moves the glyphs off the arc line itself.
        canvas.drawTextOnPath(valueText, mArc!!, 0f, 20f, mPaintText!!)
    }
}
