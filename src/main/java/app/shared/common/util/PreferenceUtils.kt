package app.shared.common.util

import com.nn.common.utils.SpUtils

/** Reads the app's preferences file (the one SpUtils writes). */
object PreferenceUtils {
    /** Non-null whenever [def] is non-null. */
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> getString(key: String, def: T): T = (SpUtils.prefs().getString(key, def) ?: def) as T
}
