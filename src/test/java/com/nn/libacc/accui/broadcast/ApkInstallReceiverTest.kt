/*
 * Sends package added, replaced and removed broadcasts through the application and checks what the
 * manifest receiver does with them. Every package posts a LocalGameUpdateParam on both the local
 * and the game list RxBus tags: type 1 for added or replaced, type 2 for removed. An InstallEvent
 * reaches EventBus only for a package stored as a download. Subscribers are registered in the test
 * and removed in tearDown, so the shared buses keep no test objects afterwards.
 */
package com.nn.libacc.accui.broadcast

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.nn.common.bean.acc.LocalGameUpdateParam
import com.nn.common.bean.other.InstallEvent
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import com.nn.common.rxbus.RxBus
import com.nn.test.TestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The manifest receiver gets the system's package broadcasts. */
@RunWith(RobolectricTestRunner::class)
class ApkInstallReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Tag and payload pairs in arrival order, cleared before each broadcast.
     */
    private val posted = mutableListOf<Pair<String, Any>>()
    /**
     * The lambdas are kept as fields so tearDown unregisters the very instances that were
     * registered.
     */
    private val toLocal: (Any) -> Unit = { posted += "local_list_update" to it }
    private val toGames: (Any) -> Unit = { posted += "game_list_update" to it }
    private val installs = InstallCounter()

    class InstallCounter {
        // count is read from the test thread while events may be delivered on another, hence
        // @Volatile.
        @Volatile
        var count = 0

        @Subscribe
        fun onEvent(event: InstallEvent) {
            count++
        }
    }

    @After
    fun tearDown() {
        RxBus.getInstance().unregister("local_list_update", toLocal)
        RxBus.getInstance().unregister("game_list_update", toGames)
        EventBus.getDefault().unregister(installs)
    }

    private fun broadcast(action: String, pkg: String): List<Pair<String, Any>> {
        posted.clear()
        app.sendBroadcast(Intent(action, Uri.parse("package:$pkg")))
        // Idling the main looper runs the receiver before the posts are read.
        shadowOf(Looper.getMainLooper()).idle()
        return posted.toList()
    }

    /**
     * The expected posts: the local list first, then the game list, with the same payload.
     */
    private fun onBothLists(pkg: String, type: Int) =
        listOf("local_list_update" to LocalGameUpdateParam(pkg, type), "game_list_update" to LocalGameUpdateParam(pkg, type))

    @Test
    fun addedPackagesPostType1RemovedType2AndAnInstalledDownloadIsSeen() {
        RxBus.getInstance().register("local_list_update", toLocal)
        RxBus.getInstance().register("game_list_update", toGames)
        EventBus.getDefault().register(installs)
        runBlocking(Dispatchers.IO) {
            // This row ties the package com.example.game1001 to a downloaded game.
            AppDatabase.getDatabase(app).downloadInfoDao()
                .insert(DownloadInfo(gameBaseId = "1001", gameName = "Star Raiders", packageName = "com.example.game1001"))
        }

        // A package that has no download row still posts to both lists.
        assertEquals(onBothLists("com.example.other", 1), broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.other"))
        assertEquals(onBothLists("com.example.game1001", 1), broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.game1001"))
        TestSupport.waitUntil { installs.count == 1 } // only the downloaded game's package is its install
        assertEquals(onBothLists("com.example.game1001", 1), broadcast(Intent.ACTION_PACKAGE_REPLACED, "com.example.game1001"))
        assertEquals(onBothLists("com.example.game1001", 2), broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.game1001"))
        // The sleep gives any late InstallEvent time to arrive before the final count is read.
        Thread.sleep(300)
        assertEquals(2, installs.count) // the replace was seen too, the other package and the removal were not
    }
}
