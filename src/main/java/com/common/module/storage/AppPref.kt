/*
 * Wraps one private SharedPreferences file named after the package, reached through a single
 * instance that initialize sets. Each setValue call writes one Boolean or String with apply.
 */
package com.common.module.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file; initialize runs once from BaseApplication.onCreate, before
 * any screen reads instance.
 */
class AppPref private constructor(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun setValue(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun setValue(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    companion object {
        /**
         * Being lateinit, reading instance before initialize throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AppPref
            private set

        fun initialize(context: Context) {
            // The application context is kept so the shared instance never holds on to an
            // Activity.
            instance = AppPref(context.applicationContext)
        }
    }
}
