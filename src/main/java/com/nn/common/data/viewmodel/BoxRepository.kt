/*
 * Serves the box tab from two sources: backend GETs through ApiWrapper, and device-table calls on
 * deviceDao. Each GET is wrapped by backend, so a failure comes back as null; each dao call is
 * moved to the IO dispatcher by db. loadConfig copies the config links into UserConfig, and
 * refreshBindStatus refreshes RouterManager only while a box is bound. The router Wi-Fi change is
 * the one callback-based call and sits in the companion, so it needs no instance.
 */
package com.nn.common.data.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.lib.common.network.callback.JsonCallback
import app.modules.common.manager.RouterManager
import com.google.gson.reflect.TypeToken
import com.nn.box.bean.ModifyRouter
import com.nn.common.bean.box.DeviceNetBean
import com.nn.common.bean.other.BannerBean
import com.nn.common.bean.other.NResponse
import com.nn.common.config.UserConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.DeviceGameBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.core.common.net.api.client.ApiWrapper

/**
 * The box tab's data: config, banners, the bound boxes and console plates from the backend, and
 * the stored console records (the device table) with the game picked for each.
 */
class BoxRepository(context: Context) : ViewModel() {
    private val deviceDao = AppDatabase.getDatabase(context).deviceDao()
    private val api = ApiWrapper.getInstance()

    /** Fills UserConfig's buy link and introduction video url. */
    suspend fun loadConfig() {
        // A failed request or an answer without data returns early, so the stored links stay as
        // they were.
        val config = backend<Config>("config")?.retData ?: return
        UserConfig.setConfig(config.buyLink, config.introduceVideoUrl)
    }

    suspend fun getBanners(position: String): List<BannerBean>? =
        backend<List<BannerBean>>("banners", mapOf("position" to position))?.retData

    /** The boxes bound to the account; empty or null when none is. */
    suspend fun getBoundDevices(): List<*>? = backend<List<Any>>("box/bound")?.retData

    /** Re-reads the bound boxes, and the router's facts while one is bound. */
    suspend fun refreshBindStatus() {
        // A failed request yields null, which counts as no box bound, so nothing is refreshed.
        if (!getBoundDevices().isNullOrEmpty()) RouterManager.refresh()
    }

    /** The console plates; empty when the request fails. */
    suspend fun requestDevicesNetInfo(): MutableList<DeviceNetBean> = fetchBoundDevices()?.toMutableList() ?: ArrayList()

    /**
     * Reads the console plates from box/plates; null when the request throws or carries no data.
     */
    suspend fun fetchBoundDevices(): List<DeviceNetBean>? = backend<List<DeviceNetBean>>("box/plates")?.retData

    suspend fun fetchGameByMac(mac: String): DeviceGameBean? = db { deviceDao.getByMac(mac) }

    suspend fun updateDeviceGame(deviceGame: DeviceGameBean) = db { deviceDao.update(deviceGame) }

    suspend fun insertDeviceGame(deviceGame: DeviceGameBean) = db { deviceDao.insert(deviceGame) }

    suspend fun fetchDeviceGames(): List<DeviceGameBean>? = db { deviceDao.getAll() }

    /** Every stored console, in stored order. */
    suspend fun queryAll(): List<DeviceGameBean>? = db { deviceDao.getAll() }

    suspend fun deleteAll() = db { deviceDao.deleteAll() }

    suspend fun insert(deviceGame: DeviceGameBean) = db { deviceDao.insert(deviceGame) }

    suspend fun deleteByIpMac(ipMac: String) = db { deviceDao.deleteByIpMac(ipMac) }

    private class Config(val buyLink: String?, val introduceVideoUrl: String?)

    /**
     * Runs the dao call on the IO dispatcher, so callers on the main thread do not block on the
     * database.
     */
    private suspend fun <T> db(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Reified so that the TypeToken keeps the whole type, for example
     * NResponse<List<DeviceNetBean>>, for parsing. Any exception becomes null, so callers cannot
     * tell a network failure from an unparseable answer.
     */
    private suspend inline fun <reified T> backend(path: String, query: Map<String, Any?> = emptyMap()): NResponse<T>? =
        withContext(Dispatchers.IO) {
            try {
                api.get<NResponse<T>>(api.api(path), object : TypeToken<NResponse<T>>() {}.type, query)
            } catch (e: Exception) {
                null
            }
        }

    companion object {
        /** Sends a new Wi-Fi name and password to the box router. */
        fun modifyRouter(ssid: String, password: String, callback: JsonCallback<ModifyRouter>) {
            val api = ApiWrapper.getInstance()
            // Targets the router path, not the backend api; the parsed ModifyRouter answer reaches
            // callback instead of being returned.
            api.enqueue("POST", api.router("wifi"), ModifyRouter::class.java, mapOf("ssid" to ssid, "password" to password), callback)
        }
    }
}
