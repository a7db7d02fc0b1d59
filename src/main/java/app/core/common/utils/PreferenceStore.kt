/*
 * Typed preference reads and writes through SpUtils; get returns its default when the key is
 * absent and otherwise picks the getter by the default's type.
 */
package app.core.common.utils

import com.nn.common.utils.SpUtils

/** Typed access to the app's preferences file (the one SpUtils writes). */
object PreferenceStore {
    val instance: PreferenceStore get() = this

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T {
        val prefs = SpUtils.prefs()
        if (!prefs.contains(key)) return def
        // e.g. def 0 reads an Int, 0L a Long; null or String defaults read a String.
        return when (def) {
            is Boolean -> prefs.getBoolean(key, def)
            is Int -> prefs.getInt(key, def)
            is Long -> prefs.getLong(key, def)
            is Float -> prefs.getFloat(key, def)
            else -> prefs.getString(key, def as String?)
        } as T
    }

    fun putString(key: String, value: String) = SpUtils.put(key, value)

    fun getBoolean(key: String, def: Boolean): Boolean = SpUtils.getBoolean(key, def)
}
