/*
 * Loads the bound devices and shows them in the box fragment's device list. load first installs a
 * main-looper handler that toggles the network error banner, then fills fragment.deviceNetList
 * from the view model or, failing that, from the disk cache; if it is still empty, the error area
 * is shown and nothing more happens. Otherwise a remote device list is requested. On success,
 * entries with one of three accepted types become DeviceBean objects, their game records are
 * updated or inserted by MAC, and each is given the id of a matching entry from deviceNetList. The
 * shown list is then rebuilt from the stored game records, using live entries where present and
 * marking the others as disconnected.
 */
package com.nn.box.fragment

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.nn.box.R
import com.nn.box.bean.DeviceBean
import com.nn.box.bean.DeviceList
import com.nn.common.base.BaseApplication
import com.nn.common.bean.box.DeviceNetBean
import com.nn.common.db.table.DeviceGameBean
import com.nn.box.databinding.FragmentBoxBinding
import app.lib.box.net.api.BoxDeviceApi
import app.lib.common.network.callback.JsonCallback
import com.nn.common.utils.CommonUtils
import app.lib.common.util.DeviceListCache
import app.lib.common.util.HashUtils
import com.nn.common.utils.view.ViewVisibilityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no state of its own beyond its constructor values; every list, view model and view it
 * touches belongs to the passed fragment and binding.
 */
