package com.welratec.report.overview

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A table whose header row stays on top while the rows scroll under it; a table wider than the
 * screen scrolls sideways as a whole. BaseTableAdapter fills it.
 */
class FixTableLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    val headerRow = LinearLayout(context)
    val rows = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val bottomRow = LinearLayout(context)

    init {
        isFillViewport = true
        val table = LinearLayout(context)
        table.orientation = LinearLayout.VERTICAL
        table.addView(headerRow)
        table.addView(rows, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        table.addView(bottomRow)
        addView(table, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
}
