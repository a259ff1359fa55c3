package welratec.flion.models

import android.graphics.drawable.Drawable

/**
 * One row of the sensor tab.
 */
data class SensorData(val label: String, val icon: Drawable?, val value: String)
