/*
 * Drives NNVpnService through the broadcast receiver the app uses. The service is started the way
 * the app starts it, then keyed broadcasts query its state or make it reconnect. The answer is
 * read back from the state broadcast the service sends.
 */
package com.nn.libacc.service.receiver

import android.content.Intent
import android.os.Looper
import com.nn.libacc.notify.VpnStateNotifier
import com.nn.libacc.service.NNVpnService
import com.nn.libacc.service.ShadowTunBuilder
import com.nn.libacc.service.ShadowTunFd
import com.nn.libacc.service.startNextCommand
import com.nn.libacc.service.stopNetCheckTimer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowVpnService

/** The app talks to the running service through the broadcast com.nn.libacc.action.service. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowTunFd::class])
class NNVpnServiceReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vpn: NNVpnService

    @After
    fun tearDown() = stopNetCheckTimer(vpn)

    private fun send(key: Int, extras: Intent.() -> Unit = {}) {
        // Sending to the app's package and then idling the main looper delivers the broadcast, so
        // the reply exists before the caller reads it.
        app.sendBroadcast(Intent("com.nn.libacc.action.service").setPackage("com.nn.accelerator.box").putExtra("key", key).apply(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes the newest state broadcast, so each query is judged by its own answer; a reply without
     * a state extra reads as 0.
     */
    private fun answeredState() =
        shadowOf(app).broadcastIntents.last { it.action == VpnStateNotifier.ACTION_VPN_STATE }.getIntExtra("state", 0)

    @Test
    fun stateQueryAnswers12UntilConnectedThen11AndKey5Reconnects() {
        ShadowVpnService.setPrepareResult(Intent()) // the user has not allowed the VPN yet
        NNVpnService.startService(app, "com.example.game1001", null, "1001", "Star Raiders", "conf-a", null)
        vpn = startNextCommand(app).get()
        send(1)
        assertEquals(12, answeredState())

        ShadowVpnService.setPrepareResult(null)
        send(1)
        assertEquals(11, answeredState())

        // Revoking drops the connection, so the next query goes back to 12.
        vpn.onRevoke()
        send(1)
        assertEquals(12, answeredState())

        send(5) {
            putExtra("configs", "conf-b")
            putExtra("gamePackageName", "com.example.game1003")
            putExtra("dns", """["10.0.0.53:53"]""")
        }
        assertEquals("conf-b", vpn.getAccApi().config)
        assertEquals(vpn.getTun()!!.fd, vpn.getAccApi().startedFd)
        // The builder lists are shared and never cleared here, so they also hold the first
        // connect's entries; the last example package is the one the reconnect added.
        assertEquals("com.example.game1003", ShadowTunBuilder.allowed.last { it.startsWith("com.example") })
        send(1)
        assertEquals(11, answeredState())
    }
}
