/*
 * Shared setup and helpers for the box tests. setUp prepares the backend, an empty device table,
 * Wi-Fi and, optionally, location. start records every activity controller so tearDown can destroy
 * them newest first. waitFor is the one way tests wait: it advances the main looper 20 ms at a
 * time, so delayed posts come due without real sleeping. The dialog and toast helpers read the
 * latest ones Robolectric recorded.
 */
package com.nn.box

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nn.box.activity.BindNBoxActivity
import com.nn.common.data.viewmodel.BoxRepository
import com.nn.test.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What the box tests share: a phone on Wi-Fi with location granted, screens, dialogs and toasts. */
object BoxTestKit {
    /**
     * Read on every access, since the object outlives a test while Robolectric gives each test a
     * new application.
     */
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by start and emptied only by tearDown, because the object lives as long as the
     * process.
     */
    val controllers = mutableListOf<ActivityController<*>>()

    /** Stand-in backend and router, empty device table, Wi-Fi up, location granted when [location]. */
    fun setUp(location: Boolean = true) {
        TestSupport.startBackend()
        // Empties the device table so no console stored by an earlier test is listed.
        runBlocking { BoxRepository(app).deleteAll() }
        network(ConnectivityManager.TYPE_WIFI)
        if (location) shadowOf(app).grantPermissions(*LOCATION)
    }

    /**
     * BoxTabTest compares the requested permissions against this array in order.
     */
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Makes a connected network of [type] (ConnectivityManager.TYPE_*) the active one. */
    fun network(type: Int) = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED))

    fun tearDown() {
        // Newest screen first; runCatching keeps one failing or already finished controller from
        // stopping the rest.
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    fun <A : Activity> start(type: Class<A>, intent: Intent = Intent(app, type)): A =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    /** Starts the screen [from] asked for last, which must be a [type]. */
    fun <A : Activity> next(from: Activity, type: Class<A>): A {
        // Takes and removes the newest started intent from the shadow's queue.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return start(type, intent)
    }

    /** Runs the main looper, moving its clock, until [condition] holds. */
    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) = TestSupport.waitUntil(timeoutMs) {
        // Each check first runs 20 ms of the looper's clock, so messages posted with a delay come
        // due as the wait goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    fun str(id: Int, vararg args: Any): String = app.getString(id, *args)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun message(): String? = dialog().findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Taps the confirm button of the latest dialog (its handler runs on the main looper). */
    fun confirm() {
        (dialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Binds the box through the bind screen and checks that it answers RESULT_OK. */
    fun bindBox(intent: Intent = Intent(app, BindNBoxActivity::class.java)): BindNBoxActivity {
        val bind = start(BindNBoxActivity::class.java, intent)
        waitFor { bind.binding.layoutSuccess.root.isShown }
        // The bind screen has set its result by the time its success layout shows.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).resultCode)
        return bind
    }
}
