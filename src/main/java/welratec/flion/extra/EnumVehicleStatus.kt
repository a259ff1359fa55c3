/*
 * Defines the six vehicle statuses. Each one supplies a numeric id, a localized label, a color
 * resource and a name string through abstract methods that every constant overrides. statusName
 * exposes getStatusName() as a property. Its getter gets the JVM name statusName because the
 * default name getStatusName would clash with the abstract method's signature.
 */
package welratec.flion.extra

import android.content.Context
import welratec.flion.R

enum class EnumVehicleStatus {
    ALL {
        // Ids do not follow declaration order: ALL is 0, NODATA 1, INACTIVE 2, STOP 3, IDLE 4 and
        // RUNNING 5. So ordinal cannot stand in for the id, since RUNNING has ordinal 1.
        override fun getStatusId(): Int {
            return 0
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.all)
        }

        override fun getColor(): Int {
            // ALL shares the noData color with NODATA.
            return R.color.noData
        }

        override fun getStatusName(): String {
            return "ALL"
        }
    },
    RUNNING {
        override fun getStatusId(): Int {
            return 5
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.running)
        }

        override fun getColor(): Int {
            return R.color.running
        }

        override fun getStatusName(): String {
            // Each name equals the constant's own name. Apart from ALL, each matches a key
            // accepted by getColorStatusWise and getStringStatusWise.
            return "RUNNING"
        }
    },

    IDLE {
        override fun getStatusId(): Int {
            return 4
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.idle)
        }

        override fun getColor(): Int {
            return R.color.idle
        }

        override fun getStatusName(): String {
            return "IDLE"
        }
    },
    STOP {
        override fun getStatusId(): Int {
            return 3
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.stop)
        }

        override fun getColor(): Int {
            return R.color.stop
        }

        override fun getStatusName(): String {
            return "STOP"
        }
    },
    INACTIVE {
        override fun getStatusId(): Int {
            return 2
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.inactive)
        }

        override fun getColor(): Int {
            return R.color.inActive
        }

        override fun getStatusName(): String {
            return "INACTIVE"
        }
    },
    NODATA {
        override fun getStatusId(): Int {
            return 1
        }

        override fun getStatusLabel(context: Context): String {
            return context.getString(R.string.no_data)
        }

        override fun getColor(): Int {
            return R.color.noData
        }

        override fun getStatusName(): String {
            return "NODATA"
        }
    };

    abstract fun getStatusId(): Int
    abstract fun getStatusLabel(context: Context): String
    abstract fun getColor(): Int
    abstract fun getStatusName(): String
    /**
     * Reads through to getStatusName, so each access dispatches to the constant's override.
     */
    @get:JvmName("statusName") val statusName: String get() = getStatusName()
}
