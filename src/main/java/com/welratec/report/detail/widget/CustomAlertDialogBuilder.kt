/*
 * Subclasses AlertDialog.Builder without adding behavior; the context passes straight through.
 */
package com.welratec.report.detail.widget

import android.content.Context
import androidx.appcompat.app.AlertDialog

class CustomAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
