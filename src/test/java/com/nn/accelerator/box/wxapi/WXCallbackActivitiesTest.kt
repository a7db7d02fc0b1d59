/*
 * Drives the chat SDK's two callback screens the way the chat app would: each test wraps a
 * response in a signed intent, starts the screen through Robolectric and checks what it did. Pay
 * results are seen as PayEvent posts caught by the test's own EventBus subscriber. The share
 * screen is seen through its toast and whether it finishes. The subscriber is registered before
 * any screen starts and unregistered after each test.
 */
package com.nn.accelerator.box.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nn.common.bean.other.PayEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class WXCallbackActivitiesTest {
    /**
     * Codes of the PayEvents received during one test, in posting order, so comparing lists also
     * checks the order of results.
     */
    private val payCodes = mutableListOf<Int>()

    /**
     * With no thread mode given, EventBus delivers on the posting thread, so events posted while a
     * screen starts are already in the list when setup() returns.
     */
    @Subscribe
    fun onPay(event: PayEvent) {
        payCodes += event.code
    }

    @Before
    fun register() = EventBus.getDefault().register(this)

    /**
     * The default bus outlives the test instance; without unregistering, old instances would keep
     * receiving events posted in later tests.
     */
    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    /**
     * The intent the chat app starts the callback screens with. The SDK's IWXAPI.handleIntent
     * (read from BaseWXApiImplV10 in the AAR) accepts it only when the extra WX_TOKEN_KEY holds
     * WX_TOKEN_VALUE_MSG (ConstantsAPI.Token), "_mmessage_appPackage" is set and "_mmessage_checksum" is the
     * MD5 hex of (content + sdkVersion + appPackage + "mMcShCsTr").substring(1, 9); it then picks
     * the response class by "_wxapi_command_type", which Resp.toBundle writes with the fields.
     */
    private fun <T : Activity> fromChatApp(target: Class<T>, resp: BaseResp): T {
        val content = "sendresp"
        val sdkVersion = 0x27000D00
        val pkg = "com.example.chat"
        // Takes the 8 characters at indices 1 to 8, which here span the end of content and the
        // start of sdkVersion's decimal text.
        val seed = (content + sdkVersion + pkg + "mMcShCsTr").substring(1, 9)
        // The extra carries the bytes of the 32-character lowercase hex string, not the 16 raw
        // digest bytes.
        val checksum = MessageDigest.getInstance("MD5").digest(seed.toByteArray()).joinToString("") { "%02x".format(it) }
        val bundle = Bundle().also { resp.toBundle(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), target).putExtras(bundle)
            .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
            .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", checksum.toByteArray())
        // setup() takes the screen through create and resume, so it has handled the intent before
        // the activity is returned.
        return Robolectric.buildActivity(target, intent).setup().get()
    }

    @Test
    fun payResponsesPostPayEventsAndClose() {
        val paid = fromChatApp(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        val cancelled = fromChatApp(WXPayEntryActivity::class.java, PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(listOf(0, -1), payCodes)
        assertTrue(paid.isFinishing && cancelled.isFinishing)

        // Other responses are no pay results: nothing is posted and the screen stays.
        val other = fromChatApp(WXPayEntryActivity::class.java, SendMessageToWX.Resp())
        assertEquals(2, payCodes.size)
        assertFalse(other.isFinishing)
    }

    @Test
    fun miniProgramResultReachesTheShareHandlerAndEveryResponseCloses() {
        val mini = fromChatApp(WXEntryActivity::class.java, WXLaunchMiniProgram.Resp().apply { extMsg = "shared-ok" })
        assertEquals("shared-ok", ShadowToast.getTextOfLatestToast())
        assertTrue(mini.isFinishing)

        // Clears the earlier toast so the null check can pass only if the share response raised
        // none.
        ShadowToast.reset()
        val share = fromChatApp(WXEntryActivity::class.java, SendMessageToWX.Resp())
        assertNull(ShadowToast.getLatestToast())
        assertTrue(share.isFinishing)
    }
}
