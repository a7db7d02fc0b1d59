package app.core.common.utils

import android.content.Context
import android.util.TypedValue

/** Unit conversion for views. */
object DensityUtils {
    /** [dp] in pixels on this screen, e.g. 4dp is 8f px at density 2. */
    fun dp2px(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
