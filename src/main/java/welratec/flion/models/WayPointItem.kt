/*
 * Mirrors a directions reply as Gson fills it: routes hold legs with distance and duration text
 * plus the overview polyline's points text.
 */
package welratec.flion.models

import com.google.gson.annotations.SerializedName

/**
 * Directions reply: the first route's first leg gives distance and duration text.
 */
class WayPointItem {
    /**
     * Null when the reply has no routes key, for example when only error_message comes back, so
     * callers must check it before reading the first route.
     */
    val routes: List<Routes>? = null
    @SerializedName("error_message")
    val errorMessage: String? = null

    class Routes {
        val legs: List<Legs> = ArrayList()
        @SerializedName("overview_polyline")
        val overviewPolyline: OverviewPolyline = OverviewPolyline()

        class Legs {
            val distance: TextValue = TextValue()
            val duration: TextValue = TextValue()
        }
    }

    class OverviewPolyline {
        val points: String = ""
    }

    class TextValue {
        val text: String = ""
    }
}
