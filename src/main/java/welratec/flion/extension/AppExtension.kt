/*
 * Extension helpers used across screens. They cover Calendar formatting and day-bound setters,
 * turning a failed Result into a toast or a network settings dialog, looking up color and text
 * resources for a status string, a two-part TextView label, version-aware Serializable reads, and
 * a rule from count to visibility. The functions share no state. The Calendar setters change their
 * receiver, and the error handler needs a BaseActivity host.
 */
package welratec.flion.extension

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParseException
import java.io.Serializable
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import welratec.flion.R
import welratec.flion.base.Result
import welratec.flion.extra.InternetCheck
import welratec.flion.widget.BaseActivity

/**
 * Pattern is day first with a 24-hour clock, in Locale.ENGLISH so that the digits and the
 * Gregorian year do not follow the device locale.
 */
fun Calendar.getFormatDateTimeForAPI(): String {
    // Creates a new formatter on every call, since SimpleDateFormat is not thread-safe. Every
    // field is zero-padded, so 9:05:03 in the morning renders as 09:05:03.
    val format = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH)
    return format.format(timeInMillis)
}

/**
 * apply changes and returns the same Calendar, so the caller's instance changes too. MILLISECOND
 * is left as it was, here and in the end-of-day setter below.
 */
fun Calendar.getFromDateTimeCalender() = apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
}

fun Calendar.getToDateTimeCalender() = apply {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
}

fun Result.Error.makeToastForServerException(fragmentActivity: FragmentActivity) {
    // Throws ClassCastException if the activity is not a BaseActivity.
    val baseActivity = fragmentActivity as BaseActivity<*>
    when (exception) {
        is ConnectException, is UnknownHostException -> {
            // If the connection fails while the network is up, it is reported as a server problem.
            // If there is no network, the user is sent to the settings dialog instead.
            val isInternetAvailable: Boolean = InternetCheck.isNetworkAvailable(baseActivity)
            if (isInternetAvailable)
                baseActivity.makeToast(baseActivity.getString(R.string.oops_something_wrong_server))
            else
                baseActivity.openSettingDialog()
        }
        is JsonParseException -> {
            baseActivity.makeToast(baseActivity.getString(R.string.oops_something_wrong))
        }
        is IllegalStateException -> {
            // The Error's own message is used first, and the exception's message only when that is
            // null or blank.
            if (!message.isNullOrBlank()) {
                baseActivity.makeToast(message)
            } else {
                baseActivity.makeToast(exception.message)
            }
        }
        else -> {
            baseActivity.makeToast(baseActivity.getString(R.string.oops_something_wrong))
        }
    }
}

fun String.getColorStatusWise(): Int {
    // Matching is case-sensitive, so "running" falls to the else branch and gets the inactive
    // color.
    return when (this) {
        "RUNNING" -> R.color.running
        "NODATA" -> R.color.black
        "IDLE" -> R.color.idle
        "STOP" -> R.color.stop
        "INACTIVE" -> R.color.inActive
        else -> R.color.inActive
    }
}

fun TextView.setSinceDurationText(value1: String, value2: String) {
    val spn = SpannableStringBuilder()
    val boldSizeSpan = RelativeSizeSpan(1f) // 100%
    var spanIndex = spn.length
    spn.append(value1)
    // For ("Since", "2h") the text becomes "Since 2h ". value1 covers indices 0 to 5 and value2
    // covers 6 to 8 in bold. RelativeSizeSpan(1f) leaves the text size unchanged.
    spn.setSpan(boldSizeSpan, spanIndex, spn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spn.append(" ")
    val boldSpan = RelativeSizeSpan(1f) // 100%
    spanIndex = spn.length
    val boldStyle = StyleSpan(Typeface.BOLD)
    val startIndex = spn.length
    spn.append(value2)
    spn.setSpan(boldStyle, startIndex, spn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spn.setSpan(boldSpan, spanIndex, spn.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    spn.append(" ")
    this.text = spn
}

fun String.getStringStatusWise(): Int {
    return when (this) {
        "RUNNING" -> R.string.running
        "IDLE" -> R.string.idle
        "STOP" -> R.string.stop
        "INACTIVE" -> R.string.inactive
        else -> R.string.no_data
    }
}

fun String.toVoltage(): String {
    // "na" in any case is returned as is, while other values get a V suffix, so "12" becomes
    // "12V".
    return if (!this.equals("na", ignoreCase = true)) {
        "${this}V"
    } else
        this
}

inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    // API 33 and up uses the typed getter. Older versions cast the untyped result, and because T
    // is reified, a value of the wrong type throws ClassCastException.
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as T?
}

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as T?
}

fun Int.getVisibilityFromSize(): Int {
    // Returns VISIBLE only for zero, as for an empty-state view, so a size of 3 gives GONE.
    return if (this == 0) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
