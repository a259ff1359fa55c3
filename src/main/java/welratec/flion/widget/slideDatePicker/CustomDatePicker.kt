package welratec.flion.widget.slideDatePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

/**
 * Root view of fragment_date, the date half of SlideDateTimePicker.
 */
class CustomDatePicker(context: Context, attrs: AttributeSet?) : DatePicker(context, attrs)
