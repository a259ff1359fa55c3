/*
 * Declares the map calls a screen makes without knowing which provider draws the map. Each add
 * method returns the created marker or polyline as Any, and the change, visibility and remove
 * methods take that same handle back. How the handle is cast is left to each implementation.
 */
package welratec.flion.base

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng

/**
 * Map operations offered on either map provider. Markers, polylines and shapes are returned as Any
 * because their type depends on the provider.
 */
interface IBaseMap {
    fun initializeMap(isMarkerClick: Boolean)
    /**
     * The angle defaults to 0f only on this overload, so a caller may leave out the rotation here;
     * the title and Bitmap overloads always need it.
     */
    fun addMarker(latLng: LatLng, imageId: Int, anchorX: Float, anchorY: Float, angle: Float = 0f): Any
    fun addMarker(title: String, latLng: LatLng, imageId: Int, anchorX: Float, anchorY: Float, angle: Float): Any
    fun addMarker(latLng: LatLng, image: Bitmap, anchorX: Float, anchorY: Float, angle: Float): Any
    fun changeMarkerPosition(marker: Any, position: LatLng, imageId: Int, angle: Float)
    fun changeMarkerPosition(marker: Any, position: LatLng, bitmap: Bitmap, angle: Float)
    fun isVisibleMarker(marker: Any, isVisible: Boolean)
    /**
     * The handle is nullable here and in removePolyline and isVisiblePolyline, so a caller may
     * pass a marker or polyline it never created.
     */
    fun removeMarker(marker: Any?)
    fun clearMap()
    fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun boundCamera(padding: Int, data: ArrayList<LatLng>, animateCamera: Boolean)
    fun addPolyLine(color: Int, width: Int, data: ArrayList<LatLng>): Any
    fun moveCameraWithZoom(lat: Double, lng: Double)
    fun addPolyLine(prevLatLag: LatLng, nextLatLag: LatLng, color: Int, width: Int): Any
    fun removePolyline(polyline: Any?)
    fun isVisiblePolyline(polyline: Any?, isVisible: Boolean)
    fun moveCameraWithObject(latLng: LatLng)
    fun moveCameraWithZoom(latLng: LatLng)
    fun animateCameraWithZoom(latLng: LatLng, zoom: Double)
    fun animateCameraWithObject(latLng: LatLng)
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
