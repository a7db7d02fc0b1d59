/*
 * Enabling focus in touch mode first lets requestFocus take effect on touch devices.
 */
package app.modules.common.util.ext

import android.view.View

/** Moves input focus to this view. */
fun View.focus() {
    isFocusableInTouchMode = true
    requestFocus()
}
