/*
 * Drives MessageListActivity under Robolectric for system notices, feedback and programs. It
 * checks paging, read marking, the click-through to WebActivity, and the fallback to stored
 * notices when the backend refuses. setUp starts the backend and signs in before any screen
 * exists. open() builds an activity with the message type extra and records its controller, so
 * tearDown pauses, stops and destroys every screen a test opened. waitFor polls through
 * TestSupport.waitUntil until its condition holds or five seconds pass, and database checks run on
 * Dispatchers.IO inside runBlocking.
 */
package com.nn.message

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nn.common.activity.WebActivity
import com.nn.common.bean.message.MessageType
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.utils.SpUtils
import com.nn.message.activity.MessageListActivity
import com.nn.test.TestSupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import push.PushService
import java.time.Duration

/** MessageListActivity as the message tab opens it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class MessageListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each use, never cached: a property initializer would run at construction,
     * before setUp's startBackend closes and clears the database singleton, and would keep the
     * earlier test's database.
     */
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * Holds every screen opened, including the second list the first test opens, so tearDown can
     * close all of them.
     */
    private val controllers = mutableListOf<ActivityController<MessageListActivity>>()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        TestSupport.signIn()
    }

    @After
    fun tearDown() = controllers.forEach { it.pause().stop().destroy() }

    @Test
    fun systemNoticesPageLoadMoreOpenAndFallBackToLocal() {
        val rv = open(MessageType.SYSTEM)
        // Page 1 of 25 notices, newest first, then the loading footer.
        waitFor { rv.adapter?.itemCount == 11 }
        assertEquals("Notice #25", title(rv, 0))
        // Position 10 is the footer after page 1, which holds notices #25 to #16 in positions 0 to
        // 9; scrolling to it asks for the next page.
        rv.smoothScrollToPosition(10)
        // 21 rows are two pages of ten plus the footer, so position 10 is 25 - 10 = notice #15.
        waitFor { rv.adapter?.itemCount == 21 }
        assertEquals("Notice #15", title(rv, 10))
        // Shown notices are marked read.
        waitFor { runBlocking(Dispatchers.IO) { db.systemMessageDao().countUnread(AppConfig.getUserId()) } == 0 }

        // Notice #23 is of type 2: its url in the in-app web page.
        rv.scrollToPosition(0)
        // Counting down from #25 at position 0, position 2 is #23; after the jump back to the top,
        // the test waits until that row is laid out again.
        waitFor { rv.findViewHolderForAdapterPosition(2) != null }
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Lets any work the click posted run before the started intent is read;
        // nextStartedActivity removes the intent it returns.
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals("http://127.0.0.1:18080/pages/notice-23.html", web.getStringExtra("WEB_URL"))

        // The backend refuses (expired session): the stored notices are shown, with no more pages.
        // A load-more refused alike adds nothing to the pages already shown.
        SpUtils.put("token", "expired")
        // Position 20 is the footer after two pages, so this load-more goes out with the refused
        // token.
        rv.smoothScrollToPosition(20)
        // Waits until the scroll has settled with the footer on screen, so its load-more has been
        // asked for before the second screen opens.
        waitFor { rv.scrollState == RecyclerView.SCROLL_STATE_IDLE && rv.findViewHolderForAdapterPosition(20)?.itemView?.isShown == true }
        // A fresh screen of the same type loads with the refused token, so it can only show what
        // was stored.
        val local = open(MessageType.SYSTEM)
        // 21 rows are the 20 notices stored from the two pages shown, plus a footer; notices #5 to
        // #1 never reached storage.
        waitFor { local.adapter?.itemCount == 21 }
        // The first screen still has its two pages and footer, so the refused load-more added no
        // rows.
        assertEquals(21, rv.adapter?.itemCount)
        assertEquals("Notice #25", title(local, 0))
        local.scrollToPosition(20)
        waitFor { local.findViewHolderForAdapterPosition(20) != null }
        assertEquals(app.getString(R.string.message_no_more), text(local, 20, R.id.tv_foot))
    }

    @Test
    fun feedbackListIsMarkedReadAndOpensFeedbackPage() {
        // The pushed target "report-7" reappears below as the target parameter of the feedback
        // page url.
        PushService.deliver(app, MessageType.FEEDBACK.value, "Reply to your report", "We fixed it", "1", "report-7")
        // Waits for the pushed message to be stored unread before the list opens, so the zero
        // checked below comes from the list itself.
        waitFor { unreadFeedback() == 1 }
        val rv = open(MessageType.FEEDBACK)
        waitFor { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(2, rv.adapter?.itemCount)
        assertEquals("Reply to your report", title(rv, 0))
        // Showing the list alone marks the message read, with no click needed.
        assertEquals(0, unreadFeedback())

        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        // The title comes from a string resource; the url carries the current session token as
        // userKey and the pushed target.
        assertEquals(app.getString(R.string.common_my_feedback), web.getStringExtra("WEB_TITLE"))
        assertEquals(
            "http://127.0.0.1:18080/pages/feedback.html?userKey=${AppConfig.getToken()}&target=report-7",
            web.getStringExtra("WEB_URL")
        )
    }

    @Test
    fun emptyListShowsEmptyView() {
        // rootView is the activity's root, so the empty view is found outside the list; no program
        // has been stored or served.
        val empty = open(MessageType.PROGRAM).rootView.findViewById<TextView>(R.id.error_text)!!
        waitFor { empty.isShown }
        assertEquals(app.getString(R.string.common_no_message), empty.text)
    }

    private fun open(type: MessageType): RecyclerView {
        // The extra carries the type's int value under the key the activity exposes; setup() takes
        // the screen through create, start and resume.
        val intent = Intent(app, MessageListActivity::class.java).putExtra(MessageListActivity.messageTypeKey(), type.value)
        val controller = Robolectric.buildActivity(MessageListActivity::class.java, intent).setup()
        controllers += controller
        return controller.get().findViewById<RecyclerView>(R.id.rv)!!
    }

    private fun unreadFeedback() = runBlocking(Dispatchers.IO) {
        // The DAO takes the type as its decimal string, while the intent extra carries the int.
        db.jpushMessageDao().countUnread(AppConfig.getUserId(), MessageType.FEEDBACK.value.toString())
    }

    private fun text(rv: RecyclerView, position: Int, id: Int) =
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)!!.text.toString()

    private fun title(rv: RecyclerView, position: Int) = text(rv, position, R.id.tv_title)

    private fun waitFor(condition: () -> Boolean) = TestSupport.waitUntil {
        // idleFor moves the main looper's clock 20 ms on each poll, so work posted with a delay
        // also runs; waitUntil then idles and sleeps as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }
}
