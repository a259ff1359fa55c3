/*
 * Builds a new Retrofit on every call, with Gson conversion, RxJava2 adapters and Retrofit's
 * default client.
 */
package welratec.flion.remote

import android.content.Context
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import welratec.flion.extra.SessionHelper

/**
 * An uncached Retrofit on SessionHelper's base URL, without cookies or id headers.
 */
object MyDebugRetrofit {
    fun getInstance(context: Context): Retrofit {
        // Retrofit rejects a base URL without a trailing slash, so one is added: a base ending in
        // /api becomes /api/.
        val baseUrl = SessionHelper.getInstance(context).baseUrl.let { if (it.endsWith("/")) it else "$it/" }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