class BindedDeviceLoader(
    private val binding: FragmentBoxBinding,
    private val fragment: BoxFragment,
    private val fromStatus: Boolean
) {

    /**
     * The remote device request is callback-based, so load can return before onSuccess or
     * onFailure has run.
     */
    suspend fun load() {
        // arg1 为 0 时隐藏网络不可用提示，否则显示连接失败提示
        CommonUtils.setHandler(Handler(Looper.getMainLooper()) { msg ->
            if (msg.arg1 == 0) {
                ViewVisibilityUtils.hide(binding.layoutDeviceList.rlNetworkUnavailable)
            } else {
                // In the failure branch the tip text is replaced, the check label is swapped for
                // the arrow, and the banner is shown.
                binding.layoutDeviceList.tvErrorTip.text = fragment.getString(R.string.box_connect_failure_pls_check)
                ViewVisibilityUtils.hide(binding.layoutDeviceList.tvCheck)
                ViewVisibilityUtils.show(binding.layoutDeviceList.ivArrowGo)
                ViewVisibilityUtils.show(binding.layoutDeviceList.rlNetworkUnavailable)
            }
            // Returning true marks the message as handled by this callback.
            true
        })
        
        // 设备列表为空时重新获取
        if (fragment.deviceNetList.isNullOrEmpty()) {
            val netList = fragment.boxViewModel.fetchBoundDevices()
            // Only a non-empty result is appended and saved, so an empty or null fetch never
            // overwrites the cached list.
            if (netList != null && netList.isNotEmpty()) {
                fragment.deviceNetList!!.addAll(netList)
                DeviceListCache.getInstance(BaseApplication.getInstance()).save(DeviceListCache.DeviceListType.BOX_DEVICE_LIST, netList)
            }
        }
        
        // 仍为空时读取缓存
        if (fragment.deviceNetList.isNullOrEmpty()) {
            // The cache is read back as a raw ArrayList and cast to DeviceNetBean elements; a null
            // result leaves the list empty for the check below.
            val cache = DeviceListCache.getInstance(BaseApplication.getInstance())
                .load(
                    DeviceListCache.DeviceListType.BOX_DEVICE_LIST,
                    java.util.ArrayList::class.java
                ) as java.util.ArrayList<DeviceNetBean>?
            if (cache != null) {
                fragment.deviceNetList!!.addAll(cache)
            }
        }
        
        // Reaching this branch means neither the view model nor the cache gave any entries, so the
        // loading spinner is replaced by the error area.
        if (fragment.deviceNetList.isNullOrEmpty()) { // 没有绑定列表
            // 显示提示错误区域
            ViewVisibilityUtils.show(binding.layoutDeviceList.llError.root)
            ViewVisibilityUtils.hide(binding.layoutDeviceList.llLoading.root)
        } else {
            // Past this point deviceNetList serves only as the entries that supply ids; the shown
            // devices come from this remote reply and the stored game records.
            BoxDeviceApi.getDeviceList(object : JsonCallback<DeviceList?> {
                override fun onSuccess(deviceList: DeviceList?) {
                    // The work runs in the fragment's lifecycleScope on the main dispatcher, so it
                    // is cancelled when the fragment's lifecycle is destroyed and its view changes
                    // happen on the main thread.
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                            if (deviceList != null && !deviceList.data.isNullOrEmpty()) {
                                val realList: MutableList<DeviceBean> = ArrayList()
                                
                                for (device in deviceList.data!!) {
                                    // Entries with a null or empty type are skipped, and any type
                                    // other than the three compared below is dropped at the next
                                    // check.
                                    if (!device.type.isNullOrEmpty()) {
                                        val switchDevice = "Switch".equals(device.type, ignoreCase = true)
                                        val xboxDevice = "XBox".equals(device.type, ignoreCase = true)
                                        val psDevice = "PS5".equals(device.type, ignoreCase = true)
                                        
                                        if (switchDevice || xboxDevice || psDevice) {
                                            var imgResId: Int = 0
                                            if (switchDevice) {
                                                // The name from the reply is replaced with a fixed
                                                // display name; that replaced name is what goes into
                                                // the DeviceBean and the stored game record.
                                                device.name = "Switch"
                                                imgResId = R.mipmap.ic_game_device_switch
                                            } else if (xboxDevice) {
                                                device.name = "XBox"
                                                imgResId = R.mipmap.ic_game_device_xbox
                                            } else if (psDevice) {
                                                device.name = "PlayStation"
                                                imgResId = R.mipmap.ic_game_device_ps5
                                            }
                                            
                                            // 创建DeviceBean对象
                                            val deviceBean = DeviceBean(
                                                device.name,
                                                device.ip,
                                                device.mac,
                                                device.status,
                                                device.type
                                            )
                                            // The key hashes ip followed by mac; a null part
                                            // enters the concatenation as the text null rather
                                            // than failing.
                                            deviceBean.key = HashUtils.hash(device.ip + device.mac)
                                            deviceBean.imgResId = imgResId
                                            deviceBean.isConnected = true // 设置为已连接状态
                                            
                                            // Entries that lack ip or mac still go into realList
                                            // but get no game record written in this pass.
                                            if (deviceBean.ip != null && deviceBean.mac != null) {
                                                val mac = deviceBean.mac ?: ""
                                                // Both branches build the same record marked
                                                // connected; they differ only in whether it updates
                                                // an existing row or inserts a new one.
                                                val deviceGameDB = fragment.boxViewModel.fetchGameByMac(mac)
                                                if (deviceGameDB != null) {
                                                    // currentGame comes only from the stored record; in
                                                    // the insert branch it keeps whatever value the
                                                    // DeviceBean was built with.
                                                    deviceBean.currentGame = deviceGameDB.game
                                                    // 如果数据库中有记录，获取最新的游戏信息
                                                    val deviceGame = DeviceGameBean(
                                                        mac,
                                                        deviceBean.currentGame,
                                                        deviceBean.name,
                                                        deviceBean.ip,
                                                        deviceBean.mac,
                                                        deviceBean.type,
                                                        true // 设置为已连接状态
                                                    )
                                                    fragment.boxViewModel.updateDeviceGame(deviceGame)
                                                } else {
                                                    // 如果数据库中没有记录，插入新记录
                                                    val deviceGame = DeviceGameBean(
                                                        mac,
                                                        deviceBean.currentGame,
                                                        deviceBean.name,
                                                        deviceBean.ip,
                                                        deviceBean.mac,
                                                        deviceBean.type,
                                                        true // 设置为已连接状态
                                                    )
                                                    fragment.boxViewModel.insertDeviceGame(deviceGame)
                                                }
                                            }
                                            // 添加id
                                            if (fragment.deviceNetList != null) {
                                                // The first entry that matches wins because of the
                                                // break; when nothing matches, the id is left as it
                                                // was built.
                                                for (plate in fragment.deviceNetList!!) {
                                                    // 匹配设备类型
                                                    val typeMatch = deviceBean.type?.equals(plate.plateName, ignoreCase = true) ?: false
                                                    
                                                    // 添加对PS5设备的特殊处理
                                                    var ps5Match = false
                                                    // A PS5 type in any case gets the looser plate match.
                                                    if (psDevice && "PS5".equals(deviceBean.type, ignoreCase = true)) {
                                                        // 尝试匹配PS4、PS5或PlayStation
                                                        val possibleTypes = listOf("PS4", "PS5", "PlayStation")
                                                        // This uses contains, so an entry whose name merely
                                                        // includes one of the three listed words matches,
                                                        // while typeMatch needs the whole name to be equal
                                                        // apart from case.
                                                        ps5Match = possibleTypes.any { plate.plateName?.contains(it, ignoreCase = true) ?: false }
                                                    }
                                                    
                                                    // For example, an entry whose name only includes one
                                                    // of those words sets deviceBean.id through ps5Match
                                                    // even though typeMatch is false.
                                                    if (typeMatch || ps5Match) {
                                                        deviceBean.id = plate.id
                                                        break
                                                    }
                                                }
                                            }
                                            realList.add(deviceBean)
                                        }
                                    }
                                }
                                
                                // 最终列表以数据库中的设备记录为准
                                val finalList: MutableList<DeviceBean> = ArrayList()
                                // The final list follows the stored records, so a live entry is
                                // shown only if some record has its mac; entries skipped at the
                                // ip/mac check have no record from this pass.
                                val deviceGames = fragment.boxViewModel.fetchDeviceGames()
                                if (deviceGames != null) {
                                    for (deviceGame in deviceGames) {
                                        // 检查实时列表中是否已存在此设备
                                        val existingDevice = realList.find { it.mac == deviceGame.mac }
                                        
                                        if (existingDevice != null) {
                                            // 如果实时列表中已存在，使用实时列表中的数据
                                            finalList.add(existingDevice)
                                        } else {
                                            // 如果实时列表中不存在，将数据库中的记录转换为 DeviceBean 并添加
                                            val deviceBean = fragment.convertToDeviceBean(deviceGame)
                                            // 标记为未连接状态
                                            deviceGame.connected = false
                                            // The record is written back so that the stored state
                                            // also shows the device as not connected.
                                            fragment.boxViewModel.updateDeviceGame(deviceGame)
                                            
                                            finalList.add(deviceBean)
                                        }
                                    }
                                }
                                
                                // The list is empty when no game records are stored, and then the
                                // view falls back to applyConnectedState, just as it does for an
                                // empty remote reply.
                                if (finalList.isEmpty()) {
                                    fragment.applyConnectedState()
                                } else {
                                    // Showing the device list means hiding the not-connected,
                                    // add-device, no-device, loading and error layouts, and
                                    // revealing the header views.
                                    ViewVisibilityUtils.hide(binding.layoutNetworkNotConnect.root)
                                    ViewVisibilityUtils.hide(binding.layoutAddDevice.root)
                                    ViewVisibilityUtils.show(binding.layoutDeviceList.root)
                                    ViewVisibilityUtils.hide(binding.layoutNoDevice.root)
                                    ViewVisibilityUtils.hide(binding.layoutDeviceList.llLoading.root)
                                    ViewVisibilityUtils.hide(binding.layoutDeviceList.llError.root)
                                    ViewVisibilityUtils.hide(binding.tvAccTitle)
                                    ViewVisibilityUtils.show(binding.ivLeigodAcc)
                                    ViewVisibilityUtils.show(binding.tvConnectMethod)
                                    ViewVisibilityUtils.show(binding.tvDeviceManager)
                                    ViewVisibilityUtils.show(binding.tvDeviceList)
                                    
                                    // 刷新设备列表
                                    fragment.deviceListAdapter.updateList(finalList)
                                }
                            } else {
                                // A null reply or one with empty data falls back to the same state
                                // as an empty final list.
                                fragment.applyConnectedState()
                            }
                        
                    }
                }
                
                override fun onFailure(throwable: Throwable) {
                    // A failed request shows the disconnected layout directly, without going
                    // through the banner handler set up above.
                    fragment.showDisconnectedLayout()
                }
            })
        }
        
    }
}
