package welratec.flion.extra

import android.content.Context
import java.util.Locale

class LocalHelper {
    /**
     * Makes language (null means "en") the default locale and the locale of context's resources.
     */
    fun setLocal(context: Context?, language: String?) {
        val locale = Locale(language ?: "en")
        Locale.setDefault(locale)
        context?.resources?.let {
            val configuration = it.configuration
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            it.updateConfiguration(configuration, it.displayMetrics)
        }
    }
}
