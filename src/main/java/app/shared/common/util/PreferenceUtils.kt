/*
 * Two getString forms: the non-null one falls back to def, and the nullable one may return null.
 */
package app.shared.common.util

import com.nn.common.utils.SpUtils

/** Reads the app's preferences file (the one SpUtils writes). */
object PreferenceUtils {
    fun getString(key: String, def: String): String = SpUtils.prefs().getString(key, def) ?: def

    /**
     * Both overloads take two String parameters on the JVM, so this one is renamed to avoid a
     * signature clash; Java calls it getStringOrNull.
     */
    @JvmName("getStringOrNull")
    fun getString(key: String, def: String?): String? = SpUtils.prefs().getString(key, def)
}
