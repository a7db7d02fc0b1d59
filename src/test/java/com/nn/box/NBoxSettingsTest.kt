/*
 * Binds a box before each test, then opens its settings from the box tab and checks what they show
 * and what the router commands do. Restart, reset and unbind each go through a confirmation dialog
 * and report back by a second dialog or a toast, all awaited with waitFor. The unbind at the end
 * runs twice, so the second run meets no bound box and reports failure.
 */
package com.nn.box

import com.nn.accelerator.box.activity.MainActivity
import com.nn.box.BoxTestKit.confirm
import com.nn.box.BoxTestKit.message
import com.nn.box.BoxTestKit.next
import com.nn.box.BoxTestKit.str
import com.nn.box.BoxTestKit.toast
import com.nn.box.BoxTestKit.waitFor
import com.nn.box.activity.NBoxIPSettingsActivity
import com.nn.box.activity.NBoxSettingsActivity
import com.nn.box.fragment.BoxFragment
import com.nn.common.bean.other.TabType
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.common.utils.SpUtils
import com.nn.test.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The box settings opened from the box tab's device manager: the box's facts and the router commands. */
@RunWith(RobolectricTestRunner::class)
class NBoxSettingsTest {
    @Before
    fun setUp() {
        BoxTestKit.setUp()
        TestSupport.signIn()
        // Each test starts signed in with one bound box, so the box tab shows its device manager.
        BoxTestKit.bindBox()
    }

    @After
    fun tearDown() = BoxTestKit.tearDown()

    @Test
    fun settingsShowBoxFactsAndRouterCommandsReportTheAnswer() {
        val main = BoxTestKit.start(MainActivity::class.java)
        val box = main.supportFragmentManager.findFragmentByTag(TabType.TAB_BOX.name) as BoxFragment
        waitFor { box.binding.tvDeviceManager.isShown }
        box.binding.tvDeviceManager.performClick()
        val settings = next(main, NBoxSettingsActivity::class.java)
        assertEquals("NBox-9B30", settings.binding.tvWifiSettingValue.text.toString())
        assertEquals("5C:1D:4E:7A:9B:30", settings.binding.tvMacValue.text.toString())
        assertEquals("2.1.5", settings.binding.tvRomVersionValue.text.toString())

        // The IP entry shows the router's facts read-only.
        settings.binding.layoutNetSetting.performClick()
        val ip = next(settings, NBoxIPSettingsActivity::class.java)
        // Gives the main looper a step so the IP screen can fill its fields.
        waitFor { true }
        assertEquals("127.0.0.1", ip.binding.tvIpValue.text.toString())
        assertEquals("5C:1D:4E:7A:9B:30", ip.binding.tvMacValue.text.toString())
        assertEquals("NBOX-N1", ip.binding.tvModelValue.text.toString())

        // Restart: confirm, the router's success, and its dialog leads back to the main screen.
        settings.binding.tvRestart.performClick()
        confirm()
        waitFor { message() == str(R.string.box_restart_success) }
        // Confirming the success dialog starts the main screen through a deep link.
        confirm()
        assertEquals("nnapp://app.example/main", shadowOf(app()).nextStartedActivity.dataString)

        // Reset: the router restores its default Wi-Fi.
        SpUtils.put("last_nbox_wifi", "Changed")
        settings.binding.tvReset.performClick()
        confirm()
        waitFor { message() == str(R.string.box_recovery_success) }
        confirm()
        waitFor { SpUtils.getString("last_nbox_wifi", null) == "NBox-9B30" }

        // Unbind: the box leaves the account; a second unbind finds nothing to unbind.
        settings.binding.tvUnbind.performClick()
        // The unbind prompt names the box's Wi-Fi.
        assertTrue(message()!!.contains(str(R.string.box_wifi_name_full, "NBox-9B30")))
        confirm()
        waitFor { toast() == str(R.string.box_unbind_success) }
        // The device table no longer lists the box as bound.
        waitFor { runBlocking { BoxRepository(app()).getBoundDevices() }?.isEmpty() == true }
        // Clears the success toast, so the following wait passes only on a toast from the second
        // unbind.
        ShadowToast.reset()
        settings.binding.tvUnbind.performClick()
        confirm()
        waitFor { toast() == str(R.string.box_submit_failure) }
    }

    private fun app() = BoxTestKit.app
}
