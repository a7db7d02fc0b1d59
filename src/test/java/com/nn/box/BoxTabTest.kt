/*
 * Walks the box tab from signed out to a bound box with three consoles in a single test, where
 * each step depends on the state the previous one left. Screens the tab starts are read from
 * Robolectric's queue of started intents. Where a result is expected, they are answered with
 * receiveResult, so no screen transition runs for real. Asynchronous work is awaited with
 * BoxTestKit.waitFor, which advances the main looper's clock; that is also how the tab's periodic
 * status refresh is made to fire.
 */
package com.nn.box

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import com.nn.accelerator.box.activity.MainActivity
import com.nn.box.BoxTestKit.next
import com.nn.box.BoxTestKit.str
import com.nn.box.BoxTestKit.waitFor
import com.nn.box.activity.GameSelectActivity
import com.nn.box.activity.ToolsActivity
import com.nn.box.adapter.BoxBannerAdapter
import com.nn.box.adapter.DeviceListAdapter
import com.nn.box.fragment.BannerPageClickListener
import com.nn.box.fragment.BoxFragment
import com.nn.common.activity.WebActivity
import com.nn.common.bean.other.AccStatusEvent
import com.nn.common.bean.other.OnNboxAccStopped
import com.nn.common.bean.other.OnNetChanged
import com.nn.common.bean.other.TabType
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.test.TestSupport
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.app.box.databinding.ItemDeviceListBinding

