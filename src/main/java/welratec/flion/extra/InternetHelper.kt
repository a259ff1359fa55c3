package welratec.flion.extra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import welratec.flion.R

object InternetHelper {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Tells the user there is no connection and offers the system settings.
     */
    @JvmStatic
    fun openInternetDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.network_connection))
            .setMessage(activity.getString(R.string.internet_connection_not_available))
            .setPositiveButton(activity.getString(R.string.settings)) { _, _ ->
                activity.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
            .setNegativeButton(activity.getString(R.string.cancel), null)
            .show()
    }
}
