/*
 * Checks the ordering, JSON round trip and read-state rules of the device, push-message and
 * system-message DAOs. Each test gets a fresh in-memory Room database that setUp builds and
 * tearDown closes, so no rows carry over between tests, and every DAO call runs inline on the test
 * thread.
 */
package com.nn.common.db

import android.app.Application
import androidx.room.Room
import com.nn.common.bean.message.MessageType
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.AreaDTO
import com.nn.common.db.table.DeviceGameBean
import com.nn.common.db.table.GameBean
import com.nn.common.db.table.JPushMessage
import com.nn.common.db.table.SystemMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The queries the box and message screens rely on, against an in-memory [AppDatabase]. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoQueriesTest {
    /**
     * Rebuilt for every test in setUp.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // allowMainThreadQueries is needed because the tests call the DAOs straight from the test
        // thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        db.close()
    }

    private fun device(mac: String, game: GameBean? = null) =
        DeviceGameBean(mac, game, "Console $mac", "10.0.0.$mac", mac, "PS5", false)

    @Test
    fun devicesComeBackInTheOrderTheyWereRewritten() {
        val dao = db.deviceDao()
        listOf("1", "2", "3").forEach { dao.insert(device(it)) }

        // The host-device screen stores a drag order by clearing the table and re-inserting.
        val game = GameBean(gameBaseId = "7", name = "Game", areaDTOS = listOf(AreaDTO("a1", "East", "1.2.3.4", true)))
        dao.deleteAll()
        listOf("3", "1", "2").forEach { dao.insert(device(it, if (it == "1") game else null)) }
        // The order follows the inserts, 3, 1, 2, rather than the mac values, so getAll must
        // return rows in insert order.
        assertEquals(listOf("3", "1", "2"), dao.getAll().map { it.ipMac })

        // An update keeps the row's place; the game survives the JSON round trip.
        val stored = dao.getByMac("1")!!
        // The game and its areaDTOS list are compared with equals after storage, so the converter
        // must keep every field.
        assertEquals(game, stored.game)
        stored.connected = true
        dao.update(stored)
        // An update writes the row in place; a delete followed by an insert would have moved
        // device 1 to the end, giving 3, 2, 1.
        assertEquals(listOf("3", "1", "2"), dao.getAll().map { it.ipMac })
        assertTrue(dao.getByMac("1")!!.connected)

        dao.deleteByIpMac("3")
        assertEquals(listOf("1", "2"), dao.getAll().map { it.ipMac })
    }

    @Test
    fun messagesAreNewestFirstAndMarkedReadPerUserAndType() {
        val dao = db.jpushMessageDao()
        val feedback = MessageType.FEEDBACK.value.toString()
        val program = MessageType.PROGRAM.value.toString()
        fun push(userId: Long, time: Long, type: MessageType) = dao.insert(
            JPushMessage(userId = userId, title = "t$time", publishTime = time,
                msgType = type.value.toString(), messageType = type)
        )
        // Inserted out of time order, and ids keep insert order, so ids[1] is the message at 300.
        val ids = listOf(100L, 300L, 200L).map { push(1, it, MessageType.FEEDBACK) }
        push(1, 400, MessageType.PROGRAM)
        push(2, 500, MessageType.FEEDBACK)

        val messages = dao.getMessages(1, feedback)
        // Only user 1's feedback rows come back, newest publishTime first: 300, 200, 100; the
        // program row and user 2's row are left out.
        assertEquals(listOf(300L, 200L, 100L), messages.map { it.publishTime })
        assertEquals(listOf(ids[1], ids[2], ids[0]), messages.map { it.noticeId })
        assertEquals(MessageType.FEEDBACK, messages[0].messageType)
        assertEquals(3, dao.countUnread(1, feedback))

        // markRead is scoped to both user and type, so user 1's program message and user 2's
        // feedback stay unread.
        dao.markRead(1, feedback)
        assertEquals(0, dao.countUnread(1, feedback))
        assertEquals(1, dao.countUnread(1, program))
        assertEquals(1, dao.countUnread(2, feedback))

        // System notices are marked read by id for one user.
        val notices = db.systemMessageDao()
        notices.insertAll((1L..3L).map { SystemMessage(noticeId = it, userId = 1, title = "n$it", publishTime = it) })
        // Marks ids 1 and 3, leaving id 2, so one unread notice remains.
        notices.markRead(1, listOf(1L, 3L))
        assertEquals(1, notices.countUnread(1))
        // publishTime equals the id here, so newest first reads 3, 2, 1.
        assertEquals(listOf(3L, 2L, 1L), notices.getMessages(1).map { it.noticeId })
    }
}
