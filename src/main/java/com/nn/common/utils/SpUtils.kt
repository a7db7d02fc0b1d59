/*
 * Stores values by their runtime type in one shared preferences file and writes them
 * asynchronously through apply.
 */
package com.nn.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.nn.common.base.BaseApplication

/** The app's one preferences file; PreferenceUtils and PreferenceStore read and write it too. */
object SpUtils {
    const val FILE_NAME = "nn_prefs"

    /**
     * Fetched on each call; the platform caches the SharedPreferences instance per file name.
     */
    fun prefs(): SharedPreferences =
        BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = prefs().edit()
        // null removes the key, and any type other than Boolean, Int, Long or Float is saved as
        // its toString text; a Double 1.5, for example, can be read back only through getString,
        // as "1.5".
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun getString(key: String, def: String?): String? = prefs().getString(key, def)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs().getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = put(key, value)
}
