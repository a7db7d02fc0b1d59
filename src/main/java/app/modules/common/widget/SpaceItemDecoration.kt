/*
 * Gives every item the same offsets. The left offset is always zero and no position is checked, so
 * the last item gets the right gap too.
 */
package app.modules.common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [right] pixels after each item and [top]/[bottom] pixels above and below it. */
class SpaceItemDecoration(private val right: Int, private val top: Int, private val bottom: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, top, right, bottom)
    }
}
