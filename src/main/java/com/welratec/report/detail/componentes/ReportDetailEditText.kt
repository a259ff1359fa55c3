/*
 * Subclasses AppCompatEditText without adding behavior, passing context and attributes straight
 * through.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class ReportDetailEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
