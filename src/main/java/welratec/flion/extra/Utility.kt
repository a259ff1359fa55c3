package welratec.flion.extra

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import welratec.flion.BuildConfig
import welratec.flion.R
import welratec.flion.models.TooltipItem

class Utility(private val context: Context) {

    /**
     * Applies the stored map type: 1 normal, 2 satellite, 3 terrain, 4 hybrid.
     */
    fun setCheckMapType(googleMap: GoogleMap?) {
        when (SessionHelper.getInstance(context).mapTypePosition) {
            1 -> googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            2 -> googleMap?.mapType = GoogleMap.MAP_TYPE_SATELLITE
            3 -> googleMap?.mapType = GoogleMap.MAP_TYPE_TERRAIN
            4 -> googleMap?.mapType = GoogleMap.MAP_TYPE_HYBRID
        }
    }

    fun isGoogleMapsInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getApplicationInfo("com.google.android.apps.maps", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * The points from start (exclusive) to end (inclusive) in STEPS equal parts, so the list is
     * never empty.
     */
    fun duplicateLatLngs(start: LatLng, end: LatLng): ArrayList<LatLng> {
        val alLatLng = ArrayList<LatLng>()
        for (i in 1..STEPS) {
            alLatLng.add(SphericalUtil.interpolate(start, end, i.toDouble() / STEPS))
        }
        return alLatLng
    }

    /**
     * The string resource google_maps_key when the build has one, else "".
     */
    fun getPlaceApiKey(): String {
        val id = context.resources.getIdentifier("google_maps_key", "string", context.packageName)
        return if (id != 0) context.getString(id) else ""
    }

    companion object {
        private const val STEPS = 50

        @JvmStatic
        fun hideKeyboard(context: Context?, view: View) {
            val imm = (context ?: view.context).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun isLanguageAvailableInMobile(language: String?): Boolean {
            return Locale.getAvailableLocales().any { it.language == language }
        }

        @JvmStatic
        fun showInAppReviewDialog(activity: Activity) {
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    manager.launchReviewFlow(activity, task.result)
                }
            }
        }

        @JvmStatic
        fun isTraking24comApp(): Boolean {
            return BuildConfig.IS_TRAKING24
        }

        @JvmStatic
        fun makeToast(context: Context, message: String?) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun makeLongToast(context: Context, message: String?) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun makeSnake(view: View, message: String) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun getUserDateFormat(context: Context, pattern: String): SimpleDateFormat {
            return SimpleDateFormat(pattern, Locale.ENGLISH)
        }

        /**
         * True when the field has text; otherwise shows the message on view, focuses the field
         * and returns false.
         */
        @JvmStatic
        fun isEditTextEmpty(editText: EditText, message: String, view: View): Boolean {
            if (editText.text.toString().trim().isEmpty()) {
                makeSnake(view, message)
                editText.requestFocus()
                return false
            }
            return true
        }

        /** 10 to 15 digits, with an optional leading "+". */
        @JvmStatic
        fun isValidNumber(number: String): Boolean {
            return number.matches(Regex("^\\+?[0-9]{10,15}$"))
        }

        @JvmStatic
        fun isValidEmail(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /** "HH:mm" to minutes, e.g. "01:30" is 90. */
        @JvmStatic
        fun convertHHmmToMinute(time: String): Int {
            val parts = time.trim().split(":")
            return parts[0].toInt() * 60 + parts[1].toInt()
        }

        @JvmStatic
        fun getMarkerHeightWidth(context: Context, size: Int): Int {
            return dpToPx(context, size.toFloat())
        }

        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }

        /** The value of the named tooltip port; "na" for an unknown name. */
        @JvmStatic
        fun getPortValueFromName(name: String, item: TooltipItem): String {
            return when (name) {
                "ac" -> item.getAcPort()
                "ignition" -> item.getIgnitionPort()
                "power" -> item.getPowerPort()
                "gps" -> item.getGpsPort()
                "door" -> item.getDoorPort()
                else -> "na"
            }
        }

        @JvmStatic
        fun getOnOffFromLanguage(context: Context, value: String?): String {
            return when {
                value.equals("on", true) -> context.getString(R.string.on)
                value.equals("off", true) -> context.getString(R.string.off)
                else -> value ?: ""
            }
        }

        /** Types drawn upright, whose marker is never turned by the heading. */
        @JvmStatic
        fun isNeedAngleReset(vehicleType: String?): Boolean {
            return vehicleType != null && vehicleType.lowercase() in setOf("person", "mobile", "pet", "asset")
        }

        /** Bearing from one point to another in degrees, -180 to 180; 0 without a start. */
        @JvmStatic
        fun getAngleFromTwoCordinate(from: LatLng?, to: LatLng): Float {
            return if (from == null) 0f else SphericalUtil.computeHeading(from, to).toFloat()
        }

        /** Great-circle (haversine) distance in metres. */
        @JvmStatic
        fun getDistance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
            val dLat = Math.toRadians(lat2 - lat1)
            val dLon = Math.toRadians(lon2 - lon1)
            val a = sin(dLat / 2).pow(2) +
                    cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
            return 2 * 6371000.0 * asin(sqrt(a))
        }

        @JvmStatic
        fun hasPermission(context: Context, permissions: Array<String>): Boolean {
            return permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
        }

        /** A text marker with the geofence label; type is 3 for circles and lines, 4 for polygons. */
        @JvmStatic
        fun addGeoFenceMarkerInMap(
            position: LatLng, context: Context, googleMap: GoogleMap, label: String, type: Int
        ): Marker? {
            val icon = IconGenerator(context).makeIcon(label)
            return googleMap.addMarker(
                MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromBitmap(icon))
            )
        }

        @JvmStatic
        fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
            return SphericalUtil.computeOffset(from, distance, heading)
        }

        /** The point of the list nearest to the centre of bounds. */
        @JvmStatic
        fun checkNearestPoint(bounds: LatLngBounds, points: ArrayList<LatLng>): LatLng {
            return points.minByOrNull { SphericalUtil.computeDistanceBetween(bounds.center, it) }!!
        }
    }
}
