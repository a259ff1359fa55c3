/*
 * Builds the picker's views in code. display() stacks one or two tabs in a scrolling column; each
 * tab is a title, a DatePicker and optionally a 24-hour TimePicker. The setters only store
 * options, so they must be called before display() to take effect. On OK both tabs are read into
 * Calendars and the range is checked in whole days; the integration is told of apply, cancel and
 * dismiss.
 */
package welratec.flion.widget

import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date

/**
 * Picks a from and a to date-time (tab 0 and tab 1), or a single one with singleTab(true), where
 * the from value is passed as both ends. Apply reports the choice unless the range is negative or
 * longer than maxDays.
 */
class DateTimePickDialog(private val activity: FragmentActivity) {

    interface DateTimePickerClickIntegration {
        fun onApplyClick(calFrom: Calendar, calTo: Calendar)
        fun onCancelClick()
        fun onDialogDismiss()
    }

    private var isSingleTab = false
    private var tab0DisplayHours = true
    private var tab0DisplayMinutes = true
    private var tab0Text = ""
    private var integration: DateTimePickerClickIntegration? = null
    /**
     * A value of 0 or less sets no upper limit on the range.
     */
    private var maxDays = 0
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var calFrom = Calendar.getInstance()
    private var calTo = Calendar.getInstance()
    private var dialog: AlertDialog? = null

    fun singleTab(isSingle: Boolean) {
        isSingleTab = isSingle
    }

    fun setTab0DisplayHours(display: Boolean) {
        tab0DisplayHours = display
    }

    fun setTab0DisplayMinutes(display: Boolean) {
        tab0DisplayMinutes = display
    }

    fun tab0Text(text: String) {
        tab0Text = text
    }

    fun setClickIntegration(integration: DateTimePickerClickIntegration, maxDays: Int) {
        this.integration = integration
        this.maxDays = maxDays
    }

    fun minDateRange(date: Date?) {
        minDate = date
    }

    fun maxDateRange(date: Date?) {
        maxDate = date
    }

    fun setDefaultDate(from: Calendar, to: Calendar) {
        // The defaults are clones, so later changes to the caller's Calendars do not move them.
        calFrom = from.clone() as Calendar
        calTo = to.clone() as Calendar
    }

    fun display() {
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        // The from tab shows its TimePicker when either the hours or the minutes flag is set, and
        // the picker then shows both.
        val from = addTab(layout, tab0Text, calFrom, tab0DisplayHours || tab0DisplayMinutes)
        // In single mode both ends are read from the same pickers.
        val to = if (isSingleTab) from else addTab(layout, "", calTo, true)
        dialog = AlertDialog.Builder(activity)
            .setView(ScrollView(activity).apply { addView(layout) })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val start = read(from)
                val end = read(to)
                // Long division truncates toward zero, so 47 hours counts as 1 day and anything
                // under a full day, either way, gives 0.
                val days = (end.timeInMillis - start.timeInMillis) / (24 * 60 * 60 * 1000)
                // With maxDays 7, a range of 7 days 23 hours passes as 7 days, but 8 days fails. A
                // failed check reports nothing, though the dialog still closes and onDialogDismiss
                // fires.
                if (isSingleTab || (days >= 0 && (maxDays <= 0 || days <= maxDays))) {
                    integration?.onApplyClick(start, end)
                }
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> integration?.onCancelClick() }
            .setOnDismissListener { integration?.onDialogDismiss() }
            .show()
    }

    fun close() {
        // Does nothing before display() has been called.
        dialog?.dismiss()
    }

    private fun addTab(layout: LinearLayout, title: String, cal: Calendar, showTime: Boolean): Pair<DatePicker, TimePicker?> {
        layout.addView(TextView(activity).apply { text = title; setPadding(32, 24, 32, 0) })
        val datePicker = DatePicker(activity)
        // The same minDate and maxDate limits go on every tab's DatePicker.
        minDate?.let { datePicker.minDate = it.time }
        maxDate?.let { datePicker.maxDate = it.time }
        // Calendar.MONTH is zero-based, as DatePicker expects.
        datePicker.updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
        layout.addView(datePicker)
        if (!showTime) return datePicker to null
        val timePicker = TimePicker(activity)
        timePicker.setIs24HourView(true)
        timePicker.currentHour = cal[Calendar.HOUR_OF_DAY]
        timePicker.currentMinute = cal[Calendar.MINUTE]
        layout.addView(timePicker)
        return datePicker to timePicker
    }

    /** The picked date at the picked time, or at 00:00 when the time is hidden. */
    private fun read(tab: Pair<DatePicker, TimePicker?>): Calendar {
        val cal = Calendar.getInstance()
        cal.set(tab.first.year, tab.first.month, tab.first.dayOfMonth, tab.second?.currentHour ?: 0,
            tab.second?.currentMinute ?: 0, 0)
        // set() leaves the milliseconds of the current time in place, so they are zeroed to keep
        // every reading a whole minute.
        cal[Calendar.MILLISECOND] = 0
        return cal
    }
}
