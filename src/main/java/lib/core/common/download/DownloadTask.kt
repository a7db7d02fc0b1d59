/*
 * Streams an HTTP response body into a file on the calling thread and reports progress and outcome
 * through a single callback. All tasks share one OkHttp client with 15 s connect and 30 s read
 * timeouts. Each run finishes by reporting STATE_DONE or STATE_FAILED.
 */
package lib.core.common.download

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * Downloads [url] over HTTP (redirects followed) into [savePath], replacing its content. Run it on
 * its own thread; [callback] is called on that thread with (state, progress, message):
 * [STATE_PROGRESS] with the percent 0..100 each time it changes, then [STATE_DONE] with 100, or
 * [STATE_FAILED] with 0 and the reason.
 */
class DownloadTask(
    private val url: String,
    private val savePath: String,
    private val callback: (state: Int, progress: Int, msg: String) -> Unit,
) : Runnable {

    override fun run() {
        try {
            val request = Request.Builder().url(url).get().build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    callback(STATE_FAILED, 0, "Download failed: HTTP ${response.code}")
                    // use is inline, so this return leaves run() itself after the response is
                    // closed, and the STATE_DONE call below is skipped.
                    return
                }
                val body = response.body ?: throw IllegalStateException("empty response")
                // contentLength is -1 when the server sends no length. In that case no progress is
                // reported and the completeness check below is skipped.
                val total = body.contentLength()
                var done = 0L
                // Starting at -1 makes the first chunk always report, even when it rounds to 0
                // percent.
                var percent = -1
                body.byteStream().use { input ->
                    FileOutputStream(File(savePath), false).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                // The Long is multiplied before dividing. For example, 4096 of
                                // 10000 bytes gives 409600 / 10000 = 40, whereas done / total
                                // would stay 0 until the end.
                                val now = (done * 100 / total).toInt()
                                if (now != percent) {
                                    percent = now
                                    callback(STATE_PROGRESS, now, "")
                                }
                            }
                        }
                    }
                }
                // A stream that ends early without an exception is caught here by comparing the
                // bytes written to the announced length.
                if (total > 0 && done != total) {
                    callback(STATE_FAILED, 0, "Download incomplete: $done of $total bytes")
                    return
                }
            }
            callback(STATE_DONE, 100, "")
        } catch (e: Exception) {
            // Any exception lands here, including connection, write and empty-body errors. The
            // message falls back to the exception's class name when it has none.
            callback(STATE_FAILED, 0, "Download failed: ${e.message ?: e.javaClass.simpleName}")
        }
    }

    companion object {
        const val STATE_FAILED = -1
        const val STATE_PROGRESS = 1
        const val STATE_DONE = 2

        private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
}
