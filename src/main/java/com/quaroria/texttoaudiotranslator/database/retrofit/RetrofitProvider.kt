package com.quaroria.texttoaudiotranslator.database.retrofit

import androidx.core.content.ContextCompat
import com.quaroria.texttoaudiotranslator.R
import com.quaroria.texttoaudiotranslator.application.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the server's services; the base URL is the setting R.string.server_base_url, and
 * callbacks run on the main thread.
 */
object RetrofitProvider {

    /**
     * Each call builds a new Retrofit. Retrofit rejects a base URL that does not end in "/", so
     * the setting must end with one.
     */
    fun <T> createAdService(service: Class<T>): T? {
        val context = BaseApplication.instance
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.server_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
            .create(service)
    }
}
