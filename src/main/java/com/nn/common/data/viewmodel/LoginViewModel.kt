/*
 * Holds the signed-in account for the UI. Sign-in is read from the token through AppConfig and the
 * user from the user database's observed row; the PC account is fetched, stored in the PC user
 * table and published in pcUserInfo. fetchPcUserInfo starts one countdown, ticking each second,
 * for the time pool in use; a pause cancels the PC job and a resume fetches the account again. All
 * backend calls go through request, which runs them on the IO dispatcher and turns exceptions into
 * null.
 */
package com.nn.common.data.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.modules.common.net.result.ResponseStatus
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.BirthInfo
import com.nn.common.bean.other.NResponse
import com.nn.common.bean.other.PCResponse
import com.nn.common.bean.other.PcUserSetting
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.UserDatabase
import com.nn.common.db.table.PCUserInfo
import com.nn.common.db.table.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper
import java.io.File

/**
 * The signed-in account: login state and user from the app-wide store (token in the preferences,
 * user row in the user database), the PC account with its three time countdowns, and the account
 * requests. Requests never throw: a call that fails answers with a FAILURE status and no message.
 */
class LoginViewModel(context: Context) : ViewModel() {
    private val database = UserDatabase.getDatabase(context)
    private val api = ApiWrapper.getInstance()

    /** The signed-in user, emitted on each sign-in. */
    val userBean: LiveData<UserBean> = MediatorLiveData<UserBean>().apply {
        // Null rows are skipped, so the last user stays published after the row goes away; the
        // source is followed only while userBean is observed.
        addSource(database.getUserDao().observeUser()) { user -> if (user != null) value = user }
    }
    val pcUserInfo = MutableLiveData<PCUserInfo?>()
    val superCountdown = MutableLiveData<Long?>()
    val pcCountdown = MutableLiveData<Long?>()
    val cdKeyCountdown = MutableLiveData<Long?>()
    /**
     * The jobs are kept so that a later fetch or a pause can cancel them.
     */
    private var superJob: Job? = null
    private var pcJob: Job? = null
    private var cdKeyJob: Job? = null

    fun isLogin(): Boolean = !AppConfig.getToken().isNullOrEmpty()

    fun isLoggedIn(): Boolean = isLogin()

    fun getUserId(): Long = AppConfig.getUserId()

    fun getToken(): String? = AppConfig.getToken()

    fun userLiveData(): LiveData<UserBean> = userBean

    /** Loads the PC account, stores it and starts the countdown of the time pool in use. */
    suspend fun fetchPcUserInfo() {
        val response = request<NResponse<PCUserInfo>> { get(api("pc/user/info"), it) } ?: return
        val info = response.retData
        // A thrown request, a non-SUCCESS status or missing data ends the fetch and leaves the
        // stored account and the countdowns as they were.
        if (response.status != ResponseStatus.SUCCESS || info == null) return
        // The LiveData writes below run back on the caller's dispatcher, which must be the main
        // thread for value to be set.
        withContext(Dispatchers.IO) { database.getPcUserDao().insert(info) }
        pcUserInfo.value = info
        // All three stop first, so a refetch never leaves two countdowns running; a cancelled
        // countdown keeps its last value.
        stopCdKeyCountdown()
        stopSuperCountdown()
        stopPcCountdown()
        val total = info.expiry_time_samp ?: 0L
        // Only the first match counts down: CD-key time, then super time, then the PC total unless
        // pause_status_id is 1, with a missing total counting as 0. For example, cdKeyTime 0 with
        // hasSuperTime and superTime 90 starts the super countdown at 90.
        when {
            info.hasCDKeyTime && info.cdKeyTime > 0 -> cdKeyJob = countdown(cdKeyCountdown, info.cdKeyTime)
            info.hasSuperTime && info.superTime > 0 -> superJob = countdown(superCountdown, info.superTime)
            total > 0 && info.pause_status_id != 1 -> pcJob = countdown(pcCountdown, total)
        }
    }

    fun stopPcCountdown() {
        pcJob?.cancel()
    }

    fun stopSuperCountdown() {
        superJob?.cancel()
    }

    fun stopCdKeyCountdown() {
        cdKeyJob?.cancel()
    }

    suspend fun getPcUserSetting(): PCResponse<PcUserSetting> =
        request { get(api("pc/user/setting"), it) } ?: PCResponse.netError()

    suspend fun updateAutoSwitch(autoSwitch: Boolean): PCResponse<Any> =
        request { post(api("pc/user/setting"), it, mapOf("is_use_pause_time" to if (autoSwitch) 1 else 0)) }
            ?: PCResponse.netError()

    /** Pauses the PC time; the PC countdown stops with it. */
    suspend fun requestStopPcTime(): NResponse<Any> {
        val response = request<NResponse<Any>> { post(api("pc/time/pause"), it) } ?: NResponse.netError()
        if (response.status == ResponseStatus.SUCCESS) stopPcCountdown()
        return response
    }

    /** Resumes the PC time; the account is read again so that its countdown restarts. */
    suspend fun requestStartPcTime(): NResponse<Any> {
        val response = request<NResponse<Any>> { post(api("pc/time/resume"), it) } ?: NResponse.netError()
        // The resume's own response is returned either way; a failing refetch goes unreported.
        if (response.status == ResponseStatus.SUCCESS) fetchPcUserInfo()
        return response
    }

    suspend fun queryBirthInfo(): NResponse<BirthInfo> = request { get(api("user/birth"), it) } ?: NResponse.netError()

    suspend fun indulgeAuth(name: String, idNumber: String, flag: Boolean): NResponse<Any> =
        request { post(api("user/realname"), it, mapOf("name" to name, "idNumber" to idNumber, "flag" to flag)) }
            ?: NResponse.netError()

    /** Uploads a log file; type 20 is the app log, 11 the engine log. */
    suspend fun uploadLogFile(file: File, type: Int): NResponse<Any>? =
        request { upload(api("log/upload"), it, file, mapOf("type" to type.toString())) }

    /**
     * Emits from, then one less each second down to 0, and then ends. For example, 3 gives 3, 2,
     * 1, 0 over about three seconds, while 0 or below emits once. viewModelScope cancels the job
     * when the ViewModel is cleared.
     */
    private fun countdown(target: MutableLiveData<Long?>, from: Long): Job = viewModelScope.launch {
        var left = from
        while (true) {
            target.value = left
            if (left <= 0) break
            delay(1000)
            left--
        }
    }

    /**
     * The TypeToken keeps the full reified type, for example NResponse<PCUserInfo>, for parsing.
     * Most public callers replace the null with netError, while uploadLogFile passes it on.
     */
    private suspend inline fun <reified T> request(crossinline call: ApiWrapper.(java.lang.reflect.Type) -> T): T? =
        withContext(Dispatchers.IO) {
            try {
                api.call(object : TypeToken<T>() {}.type)
            } catch (e: Exception) {
                null
            }
        }
}
