package welratec.flion.extra

import android.content.Context

object InternetCheck {
    fun isNetworkAvailable(context: Context): Boolean = InternetHelper.isNetworkAvailable(context)
}
