/*
 * Spinner that opens a searchable dialog instead of its dropdown. Each touch copies the
 * AddDeviceSpinnerAdapter's list into the dialog, and finger lift shows it. The dialog reports the
 * chosen position through onItemSelected, which selects it and closes the dialog. The view needs
 * that adapter type and a FragmentActivity context.
 */
package welratec.flion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity
import welratec.flion.adapter.AddDeviceSpinnerAdapter

class SearchableSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatSpinner(
    context, attrs, defStyleAttr
), View.OnTouchListener, SearchableSpinnerDialog.OnItemSelectedListener {

    val dialog: SearchableSpinnerDialog = SearchableSpinnerDialog()

    init {
        setOnTouchListener(this)
        dialog.setSelectionCallback(this)
    }

    /**
     * Always returns true, so touches never reach the standard dropdown.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val spinnerAdapter = (adapter as AddDeviceSpinnerAdapter)
        val arrayList = spinnerAdapter.getArrayList()
        dialog.addData(arrayList)
        // Prevents showing the dialog twice while it is already attached.
        if (dialog.isAdded) {
            return true
        }
        if (event != null && event.action == MotionEvent.ACTION_UP)
            dialog.show((context as FragmentActivity).supportFragmentManager, "Spinner Dialog")
        return true
    }

    override fun onItemSelected(position: Int) {
        setSelection(position)
        dialog.dismiss()
    }

}
