/*
 * Checks NNVpnService with the tun builder and descriptor replaced by ShadowTunBuilder and
 * ShadowTunFd, which record the addresses, routes, DNS servers and allowed or disallowed apps that
 * the service sets. start calls NNVpnService.startService, then runs the queued command through
 * startNextCommand and collects each service so that tearDown can stop its net-check timer. The
 * tests then read back the config, mode, descriptor and network reports held by the object
 * getAccApi returns, and call onEvent with the events it would send.
 */
package com.nn.libacc.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import app.nn.acc.config.apps.AppLists
import app.nn.acc.monitor.AccReporter
import com.nn.test.TestSupport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class, ShadowTunFd::class])
class NNVpnServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Handed over unchanged; the engine's config must equal this exact string.
     */
    private val conf = """{"node":"198.51.100.1:7000","session":"abc"}"""
    /**
     * Every started service, so tearDown can stop each one's timer.
     */
    private val started = mutableListOf<NNVpnService>()

    @Before
    fun setUp() {
        // The recorded tun state and the channel flag would otherwise carry over from an earlier
        // test.
        ShadowTunBuilder.clear()
        NNVpnService.resetDoubleChannel()
    }

    @After
    fun tearDown() = started.forEach { stopNetCheckTimer(it) }

    private fun start(allProxy: Boolean = false) = run {
        NNVpnService.startService(
            app, "com.example.game1001", "com.example.voice, ,com.example.chat", "1001", "Star Raiders", conf,
            listOf("10.0.0.53:53", "no-port", "1.1.1.1:0", "9.9.9.9:x"), allProxy,
        )
        startNextCommand(app).also { started += it.get() }
    }

    @Test
    fun startBuildsTheTunAndHandsTheConfigToTheEngineThenChangeModeSwitchesIt() {
        val controller = start()
        val vpn = controller.get()
        // One /32 address with a default route, so all traffic of the allowed apps goes through
        // the tun.
        assertEquals(listOf("10.26.26.2/32") to listOf("0.0.0.0/0"), ShadowTunBuilder.addresses to ShadowTunBuilder.routes)
        assertEquals(
            listOf("com.example.game1001") + AppLists.googleApps() + listOf("com.example.voice", "com.example.chat"),
            ShadowTunBuilder.allowed,
        )
        assertEquals(listOf("10.0.0.53"), ShadowTunBuilder.dns)
        val engine = vpn.getAccApi()
        assertEquals(conf, engine.config)
        assertEquals(3, engine.mode)
        // The engine is started on the tun's own descriptor.
        assertEquals(vpn.getTun()!!.fd, engine.startedFd)
        // top's output names no process of this app here: the memory sample is 0, still JSON
        assertEquals(0, JSONObject(vpn.getMemInfo(0)).getInt("phys_mem"))
        // foreground notification whose stop action is the key-4 broadcast (not sent: it ends the process)
        val notification = shadowOf(vpn).lastForegroundNotification
        assertEquals("Boosting", notification.extras.getString(Notification.EXTRA_TITLE))
        val stop = shadowOf(notification.actions[0].actionIntent)
        assertTrue(stop.isBroadcastIntent)
        assertEquals(4, stop.savedIntent.getIntExtra("key", 0))
        // The stop action is a broadcast on the service action carrying key 4.
        assertEquals("com.nn.libacc.action.service", stop.savedIntent.action)

        // switchChannel sends a command only when the value changes; true moves the engine to mode
        // 2 and false takes it back to 3.
        NNVpnService.switchChannel(app, true)
        startNextCommand(app, controller)
        assertEquals(2, engine.mode)
        NNVpnService.switchChannel(app, true) // unchanged: nothing is sent
        assertNull(shadowOf(app).peekNextStartedService())
        NNVpnService.switchChannel(app, false)
        startNextCommand(app, controller)
        assertEquals(3, engine.mode)

        NNVpnService.showStartNotice(app)
        NNVpnService.showStopNotice(app)
        val notices = shadowOf(app).broadcastIntents.filter { it.action == AccReporter.ACTION_NOTICE }
        // Both notices go out as broadcasts, with their codes in call order: 4, then 6.
        assertEquals(listOf(4, 6), notices.map { it.getIntExtra("code", 0) })
        NNVpnService.killService(app) // KILL ends the process: only its intent is checked
        assertEquals("com.nn.libacc.vpn.KILL", shadowOf(app).nextStartedService.action)
    }

    @Test
    fun allProxyKeepsThisAppAndTheListedAppsOut() {
        start(allProxy = true)
        // With allProxy nothing is allowed; this app and the disallowed list are kept out.
        assertEquals(emptyList<String>(), ShadowTunBuilder.allowed)
        assertEquals(listOf("com.nn.accelerator.box") + AppLists.disallowedApps(), ShadowTunBuilder.disallowed)

        // Without allProxy, an app that is not installed is left out alone; the apps after it are routed.
        ShadowTunBuilder.clear()
        // The shadow builder rejects a package listed as missing; the service skips that app and
        // still adds the ones after it.
        ShadowTunBuilder.missing += "com.example.voice"
        start()
        assertEquals(listOf("com.example.game1001") + AppLists.googleApps() + listOf("com.example.chat"), ShadowTunBuilder.allowed)
    }

    @Test
    fun engineEventsReachTheNotificationAndALostNetworkReachesTheEngine() {
        val vpn = start().get()
        val notifications = app.getSystemService(NotificationManager::class.java)
        // A localnetstatus of 1 puts the latency text on the notification and in a toast; 0
        // removes the text.
        vpn.onEvent("localnetstatus", "1")
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the posted notification again by its id on each call.
        val text = { shadowOf(notifications).getNotification(NNVpnService.NOTIFICATION_ID).extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() }
        assertEquals("High network latency", text())
        assertEquals("High network latency", ShadowToast.getTextOfLatestToast())
        vpn.onEvent("localnetstatus", "0")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(text())

        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        // With Wi-Fi active, the LocalNetType query returns WIFI.
        assertEquals("WIFI", vpn.onEvent("LocalNetType", null))

        // the Wi-Fi network goes away: the 3 s check tells the engine once, with the lost network's info
        val wifi = cm.allNetworks.first { cm.getNetworkCapabilities(it)!!.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(cm).removeNetwork(wifi)
        // The check repeats every 3 s, so waiting 8 s leaves room for at least two runs, and the
        // single report proves only one was sent.
        TestSupport.waitUntil(8000) { vpn.getAccApi().networkStatuses.isNotEmpty() }
        val lost = vpn.getAccApi().networkStatuses.single()
        assertEquals(1 to 0, lost.type to lost.state)
        // The lost network's info is JSON that names its type as wifi.
        assertTrue(lost.info!!.contains("\"type\":\"wifi\""))
    }
}
