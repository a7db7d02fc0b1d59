/*
 * Forwards every click, with its possibly null view, to the subclass's onViewClick.
 */
package app.core.common.utils

import android.view.View

/** A click listener whose subclasses implement [onViewClick]. */
abstract class ViewClickListener : View.OnClickListener {
    abstract fun onViewClick(view: View?)

    override fun onClick(v: View?) {
        onViewClick(v)
    }
}
