/*
 * Builds the bold monospace typeface once, on first use, and returns that same instance on every
 * later call.
 */
package app.modules.common.util

import android.graphics.Typeface

/** The typeface of the time digits: the system's bold monospace face. */
object TypefaceUtils {
    private val boldMonospace: Typeface by lazy { Typeface.create(Typeface.MONOSPACE, Typeface.BOLD) }

    fun getTypeface(): Typeface = boldMonospace
}
