/*
 * enqueue creates or reuses a game's task under a lock and starts its thread; execute waits for
 * any stopped predecessor, decides whether to resume, waits for a slot, then transfer streams the
 * body and end writes the final state. tasks maps a game to its current task, infos to its live
 * record, observers holds the screens watching games. Every change goes through changed, which
 * stores the record, posts it and notifies observers on their main thread.
 */
package core.lib.download.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.core.common.utils.DownloadPathHelper
import com.nn.common.base.BaseApplication
import com.nn.common.bean.other.DownloadEvent
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.ConvertError
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.libdownload.bean.GameDLBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.core.data.model.state.DownloadStatus
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The process-wide game downloader. Each game has one task at a time, on its own thread, that
 * streams `game.downloadUrl` into [DownloadPathHelper]'s path, resuming with a Range request when
 * a partial file of the same path is on disk. At most [MAX_RUNNING] tasks transfer at once; the
 * others wait (WAITING). Each game has one live [DownloadInfo]: it is `game.state`, it is stored in
 * `download_info`, and every change reaches the task's listener, the observers and EventBus
 * ([DownloadEvent]).
 */
class DownloadManager private constructor() {
    companion object {
        /**
         * A fourth task stays WAITING, polling for a slot every TICK_MS.
         */
        private const val MAX_RUNNING = 3
        private const val TICK_MS = 500L
        private val INSTANCE = DownloadManager()

        @JvmStatic
        fun getInstance(): DownloadManager = INSTANCE
    }

    /**
     * previous is the stopped task this one replaced; its finished latch keeps the new thread from
     * starting before the old one has ended.
     */
    private class Task(val game: GameBean, val info: DownloadInfo, var listener: DownloadListener2?, val previous: Task?) {
        @Volatile
        var stopped = false

        @Volatile
        var call: Call? = null
        val finished = CountDownLatch(1)
    }

    private class Observer(
        val owner: LifecycleOwner,
        val bean: GameDLBean,
        val onChange: (suspend (info: GameDLBean, needMd5: Boolean, downloadInfo: DownloadInfo) -> Unit)?
    ) {
        var lastState: DownloadStatus? = null
    }

    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()
    /**
     * At most one task per game; a stopped task stays here until its own end removes it.
     */
    private val tasks = ConcurrentHashMap<String, Task>()
    /**
     * Shared by reference with game.state, the tasks and the observers' beans.
     */
    private val infos = ConcurrentHashMap<String, DownloadInfo>()
    private val observers = CopyOnWriteArrayList<Observer>()
    private val slots = Semaphore(MAX_RUNNING)

    private val dao get() = AppDatabase.getDatabase(BaseApplication.getInstance()).downloadInfoDao()

    /** True while the task of [gameBaseId] is waiting or transferring. */
    fun isDownloadingActive(gameBaseId: String): Boolean {
        val task = tasks[gameBaseId] ?: return false
        return !task.stopped &&
            (task.info.state == DownloadStatus.WAITING || task.info.state == DownloadStatus.DOWNLOADING)
    }

    /** Pre-download: like [start] without a listener. */
    fun download(game: GameBean) {
        enqueue(game, null)
    }

    /** Downloads [game], or hands [listener] the task already running for it. */
    fun start(game: GameBean, listener: DownloadListener2) {
        enqueue(game, listener)
    }

    /** Stops the task of [gameBaseId]; its file and record stay, as PAUSED. */
    fun cancel(gameBaseId: String) {
        // Unknown ids are ignored; the task's thread then ends it as PAUSED.
        tasks[gameBaseId]?.let { stop(it) }
    }

    /** Stops the task of [gameBaseId] like [cancel]; the caller deletes the file and record. */
    fun pause(gameBaseId: String) {
        cancel(gameBaseId)
    }

    fun stopAllDownloads() {
        tasks.values.forEach { stop(it) }
    }

    /**
     * Stops the task of [gameBaseId] and forgets it: its info and observers are dropped, and the
     * task no longer writes the record. The caller deletes the file and the record.
     */
    @Suppress("UNUSED_PARAMETER")
    fun removeDownload(context: Context, gameBaseId: String) {
        // Removing the live info first makes end skip writing and storing the final state, since
        // infos no longer holds the task's info.
        infos.remove(gameBaseId)
        tasks[gameBaseId]?.let { stop(it) }
        observers.removeAll { it.bean.game.gameBaseId == gameBaseId }
    }

    /** Makes [info] the live info of its game (e.g. after a reset to IDLE) and tells the observers. */
    fun refreshDownload(info: DownloadInfo) {
        // A running task keeps its old info; its end then finds a different live info and leaves
        // this one alone.
        infos[info.gameBaseId] = info
        notifyObservers(info)
    }

