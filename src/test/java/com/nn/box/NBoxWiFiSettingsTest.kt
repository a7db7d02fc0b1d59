/*
 * Opens the box's Wi-Fi screen from settings and checks view mode. It then tries inputs that each
 * fail one check, and finally saves a valid name and password through the router.
 */
package com.nn.box

import com.nn.box.BoxTestKit.next
import com.nn.box.BoxTestKit.start
import com.nn.box.BoxTestKit.str
import com.nn.box.BoxTestKit.toast
import com.nn.box.BoxTestKit.waitFor
import com.nn.box.activity.NBoxSettingsActivity
import com.nn.box.activity.NBoxWiFiSettingsActivity
import com.nn.common.utils.SpUtils
import com.nn.test.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The box's Wi-Fi screen: view mode, the input checks in order, and a save through the router. */
@RunWith(RobolectricTestRunner::class)
class NBoxWiFiSettingsTest {
    @Before
    fun setUp() {
        BoxTestKit.setUp()
        TestSupport.signIn()
        BoxTestKit.bindBox()
    }

    @After
    fun tearDown() = BoxTestKit.tearDown()

    @Test
    fun invalidInputRejectedAndValidPairSaved() {
        val settings = start(NBoxSettingsActivity::class.java)
        settings.binding.layoutWifiSetting.performClick()
        val wifi = next(settings, NBoxWiFiSettingsActivity::class.java)
        val b = wifi.binding
        assertEquals("NBox-9B30", b.tvSsidValue.text.toString())
        assertTrue(b.layoutInfo.isShown)
        // tvAlter switches to edit mode on the first tap and saves on every later tap.
        b.tvAlter.performClick()
        assertTrue(b.layoutAlter.isShown)

        // Returns the latest toast right after the tap, so rejections are shown synchronously; a
        // save sent to the router is awaited separately.
        fun save(ssid: String, pwd: String, confirm: String = pwd): String? {
            b.etSsidInput.setText(ssid)
            b.etPwdInput.setText(pwd)
            b.etConfirmInput.setText(confirm)
            b.tvAlter.performClick()
            return toast()
        }
        // The 7-character password here would also fail the next check, so the space check comes
        // first.
        assertEquals(str(R.string.box_ssid_no_black), save("my wifi", "abc1234"))
        assertEquals(str(R.string.box_password_wrong), save("MyWifi", "abc1234"))
        assertEquals(str(R.string.box_ssid_wrong), save("abcdefghijk", "abc12345"))
        // A mismatched confirmation is reported only once the name and password pass.
        assertEquals(str(R.string.box_password_diff), save("MyWifi", "abc12345", "abc12346"))
        save("MyWifi", "abc12345")
        waitFor { toast() == str(R.string.box_save_success) }

        // The settings screen opened afterwards shows the new name, read back from the router.
        waitFor { SpUtils.getString("last_nbox_wifi", null) == "MyWifi" }
        assertEquals("MyWifi", start(NBoxSettingsActivity::class.java).binding.tvWifiSettingValue.text.toString())
    }
}
