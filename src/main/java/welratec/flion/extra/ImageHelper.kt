package welratec.flion.extra

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import com.bumptech.glide.Glide
import welratec.flion.widget.basemap.inter.MarkerItem

/**
 * Picks the images for vehicles, ports and points of interest. Vehicle icons follow the status
 * only; every icon is a platform bitmap drawable, so it can be decoded for map markers.
 */
class ImageHelper(private val context: Context) {

    fun getMapVehicleImage(type: String?, status: String?): Int {
        return when (status?.uppercase()) {
            "RUNNING" -> android.R.drawable.presence_online
            "STOP" -> android.R.drawable.presence_busy
            "IDLE" -> android.R.drawable.presence_away
            "NODATA" -> android.R.drawable.presence_invisible
            else -> android.R.drawable.presence_offline
        }
    }

    fun getReportImage(type: String?, status: String?): Int = getMapVehicleImage(type, status)

    fun getMapPoiImage(poiImageId: String?): Int = android.R.drawable.ic_menu_myplaces

    fun getMarkerIconWithLabel(type: String?, status: String?, number: String?, angle: Float): Bitmap {
        return iconWithLabel(getMapVehicleImage(type, status), number ?: "", angle)
    }

    fun getFindNearByMarkerWithLabel(text: String, item: MarkerItem): Bitmap {
        val icon = if (item.type == Constants.TYPE_VEHICLE) getMapVehicleImage(item.vehicleType, item.vehicleStatus)
        else getMapPoiImage(item.poiImageId)
        return iconWithLabel(icon, text, 0f)
    }

    /**
     * Loads the vehicle picture; an empty or failing url shows the status icon instead.
     */
    fun loadVehicleStatusImageFromUrl(context: Context, imageView: ImageView, url: String, type: String?, status: String) {
        Glide.with(context).load(url).error(getMapVehicleImage(type, status)).into(imageView)
    }

    /**
     * Draws the icon turned by angle with the label underneath.
     */
    private fun iconWithLabel(iconId: Int, label: String, angle: Float): Bitmap {
        val icon = BitmapFactory.decodeResource(context.resources, iconId)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textSize = 28f
        }
        val width = maxOf(icon.width, paint.measureText(label).toInt())
        val bitmap = Bitmap.createBitmap(width, icon.height + 34, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.rotate(angle, width / 2f, icon.height / 2f)
        canvas.drawBitmap(icon, (width - icon.width) / 2f, 0f, null)
        canvas.restore()
        canvas.drawText(label, (width - paint.measureText(label)) / 2f, icon.height + 28f, paint)
        return bitmap
    }

    companion object {
        /**
         * Port icon by value: "na" (not reported) invisible, on/1/true online, anything else offline.
         */
        @JvmStatic
        fun getTooltipPortImage(name: String, value: String?): Int {
            return when {
                value == null || value.equals("na", true) -> android.R.drawable.presence_invisible
                value.equals("on", true) || value == "1" || value.equals("true", true) -> android.R.drawable.presence_online
                else -> android.R.drawable.presence_offline
            }
        }
    }
}
