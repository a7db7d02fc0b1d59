/*
 * Serves the message screens from two sources: local Room tables for pushed and stored system
 * messages, and the backend for system notice pages and read or click reports. Every database or
 * network call runs on the IO dispatcher through io, so these suspend functions can be called from
 * the main thread. A fetched notice page is written into the local table before it is returned,
 * and that is what lets getSystemMessages serve it later.
 */
package com.nn.common.module.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.lib.common.manager.MessageRefresher
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.message.MessageType
import com.nn.common.bean.message.SystemMessagePage
import com.nn.common.bean.other.NResponse
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.JPushMessage
import com.nn.common.db.table.SystemMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper

/**
 * Messages of the signed-in user: pushed ones (appointment, feedback, program) from the local
 * table, system notices from the backend by page with the local table as fallback. Message types
 * are passed as MessageType.value strings.
 */
class MessageViewModel(context: Context) : ViewModel() {
    private val database = AppDatabase.getDatabase(context)
    private val api = ApiWrapper.getInstance()

    /**
     * AppConfig is asked on each call rather than the result being cached here, so each query uses
     * whoever is signed in at that moment.
     */
    fun getUserId(): Long = AppConfig.getUserId()

    suspend fun loadUserId(): Long = getUserId()

    /** The key the feedback pages identify the user by. */
    fun getUserKey(): String? = AppConfig.getToken()

    /** Pushed messages of one type, newest first. */
    suspend fun queryMessages(userId: Long, messageType: String): List<JPushMessage>? =
        io { database.jpushMessageDao().getMessages(userId, messageType) }

    suspend fun getJPushMessages(userId: Long, messageType: String): List<JPushMessage>? = queryMessages(userId, messageType)

    suspend fun markRead(userId: Long, messageType: String) = io { database.jpushMessageDao().markRead(userId, messageType) }

    /**
     * markJPushRead and readMessages are plain aliases of markRead, and getJPushMessages is an
     * alias of queryMessages.
     */
    suspend fun markJPushRead(userId: Long, messageType: String) = markRead(userId, messageType)

    suspend fun readMessages(userId: Long, messageType: String) = markRead(userId, messageType)

    suspend fun getUnreadCount(userId: Long, messageType: String): Int =
        io { database.jpushMessageDao().countUnread(userId, messageType) }

    /** Recounts the unread messages for the tab badge. */
    suspend fun syncUnread() = MessageRefresher.refresh(true)

    suspend fun loadMessages() = syncUnread()

    suspend fun markAllRead(force: Boolean) = MessageRefresher.refresh(force)

    /** A page of system notices from the backend, stored locally for the user; null when it fails. */
    suspend fun loadSystemMessages(page: Int): SystemMessagePage? = io {
        // Any exception from the request is swallowed and treated like a missing response, so the
        // method returns null instead of throwing.
        val response = try {
            api.get<NResponse<SystemMessagePage>>(api.api("notice/system"),
                object : TypeToken<NResponse<SystemMessagePage>>() {}.type, mapOf("page" to page, "size" to PAGE_SIZE))
        } catch (e: Exception) {
            null
        }
        val result = response?.retData
        // Each record gets the current user and the SYSTEM type before it is stored, because
        // userId is part of the table's key together with noticeId. A page with null records
        // stores nothing but is still returned.
        result?.records?.let { records ->
            records.forEach {
                it.userId = getUserId()
                it.messageType = MessageType.SYSTEM
            }
            database.systemMessageDao().insertAll(records)
        }
        result
    }

    /** The stored system notices, newest first. */
    suspend fun getSystemMessages(userId: Long): List<SystemMessage> = io { database.systemMessageDao().getMessages(userId) }

    /** Marks notices read locally and tells the backend. */
    suspend fun markNoticesRead(ids: List<String>) = io {
        // The ids are strings for the backend and are converted to Long for the local table. A
        // non-numeric id throws NumberFormatException before either update happens.
        database.systemMessageDao().markRead(getUserId(), ids.map { it.toLong() })
        // The local mark comes first and stays even when the report fails, because post only
        // prints the failure.
        post("notice/read", mapOf("ids" to ids))
    }

    suspend fun clickNotice(noticeId: Long) = io { post("notice/click", mapOf("noticeId" to noticeId)) }

    /**
     * The response is ignored and exceptions are printed, so callers never learn whether the
     * backend accepted the call.
     */
    private fun post(path: String, body: Any) {
        try {
            api.post<NResponse<Any>>(api.api(path), object : TypeToken<NResponse<Any>>() {}.type, body)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs block on Dispatchers.IO and hands its result back to the suspended caller.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    companion object {
        /**
         * The number of notices asked for with every page request.
         */
        private const val PAGE_SIZE = 10
    }
}
