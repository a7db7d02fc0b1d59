/*
 * Plays a video through Robolectric's media player shadow, which knows sources only by the data
 * registered for them. Time passes only when the main looper is idled, so each step's clock is set
 * by hand: idleFor moves both the prepare delay and the play position. The first test covers play,
 * pause, seek, completion, replay, full screen and pausing while loading. The second covers a
 * failing source and an empty url.
 */
package com.nn.common.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import com.nn.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoPlayActivityTest {
    private val url = "http://127.0.0.1:18080/files/intro.mp4"
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun playsPausesSeeksToCompletionAndReplays() {
        // The media shadow plays a source it has been told about: 5 s, prepared after 100 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), MediaInfo(5000, 100))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayActivity.start(host, url)
        // VideoPlayActivity.start only starts an intent from the host; that intent is taken from
        // the host's shadow and built into the player screen.
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()
        val b = activity.binding
        b.ivPausePlay.performClick()  // before prepare: only a "loading" toast
        // 150 ms passes the 100 ms prepare delay, so playback has started.
        looper.idleFor(Duration.ofMillis(150))
        assertEquals(View.GONE, b.pb.visibility)
        assertEquals("00:05", b.tvDuration.text.toString())
        assertFalse(b.mp.isPaused())

        // The 50 ms timer moves the bar and the time while playing.
        looper.idleFor(Duration.ofMillis(1200))
        // At least 1200 ms of playback has passed, so the time shown reaches 00:01 once the 50 ms
        // timer fires.
        TestSupport.waitUntil { b.tvCurrent.text.toString() == "00:01" }
        b.ivPausePlay.performClick()
        assertTrue(b.mp.isPaused())
        assertEquals(View.VISIBLE, b.ivMpPlay.visibility)
        b.ivMpPlay.performClick()
        assertFalse(b.mp.isPaused())
        b.seek.progress = 3000
        // The seek is made by calling the listener's stop-tracking callback, as the end of a drag
        // would.
        shadowOf(b.seek).onSeekBarChangeListener.onStopTrackingTouch(b.seek)
        looper.idle()
        assertTrue(b.mp.currentPosition >= 3000)

        // Completion stops the player and shows the replay button; a tap prepares the url again.
        looper.idleFor(Duration.ofMillis(2500))
        assertTrue(activity.isCompleted)
        assertEquals(View.VISIBLE, b.ivMpPlay.visibility)
        assertEquals(0, b.seek.progress)
        b.ivMpPlay.performClick()
        assertFalse(activity.isCompleted)
        // The replay prepares again with the same 100 ms delay.
        looper.idleFor(Duration.ofMillis(150))
        assertFalse(b.mp.isPaused())
        assertEquals(5000, b.mp.duration)

        // Starting from portrait makes the switch to landscape visible.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        b.ivFullScreen.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Left while the replay loads: once prepared, the video waits paused for the user.
        looper.idleFor(Duration.ofMillis(5100))
        b.ivMpPlay.performClick()
        controller.pause()
        looper.idleFor(Duration.ofMillis(150))
        assertTrue(b.mp.isPaused())
        assertEquals(View.VISIBLE, b.ivMpPlay.visibility)
        controller.stop().destroy()
    }

    @Test
    fun errorShowsReplayAndMissingUrlCloses() {
        val bad = "http://127.0.0.1:18080/files/missing.mp4"
        // setDataSource for this source throws the IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), java.io.IOException("not found"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        VideoPlayActivity.start(host, bad)
        val controller = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        looper.idle()
        // An error is treated as completion and offers replay.
        assertTrue(controller.get().isCompleted)
        assertEquals(View.VISIBLE, controller.get().binding.ivMpPlay.visibility)
        controller.pause().stop().destroy()

        // With an empty url the screen finishes during setup.
        VideoPlayActivity.start(host, "")
        val empty = Robolectric.buildActivity(VideoPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertTrue(empty.isFinishing)
    }
}
