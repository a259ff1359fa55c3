package welratec.flion.widget.mapscaleview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.cos
import kotlin.math.pow

/**
 * Shows the ground distance covered by 100 dp of the map at the given zoom and latitude.
 */
class MapScaleView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun update(zoom: Float, latitude: Double) {
        val metersPerPixel = 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom.toDouble())
        val meters = metersPerPixel * 100 * resources.displayMetrics.density
        text = if (meters >= 1000) String.format("%.1f km", meters / 1000) else String.format("%d m", meters.toInt())
    }
}
