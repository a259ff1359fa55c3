package welratec.flion.widget.basemap.osmmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Overlay

/**
 * Overlay that owns vehicle markers and draws those closer than the radius (in pixels) as one
 * marker carrying the group size. A radius of 0 draws every marker on its own.
 */
class OsmClusterRender(context: Context) : Overlay(context) {
    val items: ArrayList<Marker> = ArrayList()
    private var radius = 100
    private var clusters: List<ArrayList<Marker>> = ArrayList()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 36f
        textAlign = Paint.Align.CENTER
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun add(marker: Marker) {
        items.add(marker)
    }

    /**
     * Groups the markers by their screen distance at the map's current zoom; each group starts at
     * its first marker.
     */
    fun clusterer(mapView: MapView): List<ArrayList<Marker>> {
        val groups = ArrayList<Pair<Point, ArrayList<Marker>>>()
        for (marker in items) {
            val point = mapView.projection.toPixels(marker.position, null)
            groups.firstOrNull {
                Math.hypot((it.first.x - point.x).toDouble(), (it.first.y - point.y).toDouble()) < radius
            }?.second?.add(marker) ?: groups.add(Pair(point, arrayListOf(marker)))
        }
        clusters = groups.map { it.second }
        return clusters
    }

    override fun draw(canvas: Canvas, mapView: MapView, shadow: Boolean) {
        if (shadow) return
        clusterer(mapView)
        for (group in clusters) {
            group[0].draw(canvas, mapView.projection)
            if (group.size > 1) {
                val point = mapView.projection.toPixels(group[0].position, null)
                canvas.drawText(group.size.toString(), point.x.toFloat(), point.y.toFloat(), textPaint)
            }
        }
    }

    override fun onSingleTapConfirmed(event: android.view.MotionEvent, mapView: MapView): Boolean {
        return clusters.any { it[0].onSingleTapConfirmed(event, mapView) }
    }
}