/** The box tab of MainActivity: binding a box, its consoles, the game picked per console, the 5 s refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class BoxTabTest {
    /**
     * Location stays ungranted here, so adding a box must ask for it and the permission request
     * can be checked.
     */
    @Before
    fun setUp() = BoxTestKit.setUp(location = false)

    @After
    fun tearDown() = BoxTestKit.tearDown()

    @Test
    fun boundConsolesListedAndPickedGameSurvivesRefresh() {
        // Started through the kit so tearDown destroys it along with every screen opened later.
        val main = BoxTestKit.start(MainActivity::class.java)
        val box = main.supportFragmentManager.findFragmentByTag(TabType.TAB_BOX.name) as BoxFragment
        val b = box.binding
        // Signed out: the add-box page, with the buy link from the config and the feature cards.
        waitFor { b.layoutAddDevice.root.isShown && b.layoutAddDevice.tvGotoBuy.isShown }
        assertEquals(5, b.layoutAddDevice.recyclerView.adapter!!.itemCount)
        waitFor { b.banner.isShown && b.banner.adapter!!.itemCount > 0 }
        // A web banner opens the web screen on its target.
        val event = (b.banner.adapter as BoxBannerAdapter).getData(1)
        BannerPageClickListener.OnBannerClick(event, 1)
        // nextStartedActivity removes the intent it returns, so each call sees the next screen
        // started after the previous check.
        val web = shadowOf(BoxTestKit.app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals(event.target, web.getStringExtra("WEB_URL"))
        // A game banner opens its page on the backend in the browser.
        BannerPageClickListener.OnBannerClick((b.banner.adapter as BoxBannerAdapter).getData(0), 0)
        assertEquals("http://127.0.0.1:18080/pages/game-1001.html", shadowOf(BoxTestKit.app).nextStartedActivity.dataString)

        // Signed in, "add a box" explains the location permission, asks for it, then opens the bind
        // screen, whose RESULT_OK shows the consoles.
        TestSupport.signIn()
        b.layoutAddDevice.llNnBox.performClick()
        assertEquals(str(R.string.box_location_content), BoxTestKit.message())
        BoxTestKit.confirm()
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(BoxTestKit.LOCATION.toList(), asked.requestedPermissions.toList())
        shadowOf(BoxTestKit.app).grantPermissions(*BoxTestKit.LOCATION)
        // IntArray(2) holds two zeros, which is PackageManager.PERMISSION_GRANTED for both
        // permissions.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2))
        waitFor { true }
        val request = shadowOf(main).nextStartedActivityForResult
        BoxTestKit.bindBox(request.intent).binding.layoutSuccess.btnDone.performClick()
        // Hands RESULT_OK to the tab's activity for the request made with this intent, as if the
        // bind screen had closed.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        val adapter = b.layoutDeviceList.recyclerView.adapter as DeviceListAdapter
        // A row's view holder exists only once it is laid out, so the wait also covers the list
        // being drawn.
        waitFor { adapter.getDevices()?.size == 3 && row(box, 2) != null }
        assertTrue(b.layoutDeviceList.root.isShown && b.tvDeviceManager.isShown)
        assertEquals(listOf("Switch", "XBox", "PS5"), adapter.getDevices()!!.map { it.type })
        assertEquals(listOf(1, 2, 3), adapter.getDevices()!!.map { it.id })
        assertEquals("PlayStation", row(box, 2)!!.tvDeviceName.text.toString())
        assertEquals(str(R.string.box_device_connected), row(box, 0)!!.tvDeviceState.text.toString())
        assertEquals(str(R.string.box_device_pick_game), row(box, 0)!!.tvGameName.text.toString())

        // Picking a game for the XBox: the game list opens for its plate and its pick is stored.
        row(box, 1)!!.llSelectGame.performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        // The XBox row has id 2, so the extra passes the console's id to the game list.
        assertEquals(2, pick.intent.getIntExtra("PlateId", 0))
        val select = BoxTestKit.start(GameSelectActivity::class.java, pick.intent)
        assertEquals("XBox", select.binding.tvTitle.text.toString())
        waitFor { select.binding.rvGame.findViewHolderForAdapterPosition(1) != null }
        // The row at position 1 is the game whose name the following wait expects.
        select.binding.rvGame.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
        val mac = adapter.getDevices()!![1].mac!!
        // The pick is read back from the device table by the console's mac, which shows it was
        // stored and not only drawn.
        waitFor { runBlocking { BoxRepository(main).fetchGameByMac(mac) }?.game?.name == "Dragon Valley" }

        // The next status refresh reloads the rows from the router and the stored records: the pick stays.
        val before = adapter.getDevices()
        // Comparing identity waits for a new list object; 8 s rather than the default 5 s makes
        // sure a 5 s refresh falls inside the wait.
        waitFor(8000) { adapter.getDevices() !== before && row(box, 1) != null }
        assertEquals("Dragon Valley", adapter.getDevices()!![1].currentGame?.name)
        assertEquals(str(R.string.box_device_game_area, "Dragon Valley", "West"), row(box, 1)!!.tvGameName.text.toString())

        // Acceleration events mark the matching row; the box's stop clears it.
        val key = adapter.getDevices()!![1].key
        // The event's key selects the row, and the game's area appears in the accelerating text.
        EventBus.getDefault().post(AccStatusEvent(true, key, adapter.getDevices()!![1].currentGame))
        waitFor { row(box, 1)?.tvDeviceState?.text == str(R.string.box_device_accelerating_area, "West") }
        // A copy with no areas checks the accelerating text without an area.
        val bare = adapter.getDevices()!![1].currentGame!!.copy(name = "No Areas", areaDTOS = emptyList())
        EventBus.getDefault().post(AccStatusEvent(true, key, bare))
        waitFor { row(box, 1)?.tvDeviceState?.text == str(R.string.box_device_accelerating) }
        // The stop event carries no key and still returns the marked row to connected.
        EventBus.getDefault().post(OnNboxAccStopped())
        waitFor { row(box, 1)?.tvDeviceState?.text == str(R.string.box_device_connected) }

        // A game with no areas is picked with no area.
        row(box, 0)!!.llSelectGame.performClick()
        // The result is built by hand with row 0's key and the game wrapped in a bundle under the
        // same name, so no game list screen is needed.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("deviceKey", adapter.getDevices()!![0].key).putExtra("gameBean", Bundle().apply { putParcelable("gameBean", bare) }))
        waitFor { row(box, 0)?.tvGameName?.text == "No Areas" }

        // Off Wi-Fi, the consoles stay listed with a tip to reconnect to the box.
        BoxTestKit.network(ConnectivityManager.TYPE_MOBILE)
        EventBus.getDefault().post(OnNetChanged(false))
        waitFor { b.layoutDeviceList.rlNetworkUnavailable.isShown }
        assertEquals(str(R.string.box_connect_to_last_box), b.layoutDeviceList.tvErrorTip.text.toString())
        // The adapter still holds all three consoles while the error tip is shown.
        assertEquals(3, adapter.itemCount)

        // The tool box lists the box screens.
        b.ivToolBox.performClick()
        val tools = next(main, ToolsActivity::class.java)
        waitFor { tools.binding.rvTools.findViewHolderForAdapterPosition(3) != null }
        assertEquals(4, tools.binding.rvTools.adapter!!.itemCount)
        // Position 1 is the Wi-Fi settings entry, as the started class shows.
        tools.binding.rvTools.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("com.nn.box.activity.NBoxWiFiSettingsActivity", shadowOf(tools).nextStartedActivity.component?.className)
    }

    private fun row(box: BoxFragment, position: Int): ItemDeviceListBinding? =
        (box.binding.layoutDeviceList.recyclerView.findViewHolderForAdapterPosition(position) as DeviceListAdapter.ViewHolder?)?.binding
}
