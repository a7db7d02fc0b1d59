/*
 * Lets the host-device list be reordered by vertical drag after a long press, with swipe off. Drag
 * only works while dragEnabled is true. Moves and drag start and end are passed to the listener.
 * moveItem applies a move to the list and adapter and animates it.
 */
package com.nn.box.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.nn.common.db.table.DeviceGameBean

/**
 * Drag-to-reorder of the host-device list (up and down, no swipe). Dragging starts on a long press
 * only while [setDragEnabled] is on; the moves and the drag's start and end go to [listener].
 */
class HostDeviceDragCallback(private val listener: DragStateListener) : ItemTouchHelper.Callback() {
    /**
     * Starts false, so long-press dragging stays off until setDragEnabled(true).
     */
    private var dragEnabled = false

    interface DragStateListener {
        fun onMove(fromPosition: Int, toPosition: Int)
        fun onDragStart(viewHolder: RecyclerView.ViewHolder, actionState: Int)
        fun onDragEnd(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
    }

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    /** Moves the device at [from] to [to] in [list], hands the new order to [adapter] and animates the move. */
    fun moveItem(adapter: HostDeviceManagerAdapter, list: MutableList<DeviceGameBean>, from: Int, to: Int) {
        // Out-of-range or equal positions do nothing, which also covers NO_POSITION (-1).
        if (from !in list.indices || to !in list.indices || from == to) return
        // For example, from 0 to 2 in [a, b, c]: removing a gives [b, c], and inserting at 2 gives
        // [b, c, a].
        list.add(to, list.removeAt(from))
        // setOrder only stores the order, so notifyItemMoved after it animates the row instead of
        // redrawing everything.
        adapter.setOrder(list)
        adapter.notifyItemMoved(from, to)
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)

    override fun onMove(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions are those at the moment of the move; the listener decides what to do with
        // them.
        listener.onMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move was accepted, so it keeps tracking the
        // drag.
        return true
    }

    /** Swiping is off, so no row is ever swiped away. */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // The idle state after a drag comes with a null holder and is not reported here; the end
        // of the drag goes through clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            listener.onDragStart(viewHolder, actionState)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // The super call restores the row's view first, then the listener hears the drag has
        // ended.
        listener.onDragEnd(recyclerView, viewHolder)
    }
}
