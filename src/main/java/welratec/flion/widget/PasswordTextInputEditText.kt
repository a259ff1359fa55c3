/*
 * Edit text that limits what can be typed through two input filters: one that removes certain
 * characters and one that caps the length. Each constructor may first swap in a caller-supplied
 * character filter. It then calls applyFilter, which reads the cap from XML attributes when they
 * are given and installs both filters on the view.
 */
package welratec.flion.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import welratec.flion.R
import welratec.flion.extra.Constants

class PasswordTextInputEditText : TextInputEditText {
    // Drops every character of the input that is one of Constants.chars
    internal var filter: InputFilter = InputFilter { source, start, end, dest, dstart, dend ->
        for (i in start until end) {
            if (String(Constants.chars).contains(
                    source[i].toString()
                )
            ) return@InputFilter source.subSequence(start, end).filterNot { String(Constants.chars).contains(it) }
        }
        // Returning null tells the text view to accept the input unchanged, so spans without
        // listed characters cost no copy.
        null
    }
    /**
     * Cap used when no attributes are passed, as in the context-only constructors.
     */
    private var iMax = 100

    constructor(context: Context) : super(context) {
        applyFilter(context, null)
    }

    constructor(context: Context, filter: InputFilter) : super(context) {
        // Must be assigned before applyFilter, which installs whatever filter is current at that
        // moment.
        this.filter = filter
        applyFilter(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyFilter(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyFilter(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, filter: InputFilter) : super(
        context,
        attrs,
        defStyle
    ) {
        this.filter = filter
        applyFilter(context, attrs)
    }


    constructor(context: Context, attrs: AttributeSet, filter: InputFilter) : super(
        context,
        attrs
    ) {
        this.filter = filter
        applyFilter(context, attrs)
    }

    private fun applyFilter(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val obtainStyledAttributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.MyEditText,
                0, 0
            )
            try {
                // When attributes exist but charactersMax is absent, the cap becomes 1000 rather
                // than the field default of 100.
                iMax = obtainStyledAttributes.getInt(
                    R.styleable.MyEditText_app_charactersMax,
                    1000
                )
            } finally {
                obtainStyledAttributes.recycle()
            }
        }
        // Replaces any filters set earlier, so a maxLength from XML is dropped. Characters are
        // filtered before the length check, so removed characters do not count toward the cap.
        filters = arrayOf<InputFilter>(filter, InputFilter.LengthFilter(iMax))
    }

}
