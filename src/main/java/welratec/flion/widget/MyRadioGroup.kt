/*
 * Gives single-choice behavior to Checkable views placed inside a LinearLayoutCompat at any
 * nesting depth. Each view added to the group goes through parseChild, which registers Checkable
 * views in mCheckables and searches nested ViewGroups through parseChildren. A click on a
 * registered view checks it, unchecks every other one, records its id in checkedRadioButtonId and
 * informs the listener.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat

class MyRadioGroup : LinearLayoutCompat {
    private var mContext: Context? = null


    constructor(context: Context) : super(context) {
        mContext = context

    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0) {
        mContext = context
    }


    /**
     * The other ViewGroup addView overloads, including the one used by inflation, reach this one,
     * so children declared in XML are registered here.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        parseChild(child)


    }

    var mCheckables = ArrayList<View>()
    fun parseChild(child: View) {
        if (child is Checkable) {

            mCheckables.add(child)
            // Replaces any click listener the child already had. It fires on every click, even
            // when the clicked view was already checked.
            child.setOnClickListener { view ->

                var i = 0
                val size = mCheckables.size
                while (i < size) {

                    val checkable = mCheckables[i] as Checkable

                    // Identity comparison with the clicked view; mCheckables holds the same view
                    // objects.
                    if (checkable == view) {

                        checkable.isChecked = true

                        checkedRadioButtonId = mCheckables[i].id
                        listener?.onCheckedChanged(checkedRadioButtonId)

                    } else {
                        checkable.isChecked = false
                    }
                    i++
                }
            }


        } else if (child is ViewGroup) {
            // A nested group is scanned once, when it is added, so views added to it later are not
            // registered.
            parseChildren(child)
        }
    }

    /**
     * 0 until the first click; it is changed only by clicks, not by unCheckAll.
     */
    var checkedRadioButtonId: Int = 0
        private set

    /**
     * Unchecks every registered view without changing checkedRadioButtonId or notifying the
     * listener.
     */
    fun unCheckAll() {
        var i = 0
        val size = mCheckables.size
        while (i < size) {

            val checkable = mCheckables[i] as Checkable

            checkable.isChecked = false

            i++
        }
    }

    fun parseChildren(child: ViewGroup) {
        val childCount = child.childCount
        for (i in 0 until childCount) {
            val childAt = child.getChildAt(i)
            parseChild(childAt)
        }
    }

    private var listener: OnCheckedChangeListener? = null

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkedId: Int)
    }


}
