/*
 * Checks the game lists MoreListActivity shows for each code, and the path from download to
 * install. open builds the screen with an optional code extra, shownIds waits for the adapter to
 * fill and reads its game ids, and laidOutRows sizes the list so that row views exist. download
 * taps a row's button, checks the service intent it sent and runs NNDownloadService by hand,
 * because Robolectric records a service start without running the service.
 */
package com.nn.libacc.accui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.nn.libacc.R
import com.nn.libdownload.bynn.NNDownloadService
import com.nn.test.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shared.core.acc.ui.adapter.MoreListAdapter

@RunWith(RobolectricTestRunner::class)
class MoreListActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = TestSupport.startBackend()

    private fun open(code: Int?): MoreListActivity {
        // A null code leaves the extra out entirely.
        val intent = Intent(app, MoreListActivity::class.java).apply { code?.let { putExtra("code", it) } }
        return Robolectric.buildActivity(MoreListActivity::class.java, intent).setup().get()
    }

    private fun shownIds(activity: MoreListActivity): List<String> {
        val list = activity.binding.rvList
        // The list fills after setup returns, so the wait ends only once it has items.
        TestSupport.waitUntil { (list.adapter as MoreListAdapter).itemCount > 0 }
        return (list.adapter as MoreListAdapter).getItems().map { it.game.gameBaseId }
    }

    private fun laidOutRows(activity: MoreListActivity) = activity.binding.rvList.apply {
        // A fixed 1080 x 1920 size makes the RecyclerView create views for the rows that fit.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun listsShowTheGamesWithoutTheAuthGames() {
        assertEquals(listOf("1001", "1003", "1004", "1006"), shownIds(open(2)))

        val page = open(1)
        assertEquals(listOf("1001", "1003", "1004", "1006"), shownIds(page))
        // the games page notes the game whose file has no MD5 (1006 has no download)
        val rows = laidOutRows(page)
        // Rows are read in screen order; all four fit the height, so childCount is 4.
        val noMd5 = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_no_md5)!!.visibility }
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.VISIBLE), noMd5)

        // the hot list is not filtered
        assertEquals(listOf("1004", "1006", "1002", "1001"), shownIds(open(0)))

        val unknown = open(null)
        // With no code, the empty view shows and the list is hidden.
        TestSupport.waitUntil { unknown.binding.tvEmpty.visibility == View.VISIBLE }
        assertEquals(View.GONE, unknown.binding.rvList.visibility)
    }

    /** Taps the game's download button and runs the download service for the intent it sent. */
    private fun download(activity: MoreListActivity, gameBaseId: String) {
        val rows = laidOutRows(activity)
        val position = (rows.adapter as MoreListAdapter).getItems().indexOfFirst { it.game.gameBaseId == gameBaseId }
        // findViewHolderForAdapterPosition finds a holder only after layout, which is why
        // laidOutRows runs first.
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.pv_download)!!.performClick()
        val intent = shadowOf(app).nextStartedService
        // The service intent must name the START_DOWNLOAD action and this game's id.
        assertEquals("START_DOWNLOAD" to gameBaseId, intent.getStringExtra("KEY") to intent.getStringExtra("GAME_BASE_ID"))
        // startCommand gets flags 0 and startId 1, as the first start of a fresh service would.
        Robolectric.buildService(NNDownloadService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun aFinishedDownloadIsCheckedThenInstalled() {
        val activity = open(2)
        shownIds(activity)
        download(activity, "1001")
        // The download and the check can take up to 15 s before the installer intent shows up.
        TestSupport.waitUntil(15000) { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        // The installed file is named from the game id and its versionCode, for example
        // 1001_<versionCode>.apk.
        assertEquals("1001_${activity.mAdapter.getItems()[0].game.versionCode}.apk", install.data!!.lastPathSegment)

        // a file that does not match the game's MD5 is not installed
        activity.mAdapter.getItems().first { it.game.gameBaseId == "1003" }.game.md5 = "0".repeat(32)
        download(activity, "1003")
        TestSupport.waitUntil(15000) { ShadowToast.getTextOfLatestToast() == "File check failed" }
        // A failed check starts no installer.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
