package welratec.flion.widget.slideDatePicker

import android.content.Context
import android.util.AttributeSet
import android.widget.TimePicker

/**
 * Root view of fragment_time, the time half of SlideDateTimePicker.
 */
class CustomTimePicker(context: Context, attrs: AttributeSet?) : TimePicker(context, attrs)
