/*
 * Draws the two download progress views off screen and checks the texts they paint and the
 * callbacks they fire. drawnText lays a view out at 200 by 60 and draws it onto a Canvas that
 * collects every string passed to drawText instead of painting it. The test compares those strings
 * with the label expected for each progress, state or installed version.
 */
package com.nn.libdownload.widgets

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.core.common.utils.DownloadPathHelper
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.libdownload.R
import com.nn.libdownload.bean.GameDLBean
import lib.core.data.model.state.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadProgressViewsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The texts [view] draws, on a canvas that records them. */
    private fun drawnText(view: View): String {
        view.layout(0, 0, 200, 60)
        val texts = mutableListOf<String>()
        // Only the drawText(String, ...) overload is recorded, so text drawn through another
        // overload would be missed.
        view.draw(object : Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts.add(text)
            }
        })
        // Several strings come back joined with ", ", so a view that draws two texts fails an
        // equality check against one.
        return texts.joinToString()
    }

    /**
     * The saved path comes from the same helper and game fields as a real record's.
     */
    private fun info(state: DownloadStatus, percent: Int, game: GameBean) = DownloadInfo(
        gameBaseId = game.gameBaseId, state = state, percent = percent,
        savedPath = DownloadPathHelper.buildSavedPath(game.gameBaseId, game.versionCode, game.downloadUrl, game.location)
    )

    @Test
    fun progressViewDrawsItsTextAndDebouncesClicks() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.dl_pv_text, "%d%%")
            .addAttribute(R.attr.dl_pv_progress, "42")
            .build()
        val view = NNDownloadProgressView(context, attrs)
        // The text attribute is a format for the progress: "%d%%" with 42 draws "42%".
        assertEquals("42%", drawnText(view))
        view.setProgress(150)
        // 150 is drawn as 100%, so progress is capped at 100.
        assertEquals("100%", drawnText(view))
        view.setContentText(context.getString(R.string.common_download))
        assertEquals("Download", drawnText(view))
        view.setContentText(context.getString(R.string.common_install))
        assertEquals("Install", drawnText(view))

        var clicks = 0
        view.setOnProgressClickListener { clicks++ }
        view.performClick()
        view.performClick()
        // Two clicks with no time passing count once, as the second falls inside the debounce.
        assertEquals(1, clicks)
    }

    @Test
    fun progressView2DrawsTheStateOfItsGame() {
        val game = GameBean(gameBaseId = "1001", name = "Star Raiders", packName = "com.example.game1001",
            versionCode = 12, location = 1, downloadUrl = "http://127.0.0.1:18080/files/1001.apk")
        val view = NNDownloadProgressView2(context)
        val bean = GameDLBean(game)
        view.setGameDLBean(bean)
        assertEquals("Download", drawnText(view))
        val expected = mapOf(
            DownloadStatus.IDLE to "Download", DownloadStatus.WAITING to "0%", DownloadStatus.DOWNLOADING to "37%",
            DownloadStatus.PAUSED to "Continue", DownloadStatus.FAILED to "Continue", DownloadStatus.COMPLETED to "Install"
        )
        expected.forEach { (state, text) ->
            bean.state = info(state, if (state == DownloadStatus.WAITING) 0 else 37, game)
            assertEquals(text, drawnText(view))
        }

        // An older version is installed: idle offers the update, a finished download the install.
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.game1001"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.game1001" }
            longVersionCode = 5
        })
        bean.state = info(DownloadStatus.IDLE, 0, game)
        // The installed version 5 is older than the game's 12, so IDLE now draws Update instead of
        // Download.
        assertEquals("Update", drawnText(view))
        bean.state = info(DownloadStatus.DOWNLOADING, 60, game)
        assertEquals("60%", drawnText(view))
        bean.state = info(DownloadStatus.COMPLETED, 100, game)
        assertEquals("Install", drawnText(view))
        game.location = 3
        // Changing location on the same game object changes the label at the next draw without
        // setting the bean again.
        assertEquals("Boost", drawnText(view))

        // Taps and progress changes reach the callbacks set on it.
        val heard = mutableListOf<String>()
        view.setOnViewClickCallback(object : NNDownloadProgressView2.OnViewClickCallback {
            override fun onClick() { heard += "click" }
        })
        view.setOnProgressChangeListener(object : NNDownloadProgressView.OnProgressChangeListener {
            override fun onProgressChanged(progress: Int) { heard += "$progress" }
        })
        view.performClick()
        view.setProgress(40)
        assertEquals(listOf("click", "40"), heard)
    }
}
