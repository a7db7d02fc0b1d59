/*
 * Drives MessageFragment inside MainActivity: what the tab shows signed out and signed in, how
 * pushed messages group into one row per type with unread counts, when the tab badge and download
 * indicator change, and the one-time notification prompt. setUp only starts the backend, so a test
 * begins signed out unless it calls TestSupport.signIn. openMessageTab builds a new MainActivity,
 * clicks its message tab and finds the fragment by its TabType tag; controllers keeps each one for
 * tearDown. push delivers a message with a later publish time than the one before, then waits
 * until the stored count of that type grows by one, so every later step sees it stored and rows
 * order the same way on each run.
 */
package com.nn.message

import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.nn.accelerator.box.activity.MainActivity
import com.nn.common.activity.WebActivity
import com.nn.common.bean.message.MessageType
import com.nn.common.bean.other.DownloadEvent
import com.nn.common.bean.other.TabType
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DownloadInfo
import com.nn.message.activity.MessageListActivity
import com.nn.message.fragment.MessageFragment
import com.nn.test.TestSupport
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lib.core.data.model.state.DownloadStatus
import org.greenrobot.eventbus.EventBus
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import push.PushService
import java.time.Duration

/** The message tab of MainActivity, fed by the push stand-in and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MessageTabTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    private val controllers = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Bumped before each push, so the first push carries 1_700_000_000_001 and each later one is a
     * millisecond newer; "Match at 9" is therefore newer than "Match at 8".
     */
    private var publishTime = 1_700_000_000_000L

    @Before
    fun setUp() = TestSupport.startBackend()

    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    @Test
    fun signInThenPushedMessagesShowWithUnreadCounts() {
        val tab = openMessageTab()
        val binding = tab.binding
        waitFor { binding.layoutLogin.isShown }
        // A message pushed while signed out is dropped.
        PushService.deliver(app, MessageType.APPOINTMENT.value, "Lost")
        shadowOf(Looper.getMainLooper()).idle()
        // Checked under user id 0, since no account is signed in yet.
        assertEquals(0, io { db.jpushMessageDao().getMessages(0L, MessageType.APPOINTMENT.value.toString()).size })

        // Signed in from the login view: no message yet, so the empty view.
        binding.btnLogin.performClick()
        // Both conditions are waited for, so the test goes on only once the login view has been
        // replaced by the empty view.
        waitFor { binding.layoutEmpty.root.isShown && !binding.layoutLogin.isShown }

        push(MessageType.APPOINTMENT, "Match at 8")
        push(MessageType.APPOINTMENT, "Match at 9")
        push(MessageType.FEEDBACK, "Reply to your report")
        push(MessageType.PROGRAM, "Weekend event", "1", "http://127.0.0.1:18080/pages/event.html")
        // Four messages give three rows, one per type; the wait also needs the last row laid out
        // before its views are read.
        waitFor { binding.rv.adapter?.itemCount == 3 && binding.rv.findViewHolderForAdapterPosition(2) != null }
        assertTrue(binding.rv.isShown)
        // The appointment row shows the newer of its two titles and both as unread.
        assertEquals(listOf("Match at 9", "2"), row(tab, 0, R.id.tv_title, R.id.tv_unread_count))
        assertEquals(listOf("Reply to your report", "1"), row(tab, 1, R.id.tv_title, R.id.tv_unread_count))
        assertEquals(listOf("Weekend event"), row(tab, 2, R.id.tv_title))
        // Programs count as read once the tab is shown again; the tab badge counts the rest.
        val main = controllers[0].get().binding
        // Leaving for another tab and coming back shows the message tab again.
        main.tabBox.performClick()
        main.tabMessage.performClick()
        // After the programs count as read, the badge 3 is the 2 unread appointments plus the 1
        // unread reply.
        waitFor { unread(MessageType.PROGRAM) == 0 && main.tvMessageBadge.text == "3" }

        // A push while the tab is open shows up at once.
        push(MessageType.FEEDBACK, "Second reply")
        // The reply row takes the newer title, and its unread count goes from 1 to 2.
        waitFor { row(tab, 1, R.id.tv_title, R.id.tv_unread_count) == listOf("Second reply", "2") }

        // The appointment summary opens its list: both messages shown and read, the badge drops.
        binding.rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The summary click only records the intent; the list screen is built from it by hand just
        // below.
        val list = shadowOf(app).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, list.component?.className)
        assertEquals(MessageType.APPOINTMENT.value, list.getIntExtra(MessageListActivity.messageTypeKey(), -1))
        val listScreen = Robolectric.buildActivity(MessageListActivity::class.java, list).setup()
        val listRv = listScreen.get().findViewById<RecyclerView>(R.id.rv)!!
        // After the second reply, 2 appointments and 2 replies are unread, so the badge shows 4;
        // reading the appointments in the list leaves 2.
        waitFor { listRv.findViewHolderForAdapterPosition(1) != null && main.tvMessageBadge.text == "2" }
        assertEquals(listOf("Match at 9", "Match at 8"), (0..1).map {
            listRv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        })
        assertEquals(0, unread(MessageType.APPOINTMENT))
        // Not in controllers, so it is torn down here.
        listScreen.pause().stop().destroy()

        // Pull to refresh reloads local storage.
        binding.refreshLayout.autoRefresh()
        // After the reload, the appointment row has no unread messages, so its count view is gone.
        waitFor { rowView(tab, 0, R.id.tv_unread_count).visibility == View.GONE }
        // Waits for the refresh to finish, so the next click lands on settled rows.
        waitFor { binding.refreshLayout.state == RefreshState.None }

        // A program opens its target page.
        binding.rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1:18080/pages/event.html", web.getStringExtra("WEB_URL"))
    }

    @Test
    fun firstVisitPromptsForNotificationsAndShowsDownloadBadge() {
        // Signed in before the tab opens, so the tab shows content rather than the login view.
        TestSupport.signIn()
        // Notifications off is what makes the tab prompt on its first visit.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Kept, so the same download can later be posted as finished.
        val running = DownloadInfo(gameBaseId = "1001", state = DownloadStatus.DOWNLOADING, packageName = "com.example.game1001")
        io {
            db.downloadInfoDao().insert(running)
            db.downloadInfoDao().insert(DownloadInfo(gameBaseId = "1003", state = DownloadStatus.COMPLETED, packageName = "com.example.game1003"))
        }
        val binding = openMessageTab().binding

        // No wait is needed: the prompt is already showing once openMessageTab returns.
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(prompt.isShowing)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // One download running: animated icon and its count.
        waitFor { binding.ivDownload.isShown && binding.tvDownloadCount.text == "1" }
        assertFalse(binding.ivDownloadStatic.isShown)
        // It finishes: static icon, and a dot for the two downloads not installed yet.
        EventBus.getDefault().post(DownloadEvent(running.copy(state = DownloadStatus.COMPLETED), null))
        waitFor { binding.ivDownloadStatic.isShown && binding.tvDownloadDot.isShown }
        assertFalse(binding.ivDownload.isShown || binding.tvDownloadCount.isShown)

        // The prompt comes on the first visit only.
        openMessageTab()
        // Notifications are still off, yet the latest dialog is still the first prompt, so the
        // second visit showed none.
        assertEquals(prompt, ShadowDialog.getLatestDialog())
    }

    private fun openMessageTab(): MessageFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controllers += controller
        controller.get().binding.tabMessage.performClick()
        // Runs the fragment transaction the click started, so the tag lookup finds the fragment.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get().supportFragmentManager.findFragmentByTag(TabType.TAB_MESSAGE.name) as MessageFragment
    }

    private fun push(type: MessageType, title: String, targetType: String? = null, target: String? = null) {
        // Counted before delivery because the message is stored asynchronously; the wait compares
        // against this count.
        val before = stored(type)
        PushService.deliver(app, type.value, title, "About $title", targetType, target, publishTime = ++publishTime)
        waitFor { stored(type) == before + 1 }
    }

    private fun stored(type: MessageType) =
        io { db.jpushMessageDao().getMessages(AppConfig.getUserId(), type.value.toString()).size }

    /**
     * Counts under the signed-in user id, with the type as its decimal string.
     */
    private fun unread(type: MessageType) =
        io { db.jpushMessageDao().countUnread(AppConfig.getUserId(), type.value.toString()) }

    private fun rowView(tab: MessageFragment, position: Int, id: Int): TextView =
        tab.binding.rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!

    /**
     * Returns the texts in the order the ids are given.
     */
    private fun row(tab: MessageFragment, position: Int, vararg ids: Int) = ids.map { rowView(tab, position, it).text.toString() }

    /**
     * Room by default refuses queries on the main thread, which is the test's own thread under
     * Robolectric.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun waitFor(condition: () -> Boolean) = TestSupport.waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }
}
