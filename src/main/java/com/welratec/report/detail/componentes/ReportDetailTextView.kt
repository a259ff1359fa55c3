/*
 * Subclasses AppCompatTextView without adding behavior, passing context and attributes straight
 * through.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ReportDetailTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
