/*
 * Stores account flags in the preferences file that SpUtils writes.
 */
package app.shared.common.config

import com.nn.common.utils.SpUtils

object AccountConfig {
    /** Remembers that the account passed the real-name check. */
    fun setIndulgeAuthed(authed: Boolean) = SpUtils.putBoolean("indulge_authed", authed)
}
