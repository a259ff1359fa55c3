package welratec.flion.widget.slideDatePicker

import java.util.Date

/**
 * Receives the date and time confirmed in a SlideDateTimePicker.
 */
abstract class SlideDateTimeListener {
    abstract fun onDateTimeSet(date: Date)
}
