/*
 * Builder gathers the settings. show() hands the builder to a new PickerDialog fragment, and the
 * fragment reads it when the dialog is created. The fragment builds the date and time spinners
 * from the two bindings in one scrolling column and seeds both from initialDate. On OK it combines
 * the two spinners into one Date for the listener. Cancel does nothing.
 */
package welratec.flion.widget.slideDatePicker

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import welratec.flion.databinding.FragmentDateBinding
import welratec.flion.databinding.FragmentTimeBinding
import java.util.Calendar
import java.util.Date

/**
 * A date and time picker dialog: the date spinner above the time spinner, with OK and Cancel.
 * OK hands the chosen minute to the listener, capped at the max date when one is set.
 */
class SlideDateTimePicker private constructor(private val builder: Builder) {

    /**
     * A new fragment is made on each call. Its builder field is set before show(), because
     * onCreateDialog reads it.
     */
    fun show() {
        val dialog = PickerDialog()
        dialog.builder = builder
        dialog.show(builder.fragmentManager, "SlideDateTimePicker")
    }

    /**
     * The fragment manager is the one show() uses to add the dialog.
     */
    class Builder(internal val fragmentManager: FragmentManager) {
        internal var listener: SlideDateTimeListener? = null
        /**
         * The default is the moment the Builder is created, not the moment the dialog is shown.
         */
        internal var initialDate: Date = Date()
        internal var maxDate: Date? = null
        internal var theme: Int = 1
        internal var is24HourTime: Boolean = false
        /**
         * When null, the dialog keeps its default button colours.
         */
        internal var indicatorColor: Int? = null

        fun setListener(listener: SlideDateTimeListener?): Builder = apply { this.listener = listener }

        fun setInitialDate(initialDate: Date): Builder = apply { this.initialDate = initialDate }

        fun setMaxDate(maxDate: Date): Builder = apply { this.maxDate = maxDate }

        /**
         * 1 gives a dark dialog, any other value a light one; both show spinner pickers.
         */
        fun setTheme(theme: Int): Builder = apply { this.theme = theme }

        fun setIs24HourTime(is24HourTime: Boolean): Builder = apply { this.is24HourTime = is24HourTime }

        /**
         * Colour of the OK and Cancel buttons.
         */
        fun setIndicatorColor(indicatorColor: Int): Builder = apply { this.indicatorColor = indicatorColor }

        fun build(): SlideDateTimePicker = SlideDateTimePicker(this)
    }

    /**
     * Kept across rotation so the builder and its listener survive.
     */
    class PickerDialog : DialogFragment() {
        /**
         * Set by show(). It is kept across rotation through retainInstance.
         */
        var builder: Builder? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps this fragment object across configuration changes, so the builder field is not
            // lost.
            retainInstance = true
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // When no builder was set, a default one is used: the current time, the dark theme, no
            // max date and no listener, so OK reports nothing.
            val b = builder ?: Builder(parentFragmentManager)
            val dialogBuilder = AlertDialog.Builder(
                requireContext(),
                if (b.theme == 1) AlertDialog.THEME_HOLO_DARK else AlertDialog.THEME_HOLO_LIGHT
            )
            val content = LinearLayout(dialogBuilder.context)
            content.orientation = LinearLayout.VERTICAL
            val inflater = LayoutInflater.from(dialogBuilder.context)
            // Both bindings attach to content in turn, so the date spinner sits above the time
            // spinner.
            val datePicker = FragmentDateBinding.inflate(inflater, content, true).datePicker
            val timePicker = FragmentTimeBinding.inflate(inflater, content, true).timePicker
            val calendar = Calendar.getInstance()
            calendar.time = b.initialDate
            // Setting the max before init stops the date spinner from going past it.
            b.maxDate?.let { datePicker.maxDate = it.time }
            datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
            timePicker.setIs24HourView(b.is24HourTime)
            // Calendar.HOUR_OF_DAY is 0-23. The picker shows it in 12-hour form unless
            // is24HourTime is set.
            timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            timePicker.currentMinute = calendar.get(Calendar.MINUTE)
            // The scroll view lets the column scroll when both spinners are taller than the
            // dialog.
            val scrollView = ScrollView(dialogBuilder.context)
            scrollView.addView(content)
            val dialog = dialogBuilder.setView(scrollView)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.currentHour, timePicker.currentMinute, 0)
                    // Seconds and milliseconds are cleared, so 10:37:45.123 chosen as-is becomes
                    // 10:37:00.000.
                    calendar.set(Calendar.MILLISECOND, 0)
                    val maxDate = b.maxDate
                    // A later choice is replaced by maxDate itself, whose seconds are not cleared.
                    // Example: max 18:00:30 and a chosen 18:05 give 18:00:30.
                    b.listener?.onDateTimeSet(if (maxDate != null && calendar.time.after(maxDate)) maxDate else calendar.time)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
            // getButton() returns the buttons only once the dialog is shown, so the colour is
            // applied in the show listener.
            b.indicatorColor?.let { color ->
                dialog.setOnShowListener {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color)
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color)
                }
            }
            return dialog
        }
    }
}
