package welratec.flion.remote

import android.content.Context
import androidx.core.content.ContextCompat
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import welratec.flion.extra.SessionHelper

class MyRetrofit {
    companion object {
        /** The cached instance; set it to null to rebuild with the current base URL and ids. */
        var retrofit: Retrofit? = null
        var BASE_URL: String = ""

        /** Cookies survive rebuilds, so the server session opened at login is kept. */
        private val cookieManager = CookieManager()

        fun resetAfterLogin() {
            retrofit = null
        }

        /**
         * The cached Retrofit, built on first use from SessionHelper's base URL. Each request of a
         * new instance carries userId and projectId as the UserId and ProjectId headers.
         */
        fun getInstance(context: Context, userId: String, projectId: String): Retrofit {
            retrofit?.let { return it }
            BASE_URL = SessionHelper.getInstance(context).baseUrl.let { if (it.endsWith("/")) it else "$it/" }
            val client = OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .cookieJar(JavaNetCookieJar(cookieManager))
                .addInterceptor { chain ->
                    chain.proceed(
                        chain.request().newBuilder()
                            .header("UserId", userId)
                            .header("ProjectId", projectId)
                            .build()
                    )
                }
                .build()
            val instance = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                // Call callbacks on the main thread, as Retrofit does on Android (the JVM default is OkHttp's thread)
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            retrofit = instance
            return instance
        }
    }
}
