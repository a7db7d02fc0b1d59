/*
 * Clears process-wide state by reflection so each test starts from the server's initial state with
 * fresh singletons. startBackend must run before any screen is built in a test; otherwise screens
 * could keep databases or a bus that are then closed or dropped. signIn is called after it,
 * against the reset server. waitUntil alternates idling the main looper, checking, and sleeping 20
 * ms of real time, so work on other threads can finish between checks.
 */
package com.nn.test

import android.os.Looper
import androidx.core.content.FileProvider
import androidx.room.RoomDatabase
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.dao.TrackDatabase
import com.nn.common.db.dao.UserDatabase
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import signin.SignInService
import stubs.server.StubServer

/** Shared by the Robolectric tests: the stand-in backend, sign-in, and waiting for async work. */
object TestSupport {
    /**
     * Starts the stand-in server (once per JVM) in its initial state, and forgets the app-wide
     * singletons an earlier test in this JVM left behind (databases bound to that test's files,
     * EventBus subscribers of its screens).
     */
    fun startBackend() {
        StubServer.start()
        // start runs the server once per JVM, so reset is what puts a server left from an earlier
        // test back in its initial state.
        StubServer.reset()
        // Each database class keeps its instance in a static field named here; closing it and then
        // setting it to null makes the next getDatabase open a new one.
        listOf(UserDatabase::class.java to "userDatabase", AppDatabase::class.java to "appDatabase",
            TrackDatabase::class.java to "trackDatabase").forEach { (type, name) ->
            val field = type.getDeclaredField(name).apply { isAccessible = true }
            (field.get(null) as RoomDatabase?)?.close()
            field.set(null, null)
        }
        // With defaultInstance null, EventBus.getDefault() builds a new bus, so subscribers of
        // destroyed screens no longer receive events.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signs the demo account in, as the app's sign-in entries do. */
    fun signIn() {
        // A null result from the sign-in means failure and fails the test at once.
        runBlocking { SignInService.signIn(RuntimeEnvironment.getApplication()) }
            ?: error("sign-in failed")
    }

    /** Runs the main looper until [condition] holds, failing after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so the condition gets one last try past the deadline
            // before the error.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            // Real time passes here, so threads other than the main looper can make progress.
            Thread.sleep(20)
        }
    }
}
