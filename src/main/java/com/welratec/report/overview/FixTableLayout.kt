package com.welratec.report.overview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A table whose header row stays on top while the rows scroll under it; a table wider than the
 * screen scrolls sideways under its fixed cells, which stay in place. BaseTableAdapter fills it.
 */
class FixTableLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    val headerRow = LinearLayout(context)
    val rows = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val bottomRow = LinearLayout(context)

    /** The cells of the fixed columns (header, rows and bottom row), kept in place by onScrollChanged. */
    val fixedCells = ArrayList<View>()

    init {
        isFillViewport = true
        val table = LinearLayout(context)
        table.orientation = LinearLayout.VERTICAL
        table.addView(headerRow)
        table.addView(rows, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        table.addView(bottomRow)
        addView(table, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        fixedCells.forEach { it.translationX = l.toFloat() }
    }
}
