/*
 * Keeps a context so a screen can start sign-in later with one call.
 */
package app.modules.common.util

import android.content.Context
import com.nn.common.utils.PackageUtils

/** Opens sign-in from a screen. */
class LoginHelper(private val context: Context) {
    fun toLogin() {
        PackageUtils.gotoLogin(context)
    }
}
