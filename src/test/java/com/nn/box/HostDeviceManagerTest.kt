/*
 * Tests the console manager screen reached from box settings, on three consoles written straight
 * into the device table before each test. The single test removes consoles, reorders them by
 * driving the drag callback by hand, and reopens the screen to check that the order was stored.
 * Removal and reordering are checked both in the adapter and in the table.
 */
package com.nn.box

import androidx.recyclerview.widget.ItemTouchHelper
import com.nn.box.BoxTestKit.confirm
import com.nn.box.BoxTestKit.next
import com.nn.box.BoxTestKit.start
import com.nn.box.BoxTestKit.str
import com.nn.box.BoxTestKit.toast
import com.nn.box.BoxTestKit.waitFor
import com.nn.box.activity.HostDeviceManagerActivity
import com.nn.box.activity.NBoxSettingsActivity
import com.nn.box.adapter.HostDeviceManagerAdapter
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.db.table.DeviceGameBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The console list of the box settings: edit mode, removal (connected consoles stay) and drag to reorder. */
@RunWith(RobolectricTestRunner::class)
class HostDeviceManagerTest {
    @Before
    fun setUp() {
        BoxTestKit.setUp()
        // Stored consoles: two attached to the box now, one seen before and gone since.
        runBlocking {
            val repo = BoxRepository(BoxTestKit.app)
            // Index i gives a mac and an address ending in i + 1, so the three consoles are
            // distinct; the last argument marks whether the console is attached now.
            listOf("Switch" to true, "XBox" to true, "PS5" to false).forEachIndexed { i, (type, on) ->
                val mac = "3c:2a:f4:10:00:0${i + 1}"
                repo.insert(DeviceGameBean(mac, null, type, "192.168.8.10${i + 1}", mac, type, on))
            }
        }
    }

    @After
    fun tearDown() = BoxTestKit.tearDown()

    @Test
    fun removesDisconnectedDevicesAndKeepsDraggedOrder() {
        val settings = start(NBoxSettingsActivity::class.java)
        settings.binding.layoutHostDeviceManager.performClick()
        var screen = next(settings, HostDeviceManagerActivity::class.java)
        var adapter = screen.binding.rvHostDevice.adapter as HostDeviceManagerAdapter
        // Loading is asynchronous, so the third holder must exist before any row is touched.
        waitFor { adapter.itemCount == 3 && holder(screen, 2) != null }
        assertEquals(listOf("Switch", "XBox", "PS5"), adapter.getDataList().map { it.name })

        // Nothing selected: only a prompt.
        screen.binding.tvEditConfirm.performClick()
        assertTrue(screen.binding.clDelBox.isShown)
        screen.binding.tvRemove.performClick()
        assertEquals(str(R.string.box_pls_select_need_remove_item), toast())

        // Select all and remove: the two connected consoles stay.
        screen.binding.tvSelectAll.performClick()
        assertEquals(3, adapter.getSelectedList().size)
        screen.binding.tvRemove.performClick()
        confirm()
        // Only PS5, the one console not attached now, is deleted even though all three were
        // selected.
        waitFor { adapter.itemCount == 2 }
        assertEquals(listOf("Switch", "XBox"), adapter.getDataList().map { it.name })
        assertFalse(screen.binding.clDelBox.isShown)

        // A long press enables dragging; moving the first row below the second is stored on release.
        waitFor { holder(screen, 1) != null }
        val rv = screen.binding.rvHostDevice
        // attachToRecyclerView adds the ItemTouchHelper as the list's item decoration, so index 0
        // is it; its private callback is read by reflection to drive a drag without touch events.
        val touch = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(rv.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        assertFalse(touch.isLongPressDragEnabled)
        holder(screen, 0)!!.itemView.performLongClick()
        assertTrue(touch.isLongPressDragEnabled)
        // onMove swaps the first two rows; clearView, called when a drag ends, turns dragging off
        // again and stores the order.
        touch.onMove(rv, holder(screen, 0)!!, holder(screen, 1)!!)
        touch.clearView(rv, holder(screen, 0)!!)
        assertFalse(touch.isLongPressDragEnabled)
        // The stored order is checked directly in the table.
        waitFor { runBlocking { BoxRepository(BoxTestKit.app).queryAll() }?.map { it.name } == listOf("XBox", "Switch") }

        // Reopened, the screen keeps that order.
        screen.finish()
        settings.binding.layoutHostDeviceManager.performClick()
        screen = next(settings, HostDeviceManagerActivity::class.java)
        adapter = screen.binding.rvHostDevice.adapter as HostDeviceManagerAdapter
        waitFor { adapter.itemCount == 2 }
        assertEquals(listOf("XBox", "Switch"), adapter.getDataList().map { it.name })
    }

    private fun holder(screen: HostDeviceManagerActivity, position: Int) =
        screen.binding.rvHostDevice.findViewHolderForAdapterPosition(position)
}
