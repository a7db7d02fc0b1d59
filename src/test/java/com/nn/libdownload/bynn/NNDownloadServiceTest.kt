/*
 * Runs NNDownloadService end to end against the local backend. Intents start, pause, continue or
 * stop downloads, and the test checks the saved file, the stored DownloadInfo record, the
 * notifications and the DownloadEvents posted on EventBus. A Gate subscriber blocks the download
 * thread at its first progress tick, giving each test a point where the transfer is partway and
 * cannot move on until the gate is released. Only one gate is registered at a time, and tearDown
 * releases it before destroying the service so no thread is left waiting.
 */
package com.nn.libdownload.bynn

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.core.common.utils.DownloadPathHelper
import com.nn.common.bean.other.DownloadEvent
import com.nn.common.bean.other.NotifyEvent
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import com.nn.common.factory.RepositoryFactory
import com.nn.libdownload.R
import com.nn.test.TestSupport
import core.lib.download.manager.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.core.data.model.state.DownloadStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NNDownloadServiceTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private var service: ServiceController<NNDownloadService>? = null
    private var gate: Gate? = null

    /** Records the DownloadEvents of one game and holds its download thread at the first progress tick. */
    class Gate(private val gameBaseId: String) {
        /**
         * Copies are stored, so each entry keeps the values the info had when posted, even if the
         * same object is changed later.
         */
        val events = CopyOnWriteArrayList<DownloadInfo>()
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)

        @Subscribe
        fun onEvent(event: DownloadEvent) {
            val info = event.downloadInfo?.takeIf { it.gameBaseId == gameBaseId } ?: return
            events.add(info.copy())
            // held is counted down once, so only the first tick with bytes on disk blocks; the
            // 20-second timeout keeps a test that never releases from holding the thread for good.
            if (info.state == DownloadStatus.DOWNLOADING && info.downloadedLength > 0 && held.count > 0) {
                held.countDown()
                release.await(20, TimeUnit.SECONDS)
            }
        }
    }

    @Before
    fun setUp() = TestSupport.startBackend()

    @After
    fun tearDown() {
        // Releasing first lets a blocked download thread finish before the service is destroyed.
        gate?.let { it.release.countDown(); EventBus.getDefault().unregister(it) }
        service?.destroy()
    }

    private fun send(action: String, gameBaseId: String) {
        val intent = Intent(app, NNDownloadService::class.java).putExtra("KEY", action).putExtra("GAME_BASE_ID", gameBaseId)
        // The first send builds and creates the service with start id 1; later sends reuse it with
        // start id 2.
        service = service?.withIntent(intent)?.startCommand(0, 2)
            ?: Robolectric.buildService(NNDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    private fun hold(gameBaseId: String): Gate {
        gate?.let { EventBus.getDefault().unregister(it) }
        return Gate(gameBaseId).also { gate = it; EventBus.getDefault().register(it) }
    }

    /**
     * Reads the stored record on the IO dispatcher and blocks until it returns; null means no
     * record exists.
     */
    private fun record(gameBaseId: String) = runBlocking(Dispatchers.IO) { db.downloadInfoDao().get(gameBaseId) }

    /**
     * Fetches the same file straight from the backend so the saved bytes can be compared with it.
     */
    private fun served(gameBaseId: String) = URL("http://127.0.0.1:18080/files/$gameBaseId.apk").readBytes()

    @Test
    fun startDownloadsTheWholeFileWithProgressNotification() {
        val gate = hold("1001")
        send("START_DOWNLOAD", "1001")
        TestSupport.waitUntil(10000) { gate.held.count == 0L && nm.getNotification(1001) != null }
        // Night mode repaints the notification from the live info (game.state) of the running task.
        EventBus.getDefault().post(NotifyEvent(true))
        // The thread is still held, so this last event matches what the notification was built
        // from.
        val live = gate.events.last()
        val view = nm.getNotification(1001).contentView.apply(app, FrameLayout(app))
        assertEquals(live.percent, view.findViewById<ProgressBar>(R.id.download_progress)!!.progress)
        assertEquals(live.formatSpeed, view.findViewById<TextView>(R.id.download_speed)!!.text.toString())
        assertEquals(Color.WHITE, view.findViewById<TextView>(R.id.main_text)!!.currentTextColor)

        gate.release.countDown()
        TestSupport.waitUntil(10000) { record("1001")?.state == DownloadStatus.COMPLETED && nm.getNotification(1001) == null }
        val info = record("1001")!!
        val bytes = served("1001")
        assertEquals(DownloadStatus.WAITING, gate.events.first().state)
        assertEquals(100, info.percent)
        assertEquals(bytes.size.toLong(), info.fileLength)
        assertEquals(DownloadPathHelper.buildSavedPath("1001", 12, "http://127.0.0.1:18080/files/1001.apk", 1), info.savedPath)
        assertArrayEquals(bytes, File(info.savedPath!!).readBytes())
    }

    @Test
    fun pauseThenContinueResumesWithRange() {
        val gate = hold("1002")
        send("START_DOWNLOAD", "1002")
        TestSupport.waitUntil(10000) { gate.held.count == 0L }
        send("PAUSE_DOWNLOAD", "1002")
        gate.release.countDown()
        TestSupport.waitUntil(10000) { record("1002")?.state == DownloadStatus.PAUSED }
        val paused = record("1002")!!
        val bytes = served("1002")
        // Pausing while held and then releasing leaves a file that is neither empty nor complete,
        // and its length on disk must equal the recorded length, which the resume starts from.
        assertTrue(paused.downloadedLength in 1 until bytes.size)
        assertEquals(paused.downloadedLength, File(paused.savedPath!!).length())
        assertNull(nm.getNotification(1002))

        // Clearing the events makes the first DOWNLOADING entry below the first tick of the
        // resumed transfer.
        gate.events.clear()
        send("CONTINUE_DOWNLOAD", "1002")
        TestSupport.waitUntil(10000) { record("1002")?.state == DownloadStatus.COMPLETED }
        // The transfer went on from the paused length (a 206 answer), not from 0.
        assertEquals(paused.downloadedLength, gate.events.first { it.state == DownloadStatus.DOWNLOADING }.downloadedLength)
        assertArrayEquals(bytes, File(paused.savedPath!!).readBytes())

        // A pause that comes while the new notification's icon still loads leaves no notification.
        hold("1003")
        send("START_DOWNLOAD", "1003")
        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10000
        // Pumps the main looper one task at a time, sleeping briefly when it is idle. It stops
        // once the download of 1003 is active or ten seconds pass, so the pause lands while the
        // notification is still being set up.
        while (!DownloadManager.getInstance().isDownloadingActive("1003") && System.currentTimeMillis() < end) {
            if (main.isIdle) Thread.sleep(5) else main.runOneTask()
        }
        send("PAUSE_DOWNLOAD", "1003")
        // This wait is expected to run out; runCatching swallows the timeout so the assertion
        // after it decides.
        runCatching { TestSupport.waitUntil(3000) { nm.getNotification(1003) != null } }
        assertNull(nm.getNotification(1003))
    }

    @Test
    fun gameWithoutUrlIsToastedAndLogged() {
        send("START_DOWNLOAD", "1006")
        // The download log is read straight from its table (the app only writes it).
        fun loggedName() = db.openHelper.readableDatabase
            .query("SELECT gameName FROM log_info WHERE gameBaseId = ?", arrayOf("1006"))
            .use { if (it.moveToLast()) it.getString(0) else null }
        // moveToLast reads the newest row for the game, and null means none was written yet.
        TestSupport.waitUntil(10000) { loggedName() != null }
        assertEquals(app.getString(R.string.dl_game_url_not_found), ShadowToast.getTextOfLatestToast())
        assertEquals("Shadow Arena", loggedName())
        // No record and no notification: the missing URL stops the start before any download
        // exists.
        assertNull(record("1006"))
        assertNull(nm.getNotification(1006))
    }

    @Test
    fun preDownloadRunsWithoutNotificationUntilDeleteOrStopAll() {
        val repository = RepositoryFactory.ViewModelFactories.provideDownloadRepository(app)
        for ((gameBaseId, stop) in listOf("1004" to "DELETE_DOWNLOAD", "1005" to "STOP_DOWNLOAD_ALL")) {
            runBlocking { repository.requestDownload(gameBaseId) }
            // Each game gets its own gate; hold() unregisters the previous one, so the first
            // game's gate stops recording.
            val gate = hold(gameBaseId)
            send("PRE_DOWNLOAD", gameBaseId)
            TestSupport.waitUntil(10000) { gate.held.count == 0L }
            // Checked while the thread is held, so the transfer is still running with nothing
            // shown.
            assertTrue(nm.allNotifications.isEmpty())
            send(stop, gameBaseId)
            gate.release.countDown()
            // Both keep the partial file and its record (deleting them is DelDownload's job).
            TestSupport.waitUntil(10000) { record(gameBaseId)?.state == DownloadStatus.PAUSED }
            val info = record(gameBaseId)!!
            assertEquals(info.downloadedLength, File(info.savedPath!!).length())
            assertFalse(gate.events.any { it.state == DownloadStatus.COMPLETED })
        }
    }
}
