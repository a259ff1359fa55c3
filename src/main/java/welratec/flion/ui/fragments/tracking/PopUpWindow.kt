package welratec.flion.ui.fragments.tracking

import android.content.Context
import android.view.View
import android.view.WindowManager
import welratec.flion.models.TooltipItem

/**
 * The floating follow window's state: which vehicle it follows ("0" for none) and that vehicle's
 * latest tooltip data.
 */
class PopUpWindow(private val context: Context) {
    var vehicleId: String? = "0"
    var vehicleNumber: String? = null
    var alTooltipData: ArrayList<TooltipItem>? = null
    var tooltipItem: TooltipItem? = null
    private var clickIntegration: ClickIntegration? = null
    private var view: View? = null

    fun setClickIntegration(clickIntegration: ClickIntegration?) {
        this.clickIntegration = clickIntegration
    }

    /** Starts following the vehicle of tooltipItem with its points so far. */
    fun setFollowData(tooltipItem: TooltipItem?, alTooltipData: ArrayList<TooltipItem>) {
        this.tooltipItem = tooltipItem
        this.alTooltipData = alTooltipData
        vehicleId = tooltipItem?.vehicleId?.toString() ?: "0"
        vehicleNumber = tooltipItem?.vehicleNumber
    }

    /** Stops following; the window then follows nothing. */
    fun followStop() {
        vehicleId = "0"
        vehicleNumber = null
    }

    /** Applies the stored map type to the window's map; the window has no map yet. */
    fun setCheckMapType() {
    }

    /** Stops following and removes the window's view if one is shown. */
    fun terminate() {
        followStop()
        view?.let { (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it) }
        view = null
    }

    interface ClickIntegration {
        fun onCloseClick(tooltipItem: TooltipItem?)
    }
}
