/*
 * Compound view showing a label cell and a value cell with an optional small label beside the
 * value. Construction reads colours, texts and a visibility flag from XML attributes, inflates the
 * layout binding with no parent, applies the stored values through the public setters and attaches
 * the layout as its only child. The colour fields read at construction are reused by the text
 * setters, so later calls recolour text with those same colours. Background setters also update
 * their fields.
 */
package welratec.flion.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import welratec.flion.R
import welratec.flion.databinding.LayReportTextviewBinding

class ReportTextView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet) {
    /**
     * These fields are declared above the init block, so their defaults are set first and then
     * overwritten by initializeAttributes; declared below it, they would reset the values read
     * from XML.
     */
    private var labelTextColor: Int = 0
    private var labelBackground: Int = 0
    private var valueBackground: Int = 0
    private var valueTextColor: Int = 0
    private var valueTextLabelColor: Int = 0
    private var labelText: String? = ""
    private var valueText: String? = ""
    private var valueTextLabel: String? = ""
    private var isShowValueLabel = true
    private var mRootView: LayReportTextviewBinding

    init {
        initializeAttributes(attributeSet)
        // Inflated without a parent and attached later by addView in createView.
        mRootView = LayReportTextviewBinding.inflate(LayoutInflater.from(context))
        createView(context)
    }

    private fun initializeAttributes(attributeSet: AttributeSet?) {
        // With a null attribute set, every lookup falls back to its default, and the texts become
        // null.
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ReportTextView)
        try {
            labelText = attributes.getString(R.styleable.ReportTextView_report_tv_label_text)
            labelTextColor = attributes.getColor(
                R.styleable.ReportTextView_report_tv_label_text_color,
                ContextCompat.getColor(context, R.color.black)
            )
            labelBackground = attributes.getColor(
                R.styleable.ReportTextView_report_tv_label_background,
                ContextCompat.getColor(context, R.color.white)
            )
            valueText = attributes.getString(R.styleable.ReportTextView_report_tv_value_text)
            valueTextColor = attributes.getColor(
                R.styleable.ReportTextView_report_tv_value_text_color,
                ContextCompat.getColor(context, R.color.black)
            )
            valueTextLabel =
                attributes.getString(R.styleable.ReportTextView_report_tv_value_label_text)
            valueTextLabelColor = attributes.getColor(
                R.styleable.ReportTextView_report_tv_value_label_text_color,
                ContextCompat.getColor(context, R.color.black)
            )
            // The default is black, and it becomes the value cell's border colour, not a fill.
            valueBackground = attributes.getColor(
                R.styleable.ReportTextView_report_tv_value_background,
                ContextCompat.getColor(context, R.color.black)
            )
            isShowValueLabel =
                attributes.getBoolean(R.styleable.ReportTextView_report_show_value_label, true)
        } catch (ex: Exception) {
            // An exception here leaves the fields read so far and keeps the defaults for the rest;
            // the view is still built.
            ex.printStackTrace()
        } finally {
            attributes.recycle()
        }
    }

    private fun createView(context: Context) {
        // Null texts skip their setters, so those text views keep the layout's own text and
        // colour, because colours are applied only together with text.
        labelText?.let { setLabelText(it) }
        valueText?.let { setValueText(it) }
        valueTextLabel?.let { setValueLabel(it) }
        showHideLabelValue(isShowValueLabel)
        setLabelBackground(labelBackground)
        setValueBackground(valueBackground)
        addView(mRootView.root)
    }

    fun setValueText(valueText: String) {
        mRootView.tvValue.text = valueText
        // Every call reapplies the colour read from XML, discarding any colour set on tvValue
        // directly.
        mRootView.tvValue.setTextColor(valueTextColor)
    }

    fun setLabelText(labelText: String) {
        mRootView.tvLabel.text = labelText
        mRootView.tvLabel.setTextColor(labelTextColor)
    }

    fun setValueLabel(labelValueText: String) {
        mRootView.tvValueLabel.text = labelValueText
        mRootView.tvValueLabel.setTextColor(valueTextLabelColor)
    }

    fun showHideLabelValue(showLabelValue: Boolean) {
        mRootView.tvValueLabel.visibility = if (showLabelValue) View.VISIBLE else View.GONE
    }

    fun setLabelBackground(labelBackground: Int) {
        this.labelBackground = labelBackground
        // Tints the existing background instead of replacing it, so the drawable's shape is kept.
        mRootView.layLabel.backgroundTintList = ColorStateList.valueOf(labelBackground)
    }

    fun setValueBackground(valueBackground: Int) {
        this.valueBackground = valueBackground
        // mutate keeps the stroke change from reaching other views sharing the same drawable. The
        // cast throws if the layout's background is not a GradientDrawable.
        val drawable = mRootView.layValue.background.mutate() as GradientDrawable
        // Width is in pixels, so the border gets thinner on denser screens.
        drawable.setStroke(2, valueBackground)
    }
}
