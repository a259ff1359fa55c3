package welratec.flion.interfaces

import android.view.View

interface BottomSheetClickIntegration {
    fun onClickBottomSheetView(view: View)
}
