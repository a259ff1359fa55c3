package welratec.flion.ui.fragments.tracking

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import welratec.flion.databinding.LayPopupWindowBinding
import welratec.flion.extra.SessionHelper
import welratec.flion.models.LiveTrackingModel
import welratec.flion.models.TooltipItem
import welratec.flion.remote.MyRetrofit
import welratec.flion.remote.VtsService

/**
 * The floating follow window: which vehicle it follows ("0" for none) and that vehicle's points
 * since following began. While following, it floats over other apps, polls the vehicle's tooltip
 * every 5 s, opens the single vehicle map on a tap and gives following back on close.
 */
class PopUpWindow(private val context: Context) {
    var vehicleId: String? = "0"
    var vehicleNumber: String? = null
    var alTooltipData: ArrayList<TooltipItem>? = null
    var tooltipItem: TooltipItem? = null
    private var clickIntegration: ClickIntegration? = null
    private var binding: LayPopupWindowBinding? = null
    private var disposable: Disposable? = null
    private val windowManager get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun setClickIntegration(clickIntegration: ClickIntegration?) {
        this.clickIntegration = clickIntegration
    }

    /** Starts following the vehicle of tooltipItem with a copy of its points so far. */
    fun setFollowData(tooltipItem: TooltipItem?, alTooltipData: ArrayList<TooltipItem>) {
        followStop()
        this.tooltipItem = tooltipItem
        this.alTooltipData = ArrayList(alTooltipData)
        val item = tooltipItem ?: return
        val id = item.vehicleId.toString()
        vehicleId = id
        vehicleNumber = item.vehicleNumber
        val view = LayPopupWindowBinding.inflate(LayoutInflater.from(context))
        binding = view
        view.root.setOnClickListener { openVehicle() }
        view.ivPopupClose.setOnClickListener {
            clickIntegration?.onCloseClick(this.tooltipItem)
            followStop()
        }
        show(item)
        windowManager.addView(view.root, WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END })
        val helper = SessionHelper.getInstance(context)
        val remote = MyRetrofit.getInstance(context, helper.userId, helper.projectId).create(VtsService::class.java)
        disposable = Observable.interval(TOOLTIP_DATA_INTERVAL, TOOLTIP_DATA_INTERVAL, TimeUnit.MILLISECONDS)
            .flatMap {
                remote.getToolTip("getToolTipData", helper.userId.toInt(), id, "26", "VTS", "PopUpWindow")
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { response ->
                // a new sample is kept for the map that takes following back
                response.data?.firstOrNull()?.takeIf { it.dataReceivedMillis != this.tooltipItem?.dataReceivedMillis }?.let {
                    this.alTooltipData?.add(it)
                    this.tooltipItem = it
                    show(it)
                }
            }
    }

    private fun show(item: TooltipItem) {
        binding?.apply {
            tvPopupVehicle.text = item.vehicleNumber
            tvPopupLocation.text = item.location
            tvPopupSpeed.text = item.speed + " " + item.speedUnit
            tvPopupTime.text = item.dataReceivedTime
        }
    }

    /** Opens the single vehicle map, which takes the points over (TooltipObserver's followStart). */
    private fun openVehicle() {
        val item = tooltipItem ?: return
        context.startActivity(
            Intent(context, SingleVehicleActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("openFromWindow", true)
                .putExtra("openTooltipModel", LiveTrackingModel().apply {
                    vehicleId = item.vehicleId
                    vehicleNumber = item.vehicleNumber
                    vehicleType = item.vehicleType
                    lat = item.lat
                    lon = item.lon
                })
        )
    }

    /** Stops following; the window closes and follows nothing. */
    fun followStop() {
        vehicleId = "0"
        vehicleNumber = null
        disposable?.dispose()
        disposable = null
        binding?.let { windowManager.removeView(it.root) }
        binding = null
    }

    /** The window shows no map, so the stored map type has nothing to apply to. */
    fun setCheckMapType() {
    }

    /** Stops following and removes the window's view if one is shown. */
    fun terminate() {
        followStop()
    }

    interface ClickIntegration {
        fun onCloseClick(tooltipItem: TooltipItem?)
    }

    companion object {
        private const val TOOLTIP_DATA_INTERVAL: Long = 5000
    }
}
