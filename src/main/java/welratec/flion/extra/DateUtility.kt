/*
 * Date helpers built on SimpleDateFormat with the English locale. They build start-of-day and
 * current calendars, format from a Date or from millis, parse a day-first date, and choose time
 * patterns from SessionHelper settings. Formatting and parsing catch their errors and return an
 * empty string or 0.
 */
package welratec.flion.extra

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtility {

    fun getFromDate(): Calendar {
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        return calendar
    }

    fun getToDate(): Calendar {
        var calendar = Calendar.getInstance()
        // Both calendars are created moments apart, so the strings differ only if midnight passes
        // between the two calls. In that case the end of day is set; otherwise a fresh current
        // time is returned.
        val dateNow = getFormatDate("dd-MM-yyyy", Calendar.getInstance().time)
        val dateWith = getFormatDate("dd-MM-yyyy", calendar.time)

        if (!dateNow.equals(dateWith, ignoreCase = true)) {
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
        } else {
            calendar = Calendar.getInstance()
        }
        return calendar
    }

    fun getFormatDate(dateFormat: String, date: Date?): String {
        val format = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        var formattedDate = ""
        try {
            // A null date makes format throw, which is caught, so the empty result is returned.
            formattedDate = format.format(date)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }

    @Suppress("SameParameterValue")
    fun getFormatDate(dateFormat: String, millisSecond: Long?): String {
        val format = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        var formattedDate = ""
        try {
            formattedDate = format.format(Date(millisSecond!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return formattedDate
    }

    fun getFormattedDateMillis(dateTime: String): Long {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        try {
            // The result is local midnight of that day. Text that cannot be parsed returns 0.
            return sdf.parse(dateTime)!!.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    fun getTimeFormat(helper: SessionHelper): String {
        // Any value containing "12", in any case, selects the 12-hour pattern, which has a colon
        // before the AM/PM marker.
        return if (helper.getTimeFormat().contains("12", true)) "hh:mm:a" else "HH:mm"
    }

    fun isUserTime24HourFormate(helper: SessionHelper): Boolean {
        return helper.getUserTimeFormat().equals("24 hour", true)
    }

    fun getUserTimeFormate(is24HourFormate: Boolean): String {
        return if (is24HourFormate) "HH:mm" else "h:mm a"
    }
}
