package com.welratec.report.overview.model

import android.view.Gravity

/** One column: its title, its width in dp and the gravity of its cells. */
class TitleItem(
    val title: String,
    val width: Int,
    val gravity: Int = Gravity.CENTER,
    val isFixed: Boolean = false
)