    /**
     * Keeps [bean] (and its game) on the live info of its game until [owner] is destroyed, starting
     * with the stored record. [onChange] runs on the main thread after each change; needMd5 is true
     * when the download has just completed.
     */
    fun observe(
        owner: LifecycleOwner,
        bean: GameDLBean,
        onChange: (suspend (info: GameDLBean, needMd5: Boolean, downloadInfo: DownloadInfo) -> Unit)? = null
    ) {
        val observer = Observer(owner, bean, onChange)
        observers.add(observer)
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) observers.remove(observer)
        })
        val gameBaseId = bean.game.gameBaseId
        owner.lifecycleScope.launch {
            // Uses the live info, else the stored record read on IO; putIfAbsent keeps one put
            // meanwhile by another thread, so one object stays live. With neither there is no
            // first delivery.
            val info = infos[gameBaseId]
                ?: withContext(Dispatchers.IO) { dao.get(gameBaseId) }?.let { infos.putIfAbsent(gameBaseId, it) ?: it }
                ?: return@launch
            deliver(observer, info)
        }
    }

    @Synchronized
    private fun enqueue(game: GameBean, listener: DownloadListener2?) {
        val gameBaseId = game.gameBaseId
        val running = tasks[gameBaseId]
        // An unstopped task is reused: only its listener is swapped, when one is given, and the
        // caller's game is pointed at its info.
        if (running != null && !running.stopped) {
            if (listener != null) running.listener = listener
            game.state = running.info
            return
        }
        // A stopped task still ending becomes previous of the new one; the live info is reused
        // with fields refreshed from the game.
        val info = infos.getOrPut(gameBaseId) { DownloadInfo(gameBaseId = gameBaseId, gameName = game.name) }
        info.gameName = game.name
        info.downloadUrl = game.downloadUrl
        info.versionCode = game.versionCode
        info.packageName = game.packName
        info.signature = game.signature
        // execute compares this path with the stored one to decide whether to resume.
        info.savedPath = DownloadPathHelper.buildSavedPath(gameBaseId, game.versionCode, game.downloadUrl, game.location)
        info.convertError = null
        info.state = DownloadStatus.WAITING
        game.state = info
        val task = Task(game, info, listener, running)
        tasks[gameBaseId] = task
        thread(isDaemon = true, name = "download-$gameBaseId") { execute(task) }
    }

    private fun stop(task: Task) {
        // stopped first, then cancel: transfer sets call before checking stopped, so a stop racing
        // with the request start is caught by one of the two.
        task.stopped = true
        task.call?.cancel()
    }

    private fun execute(task: Task) {
        // Two threads of the same game never write the file at once.
        task.previous?.finished?.await()
        var completed = false
        var error: ConvertError? = null
        try {
            val info = task.info
            val file = File(info.savedPath!!)
            val stored = dao.get(info.gameBaseId)
            // A partial file is resumed only when the record says it is this version's file.
            val resumable = file.exists() && stored?.savedPath == info.savedPath && stored?.state != DownloadStatus.COMPLETED
            // Anything not resumable starts from an empty file, a completed one included.
            if (!resumable) file.delete()
            info.recordTime = stored?.recordTime ?: System.currentTimeMillis()
            info.downloadedLength = if (resumable) file.length() else 0L
            // Until transfer reads the response, the total is the larger of the game's size and
            // the stored size.
            info.fileLength = if (resumable) maxOf(task.game.fileLength, stored?.fileLength ?: 0L) else 0L
            measure(info, 0)
            changed(task)
            while (!slots.tryAcquire(TICK_MS, TimeUnit.MILLISECONDS)) {
                // A task stopped while queued returns here; the finally still ends it as PAUSED.
                if (task.stopped) return
            }
            try {
                if (!task.stopped) completed = transfer(task, file)
            } finally {
                slots.release()
            }
        } catch (e: HttpStatusException) {
            error = ConvertError(e.code, e.message)
        } catch (e: Exception) {
            // Includes the IOException of a cancelled call; end turns that into PAUSED because the
            // task is stopped.
            error = ConvertError(-1, e.message ?: e.javaClass.simpleName)
        } finally {
            end(task, completed, error)
            // Counted down after end, so a successor begins only once the final state is written.
            task.finished.countDown()
        }
    }

    /** Streams the body into [file]; true when the whole file is there. */
    private fun transfer(task: Task, file: File): Boolean {
        val info = task.info
        var offset = info.downloadedLength
        // A resume asks only for the rest: 1,000,000 bytes on disk sends Range: bytes=1000000-.
        val request = Request.Builder().url(task.game.downloadUrl!!)
            .apply { if (offset > 0) header("Range", "bytes=$offset-") }
            .build()
        val call = client.newCall(request)
        task.call = call
        if (task.stopped) return false
        call.execute().use { response ->
            if (!response.isSuccessful) throw HttpStatusException(response.code, response.message)
            // 206 continues the partial file; 200 sends the whole file again, so it starts over.
            if (response.code != 206) offset = 0
            val body = response.body ?: throw IOException("Empty body")
            val length = body.contentLength()
            // With a length header the total is offset plus what remains: resuming at 1,000,000
            // with 3,000,000 to come gives 4,000,000; without one the game's size is used.
            info.fileLength = if (length >= 0) offset + length else task.game.fileLength
            info.downloadedLength = offset
            file.parentFile?.mkdirs()
            measure(info, 0)
            info.state = DownloadStatus.DOWNLOADING
            changed(task)
            // Appends only when continuing a 206; a restart truncates the file.
            FileOutputStream(file, offset > 0).use { out ->
                val input = body.byteStream()
                val buffer = ByteArray(8192)
                var tickTime = System.currentTimeMillis()
                var tickBytes = offset
                var firstTick = true
                while (!task.stopped) {
                    val count = input.read(buffer)
                    if (count < 0) break
                    out.write(buffer, 0, count)
                    info.downloadedLength += count
                    val now = System.currentTimeMillis()
                    // The first chunk is reported at once, then about twice a second.
                    if (firstTick || now - tickTime >= TICK_MS) {
                        firstTick = false
                        // Bytes since the last tick per second, dividing by at least 1 ms: 262,144
                        // bytes in 500 ms gives 524,288 B/s, shown as 512.0KB/s.
                        measure(info, (info.downloadedLength - tickBytes) * 1000 / maxOf(1L, now - tickTime))
                        tickTime = now
                        tickBytes = info.downloadedLength
                        task.listener?.progressListener?.invoke(info)
                        changed(task)
                    }
                }
            }
        }
        // A stop during streaming gives false, so end marks it PAUSED.
        return !task.stopped
    }

    /** Sets the final state (unless a newer task or a reset/removal owns the record) and ends the task. */
    private fun end(task: Task, completed: Boolean, error: ConvertError?) {
        val info = task.info
        // Only the task still mapped for its game ends; a predecessor replaced by a newer task
        // returns here without writing or calling its listener.
        if (!tasks.remove(info.gameBaseId, task)) return
        // Identity check: after removeDownload or refreshDownload the live info is gone or another
        // object, so nothing is written or stored.
        if (infos[info.gameBaseId] === info) {
            when {
                completed -> {
                    // The total becomes what was written, so percent reads 100.
                    info.fileLength = info.downloadedLength
                    measure(info, 0)
                    info.state = DownloadStatus.COMPLETED
                }
                task.stopped -> info.state = DownloadStatus.PAUSED
                else -> {
                    info.convertError = error
                    info.state = DownloadStatus.FAILED
                }
            }
            changed(task)
        }
        // Called even when the record was not written, as long as this task was still current.
        task.listener?.taskEndListener?.invoke(info)
    }

    /** Stores the task's info and tells EventBus and the observers. */
    private fun changed(task: Task) {
        dao.insert(task.info)
        EventBus.getDefault().post(DownloadEvent(task.info, null))
        notifyObservers(task.info)
    }

    private fun notifyObservers(info: DownloadInfo) {
        // The state is read now: the shared record may have moved on when the delivery runs.
        val state = info.state
        // Each delivery runs on the main thread in the observer's lifecycleScope, so it is dropped
        // once that owner is destroyed.
        observers.filter { it.bean.game.gameBaseId == info.gameBaseId }.forEach { observer ->
            observer.owner.lifecycleScope.launch(Dispatchers.Main) { deliver(observer, info, state) }
        }
    }

    private suspend fun deliver(observer: Observer, info: DownloadInfo, state: DownloadStatus = info.state) {
        // needMd5 is true only on a change into COMPLETED after an earlier state was seen; the
        // first delivery of an already completed record, from observe, gives false.
        val justCompleted = state == DownloadStatus.COMPLETED &&
            observer.lastState != null && observer.lastState != DownloadStatus.COMPLETED
        observer.lastState = state
        observer.bean.game.state = info
        // Setting bean.state fires its notifyChange, so the row redraws.
        observer.bean.state = info
        observer.onChange?.invoke(observer.bean, justCompleted, info)
    }

    /** Percent, "1.5MB/4.0MB" and "512.0KB/s" from the lengths and [bytesPerSecond]. */
    private fun measure(info: DownloadInfo, bytesPerSecond: Long) {
        // An unknown total gives 0 percent; 1,572,864 of 4,194,304 bytes gives 37 and
        // "1.5MB/4.0MB".
        info.percent = if (info.fileLength > 0) (info.downloadedLength * 100 / info.fileLength).toInt() else 0
        info.formatProgress = "${formatSize(info.downloadedLength)}/${formatSize(info.fileLength)}"
        info.formatSpeed = "${formatSize(bytesPerSecond)}/s"
    }

    private fun formatSize(bytes: Long): String = when {
        // Binary units, one decimal and Locale.US, so the decimal mark is always a dot: 1536 gives
        // 1.5KB, 1023 gives 1023B.
        bytes >= 1L shl 30 -> String.format(Locale.US, "%.1fGB", bytes / (1L shl 30).toDouble())
        bytes >= 1L shl 20 -> String.format(Locale.US, "%.1fMB", bytes / (1L shl 20).toDouble())
        bytes >= 1L shl 10 -> String.format(Locale.US, "%.1fKB", bytes / (1L shl 10).toDouble())
        else -> "${bytes}B"
    }

    private class HttpStatusException(val code: Int, message: String) : IOException(message)
}
