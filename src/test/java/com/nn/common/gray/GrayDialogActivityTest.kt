/*
 * Exercises the update prompt that GrayDialogActivity builds from its content, url and version
 * extras. Try now downloads the file, fills the progress bar, stores the version and starts the
 * package installer on a file provider Uri before the screen finishes. A failed download toasts
 * the HTTP error and the screen closes a second later, and the next-time button closes the screen
 * without downloading.
 */
package com.nn.common.gray

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.nn.common.R
import com.nn.test.TestSupport
import lib.core.common.dialog.GrayDialog
import lib.core.common.util.EncryptUtil
import app.core.common.utils.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GrayDialogActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Loopback base for the download URLs; a name missing from it gets a 404.
     */
    private val files = "http://127.0.0.1:18080/files/"

    @Before
    fun setUp() = TestSupport.startBackend()

    private fun open(url: String) = Robolectric.buildActivity(GrayDialogActivity::class.java,
        Intent(app, GrayDialogActivity::class.java).putExtra("content", "Version 2 is ready")
            .putExtra("url", url).putExtra("version", "2.0")).setup().get()

    /**
     * The prompt is the latest dialog, and the cast fails the test if another kind of dialog
     * showed.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as GrayDialog

    @Test
    fun tryNowDownloadsWithProgressAndOpensTheInstaller() {
        val activity = open("${files}1001.apk")
        val dialog = dialog()
        assertTrue(dialog.isShowing)
        assertEquals("Version 2 is ready", dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        dialog.findViewById<View>(R.id.tv_experience)!!.performClick()
        // The download runs off the main thread; the finishing activity marks the end, within 10
        // s.
        TestSupport.waitUntil(10_000) { activity.isFinishing }

        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.progress_bar)!!.progress)
        assertFalse(dialog.isShowing)
        // save_gray_version holds the version extra once the download has succeeded.
        assertEquals("2.0", PreferenceStore.get("save_gray_version", ""))
        // The file name is the hash of the URL plus .apk, so the same URL always maps to the same
        // file under the external files dir.
        val apk = File(activity.getExternalFilesDir(null), EncryptUtil.hash("${files}1001.apk") + ".apk")
        // A size above 200 KB shows the whole body was written, not just a header.
        assertTrue(apk.length() > 200 * 1024)
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.nn.accelerator.box.fileProvider", install.data!!.authority)
        // The installer reads through the content Uri, so the read grant flag is required.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun failedDownloadToastsAndNextTimeCloses() {
        val failing = open("${files}none.apk")
        dialog().findViewById<View>(R.id.tv_experience)!!.performClick()
        // The failure closes the screen one second after the download gave up.
        TestSupport.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); failing.isFinishing }
        // The toast carries the HTTP status of the failed request.
        assertEquals("Download failed: HTTP 404", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(failing).nextStartedActivity)

        val later = open("${files}1001.apk")
        dialog().findViewById<View>(R.id.tv_next_time)!!.performClick()
        // Next time dismisses the dialog at once, and the activity then finishes.
        assertFalse(dialog().isShowing)
        TestSupport.waitUntil { later.isFinishing }
    }
}
