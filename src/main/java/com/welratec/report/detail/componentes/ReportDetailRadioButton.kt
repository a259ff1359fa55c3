/*
 * Subclasses AppCompatRadioButton without adding behavior, passing context and attributes straight
 * through.
 */
package com.welratec.report.detail.componentes

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class ReportDetailRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
