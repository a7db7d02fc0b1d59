/*
 * Callback for a tapped message row; it receives the item and the tapped view, which may be null.
 */
package lib.core.message.listener

import android.os.Parcelable
import android.view.View

/** Told when a row of a message list is tapped. */
interface MessageClickListener {
    fun onMessageClick(bean: Parcelable, view: View?)
}
