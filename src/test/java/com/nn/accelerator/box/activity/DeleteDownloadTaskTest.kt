/*
 * Seeds two finished downloads, each as a file, a copy in the external cache and a database
 * record. It then posts DelDownload for each: one removes the record and the other resets it to
 * idle. The test subscribes itself to EventBus and waits for the DownloadEvent naming each game
 * before checking files and records.
 */
package com.nn.accelerator.box.activity

import app.core.common.utils.DownloadPathHelper
import com.nn.common.bean.other.DelDownload
import com.nn.common.bean.other.DownloadEvent
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.libdownload.bean.GameDLBean
import com.nn.test.TestSupport
import core.lib.download.manager.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.core.data.model.state.DownloadStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class DeleteDownloadTaskTest {
    /**
     * Filled by onEvent and read by the waitUntil conditions, which may run on different threads.
     * Each entry is one event's id list.
     */
    private val posted = CopyOnWriteArrayList<List<String>>()

    @Subscribe
    fun onEvent(event: DownloadEvent) {
        event.gameBaseIds?.let { posted.add(it) }
    }

    @Test
    fun delDownloadRemovesFileAndRecordOrResetsTheRecord() {
        TestSupport.startBackend()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val dao = AppDatabase.getDatabase(activity).downloadInfoDao()
        // Each read blocks the test thread on the IO dispatcher until the record, or null, comes
        // back.
        fun record(id: String) = runBlocking(Dispatchers.IO) { dao.get(id) }
        // A finished download: its file, its copy in the external cache and its record.
        fun seed(id: String): Pair<File, File> {
            val file = File(DownloadPathHelper.buildSavedPath(id, 1, "http://127.0.0.1:18080/files/$id.apk", 1))
            file.parentFile!!.mkdirs()
            file.writeText("apk")
            val cached = File(activity.externalCacheDir, file.name).apply { writeText("apk") }
            runBlocking(Dispatchers.IO) {
                // The record says 3 of 3 bytes, 100 percent and COMPLETED, matching the three-byte
                // file written above.
                dao.insert(DownloadInfo(gameBaseId = id, gameName = "Game $id", savedPath = file.path, fileLength = 3,
                    downloadedLength = 3, percent = 100, state = DownloadStatus.COMPLETED, formatProgress = "3B/3B", formatSpeed = "0B/s"))
            }
            return file to cached
        }
        val (removed, removedCopy) = seed("3001")
        val (reset, resetCopy) = seed("3002")
        val bean = GameDLBean(GameBean(gameBaseId = "3002", name = "Game 3002"))
        // Only 3002 is observed, so its reset can also be checked on a live bean.
        DownloadManager.getInstance().observe(activity, bean)
        EventBus.getDefault().register(this)
        try {
            // Waits for the observer to load the completed record, so the later IDLE value shows a
            // real change.
            TestSupport.waitUntil { bean.state?.state == DownloadStatus.COMPLETED }

            // With true the record is removed too, and the file and its cache copy must both be
            // gone.
            EventBus.getDefault().post(DelDownload(removed, "3001", true))
            TestSupport.waitUntil { listOf("3001") in posted }
            assertFalse(removed.exists() || removedCopy.exists())
            assertNull(record("3001"))

            EventBus.getDefault().post(DelDownload(reset, "3002", false))
            TestSupport.waitUntil { listOf("3002") in posted }
            assertFalse(reset.exists() || resetCopy.exists())
            val info = record("3002")!!
            assertEquals(listOf(DownloadStatus.IDLE, 0L, 0L, 0, null, null),
                listOf(info.state, info.fileLength, info.downloadedLength, info.percent, info.formatProgress, info.formatSpeed))
            // The observed row follows the reset record.
            assertEquals(DownloadStatus.IDLE, bean.state?.state)
            assertEquals(bean.state, bean.game.state)
        } finally {
            // Unregistering in finally keeps this instance off the bus for later tests, even when
            // an assertion fails.
            EventBus.getDefault().unregister(this)
            controller.destroy()
        }
    }
}
