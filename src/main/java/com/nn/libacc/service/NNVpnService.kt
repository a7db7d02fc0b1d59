/*
 * Runs a VPN service that sends selected apps' traffic through a native engine reached via
 * getAccApi(), and keeps a foreground notification up while it runs. Companion helpers send action
 * intents that onStartCommand dispatches: START stores the game metadata and calls connect(),
 * which registers a receiver and a default-network callback, builds the tun with establishTun(),
 * hands its descriptor to the engine in startEngine(), and starts a 3-second Wi-Fi/cellular poll.
 * onEvent() turns string events into analytics calls and notification updates. disconnect() undoes
 * the setup in order (callback, monitor, engine, tun) and, with closeFlag, writes state "0" and
 * ends the whole process with exitProcess.
 */
package com.nn.libacc.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import app.nn.acc.config.apps.AppLists
import app.nn.acc.monitor.AccReporter
import app.nn.acc.monitor.network.NetworkMonitor
import app.nn.acc.monitor.network.NetworkType
import com.nn.common.utils.CommonUtils
import com.nn.common.utils.LogUtils
import app.nn.common.util.NetworkUtils
import app.nn.common.util.text.NumberUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.common.base.BaseApplication
import com.nn.common.bean.download.ExceptionHandler
import com.nn.libacc.R
import com.nn.libacc.service.bean.EventBean
import com.nn.libacc.service.receiver.NNVpnServiceReceiver
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import jni.AccApi

import org.json.JSONObject

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlin.system.exitProcess

class NNVpnService : VpnService() {

    /**
     * Static entry points that talk to the service only through intents, so callers never hold the
     * instance; the doubleChannel flag here is shared by the whole process.
     */
    companion object Controller {
        const val TAG = "NNVpnService"

        const val NOTIFICATION_ID = 1

        const val NOTIFICATION_PENDING_INTENT_CONTENT = 0

        const val NOTIFICATION_PENDING_INTENT_STOP = 1

        /**
         * Last mode requested in this process. switchChannel compares against it to drop duplicate
         * requests, CHANGE_MODE overwrites it from the intent extra, and applyMode reads it.
         */
        private var doubleChannel = false

        fun switchChannel(context: Context, doubleChannel: Boolean) {
            // A request equal to the stored value sends no intent, so repeated calls with the same
            // flag are cheap no-ops.
            if (this.doubleChannel == doubleChannel) {
                return
            }
            // The flag is stored before the intent is delivered, so applyMode sees the new value
            // even if it runs before CHANGE_MODE arrives.
            this.doubleChannel = doubleChannel
            val intent = Intent(context.applicationContext, NNVpnService::class.java)
            intent.action = "com.nn.libacc.vpn.CHANGE_MODE"
            intent.putExtra("doubleChannel", doubleChannel)
            try {
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Sends KILL, which onStartCommand handles by writing state "0", removing the
         * notification, stopping the network monitor and exiting the process.
         */
        fun killService(context: Context) {
            val intent = Intent(context.applicationContext, NNVpnService::class.java)
            intent.action = "com.nn.libacc.vpn.KILL"
            try {
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Only clears the stored flag; no intent is sent, so the engine keeps its current mode
         * until applyMode next runs.
         */
        fun resetDoubleChannel() {
            doubleChannel = false
        }

        /**
         * Packs every argument into START extras; outDns is sent as a JSON array string under
         * "dns" and parsed back in establishTun with StringListTypeToken.
         */
        fun startService(
            context: Context,
            gamePackageName: String,
            extraPackNames: String?,
            gameBaseId: String,
            gameName: String,
            config: String,
            outDns: List<String>?,
            allProxy: Boolean = false,
        ) {
            LogUtils.d(TAG, "engineCallback start service")
            val intent = Intent(context.applicationContext, NNVpnService::class.java)
            intent.action = "com.nn.libacc.vpn.START"
            intent.putExtra("configs", config)
            intent.putExtra("gamePackageName", gamePackageName)
            intent.putExtra("extraPackNames", extraPackNames)
            intent.putExtra("gameBaseId", gameBaseId)
            intent.putExtra("gameName", gameName)
            intent.putExtra("allProxy", allProxy)
            if (outDns != null) {
                intent.putExtra("dns", Gson().toJson(outDns))
            }
            // From API 26 the service must be started with startForegroundService, which requires
            // startForeground soon after; onStartCommand meets this by calling
            // showForegroundNotification before handling any action.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                context.startForegroundService(intent)
            } else {
                try {
                    context.startService(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun showStartNotice(context: Context) {
            AccReporter.showNotice(context, 4)
        }

        fun showStopNotice(context: Context) {
            AccReporter.showNotice(context, 6)
        }
    }

    /**
     * Subclassing TypeToken keeps the generic element type at runtime so Gson can build a typed
     * list.
     */
    class StringListTypeToken : TypeToken<List<String>>()

    class EventListTypeToken : TypeToken<List<EventBean>>()

    /**
     * Current tun descriptor: replaced in connect via setTun, closed and nulled by closeTun and
     * onRevoke, and exposed through getTun.
     */
    private var mTun: ParcelFileDescriptor? = null
    /**
     * Builder of the live foreground notification; updateNotification re-posts from it, and it is
     * nulled by removeNotification so later updates do nothing.
     */
    private var mBuilder: NotificationCompat.Builder? = null
    private var mConfigureIntent: PendingIntent? = null
    private var mNotificationManager: NotificationManager? = null
    /**
     * Set on every disconnect call; onDestroy passes it back so the report event chosen on
     * shutdown matches the last request.
     */
    private var mIsSwitch = false
    private var timer: Timer? = null
    /**
     * Values of arg compared in the "localnetstatus" branch of onEvent; any other value clears the
     * notification text.
     */
    private val NET_HIGH_DELAY = "1"
    private val NET_INSTABLE = "2"

    /**
     * Synchronized so concurrent callers do not interleave writes; the file is overwritten each
     * time with "1" or "0", and any IO failure is printed and ignored.
     */
    @Synchronized
    private fun writeState(active: Boolean) {
        try {
            val file = File(BaseApplication.getInstance().getExternalFilesDir(null), "state.txt")
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(if (active) { "1" } else { "0" })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps the shared flag to an engine mode: true gives 2, false gives 3. startEngine calls it
     * after Configure and before Start, and CHANGE_MODE calls it on a running engine.
     */
    private fun applyMode() {
        val mode = if (doubleChannel) {
            2
        } else {
            3
        }
        LogUtils.d(TAG, "setMode mode=" + mode + ", this=" + this)
        getAccApi().SetNetMod(mode)
    }

    /**
     * Runs on every onStartCommand, including STOP and KILL, so startForeground is always called
     * after startForegroundService. It also rebuilds mConfigureIntent, which establishTun needs.
     */
    private fun showForegroundNotification() {
        val mainIntent = Intent(
            "com.nn.accelerator.box.activity.MainActivity",
            Uri.parse("nnapp://app.example/main?sub_page=local"),
        )
        mConfigureIntent = PendingIntent.getActivity(
            this,
            NOTIFICATION_PENDING_INTENT_CONTENT,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Content and stop intents use different request codes (0 and 1), so FLAG_UPDATE_CURRENT
        // on one never replaces the other's extras.
        val contentIntent = PendingIntent.getActivity(
            applicationContext,
            NOTIFICATION_PENDING_INTENT_CONTENT,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // The stop button broadcasts the same action that connect() registers mMsgReceive for,
        // carrying key 4 as its extra.
        val stopIntent = PendingIntent.getBroadcast(
            applicationContext,
            NOTIFICATION_PENDING_INTENT_STOP,
            Intent("com.nn.libacc.action.service").also {
                it.setPackage("com.nn.accelerator.box")
                it.putExtra("key", 4)
            },
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
        // Channels exist only from API 26; below that an empty channel id is passed and
        // NotificationCompat does not use it.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        } else {
            ""
        }
        try {
            val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(
                    resources.getString(R.string.acc_notification_title),
                )
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .setShowWhen(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(contentIntent)
                .addAction(
                    R.drawable.acc_close_grey,
                    getString(R.string.acc_notification_action_stop),
                    stopIntent,
                )
            // Kept so updateNotification can change the text later without rebuilding the title,
            // icon and stop action.
            mBuilder = builder
            startForeground(NOTIFICATION_ID, builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 启动加速引擎
    private fun startEngine(tun: ParcelFileDescriptor, conf: String) {
        // The order matters: the engine is configured first, then given its mode, then started on
        // the tun descriptor. Any exception is reported and goes to disconnect() with its
        // defaults, which ends the process.
        try {
            LogUtils.d(TAG, "engineCallback conf=$conf")
            getAccApi().Configure(conf)
            LogUtils.d(TAG, "engineCallback ready to start")
            applyMode()
            getAccApi().Start(tun.fd)
            LogUtils.d(TAG, "engineCallback startAcc")
        } catch (e: Exception) {
            e.printStackTrace()
            AccReporter.report(
                this,
                32,
                "startAcc method exception, ${ExceptionHandler.getExceptionString(e)}",
            )

            disconnect()

            LogUtils.d(TAG, "engineCallback startAcc error")
        }
    }

    /**
     * Last time a delay event touched the throttle. Both the high-delay and unstable branches
     * update it, but only high delay shows a toast, so an unstable event also holds back the next
     * delay toast for 10 minutes.
     */
    private var lastDelayNotifyTime: Long = 0

    /**
     * Dispatches on the event type string; every branch returns "" except "LocalNetType", which
     * returns the current network type string.
     */
    fun onEvent(type: String?, arg: String?): String {
        LogUtils.d(TAG, "onEvent-->$type-->$arg")
        when (type) {
            "report_event" -> {
                try {
                    // A null or empty payload returns at once, so the non-null assertion below
                    // always holds.
                    if (TextUtils.isEmpty(arg)) return ""
                    val json = JSONObject(arg!!)

                    // Adds the game metadata kept from the last START intent. If START never
                    // arrived these values are null, and org.json's put with a null value removes
                    // the key instead of storing it.
                    json.put("gamePackageName", gamePackageName)
                    json.put("gameBaseId", gameBaseId)
                    json.put("gameName", gameName)
                    json.put("networkType", NetworkUtils.getNetworkType(this))
                    SensorsDataAPI.sharedInstance().track(
                        "speed_engine_event",
                        json,
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "report_statis" -> {
                try {
                    // Groups the parsed list by bean.event into one JSON per event. The first bean
                    // of an event creates the object with userId and metadata, and later beans add
                    // only their item. E.g. events a:x, a:y, b:z give two tracks, speed_engine_a
                    // with x and y and speed_engine_b with z. A null or malformed arg fails the
                    // parse or cast and is caught.
                    val eventListType: Type = EventListTypeToken().type
                    val eventList = Gson().fromJson<Any>(arg, eventListType) as List<EventBean>
                    val jsons = HashMap<String, Any>()
                    for (bean in eventList) {
                        if (jsons.containsKey(bean.event)) {
                            val eventJson = jsons[bean.event] as JSONObject?
                            eventJson!!.put(bean.item, bean.itemValue)
                        } else {
                            val json = JSONObject()
                            json.put(bean.item, bean.itemValue)
                            json.put("userId", bean.userId)
                            json.put("gamePackageName", gamePackageName)
                            json.put("gameBaseId", gameBaseId)
                            json.put("gameName", gameName)
                            json.put("networkType", NetworkUtils.getNetworkType(this))
                            jsons.put(bean.event, json)
                        }
                    }
                    for (key in jsons.keys) {
                        SensorsDataAPI.sharedInstance()
                            .track("speed_engine_" + key, jsons[key] as JSONObject)
                        LogUtils.d(TAG, "SA-->" + "speed_engine_" + key + "-->" + jsons[key])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            "localnetstatus" -> {
                // Posting to the main looper lets the Toast and notification updates run whatever
                // thread onEvent was called on; the throttle field is also touched only from this
                // main-thread runnable.
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(object : Runnable {
                    override fun run() {
                        if (arg == NET_HIGH_DELAY) {
                            updateNotification(getString(R.string.acc_delay_long), "#F04747")
                            val now = System.currentTimeMillis()
                            // The gap is strict: a toast at time t blocks another until t plus
                            // 600001 ms, so a second event 5 minutes later updates only the
                            // notification.
                            if (lastDelayNotifyTime == 0L || now - lastDelayNotifyTime > 600000) {
                                lastDelayNotifyTime = now
                                Toast.makeText(applicationContext, getString(R.string.acc_delay_long), Toast.LENGTH_SHORT).show()
                            }
                        } else if (arg == NET_INSTABLE) {
                            updateNotification(getString(R.string.acc_net_unstatable), "#F04747")
                            val now = System.currentTimeMillis()
                            if (lastDelayNotifyTime == 0L || now - lastDelayNotifyTime > 600000) {
                                lastDelayNotifyTime = now
                            }
                        } else {
                            // Passing null clears the coloured warning text from the notification.
                            updateNotification(null)
                        }
                    }
                })
            }

            "LocalNetType" -> {
                return NetworkUtils.getNetworkType(this)
            }
        }
        return ""
    }

    /**
     * 检测网络切换
     */
    private var isWifiEnable = false
    /**
     * Last known enabled state per transport, used so a "connected" status is sent to the engine
     * only on a false-to-true change.
     */
    private var is4GEnabled = false
    /**
     * Cancels any previous poll, seeds both flags from the current state and primes the monitor,
     * then runs a task on the Timer's own thread every 3 s after a 3 s delay. On each tick, lost
     * info for a transport sends status 0 with that info and clears its flag. An enabled transport
     * whose flag is false then sends status 1. So a tick with Wi-Fi lost info while Wi-Fi still
     * reports enabled sends a disconnect and then a connect. A flag is cleared only through lost
     * info.
     */
    private fun startNetCheck(context: Context) {
        stopNetCheck()
        isWifiEnable = CommonUtils.isWifiEnabled(context)
        is4GEnabled = CommonUtils.isMobileEnabled(context)
        NetworkMonitor.getInstance().update(context, NetworkType.TYPE_WIFI)
        NetworkMonitor.getInstance().update(context, NetworkType.TYPE_4G)
        timer = Timer()
        timer?.schedule(
            object : TimerTask() {
                override fun run() {
                    val wifiLostInfo = NetworkMonitor.getInstance().getWifiLostInfo()
                    val mobileLostInfo = NetworkMonitor.getInstance().getMobileLostInfo()
                    val newIsWifiEnable: Boolean = CommonUtils.isWifiEnabled(context)
                    val newIsCellularEnable: Boolean = CommonUtils.isMobileEnabled(context)
                    if (wifiLostInfo != null) {
                        isWifiEnable = false
                        getAccApi().SetNetworkStatus(1, 0, wifiLostInfo)
                        LogUtils.d(TAG, "startNetCheck 告知WIFI 断开")
                    }
                    if (newIsWifiEnable) {
                        if (isWifiEnable != newIsWifiEnable) {
                            isWifiEnable = newIsWifiEnable
                            LogUtils.d(TAG, "startNetCheck 告知WIFI 连接")
                            getAccApi().SetNetworkStatus(1, 1, null)
                        }
                        NetworkMonitor.getInstance().update(baseContext, NetworkType.TYPE_WIFI)
                    }

                    if (mobileLostInfo != null) {
                        is4GEnabled = false
                        LogUtils.d(TAG, "startNetCheck 告知4G 断开")
                        getAccApi().SetNetworkStatus(2, 0, mobileLostInfo)
                    }
                    if (newIsCellularEnable) {
                        if (is4GEnabled != newIsCellularEnable) {
                            is4GEnabled = newIsCellularEnable
                            LogUtils.d(TAG, "startNetCheck 告知4G 连接")
                            getAccApi().SetNetworkStatus(2, 1, null)
                        }
                        NetworkMonitor.getInstance().update(baseContext, NetworkType.TYPE_4G)
                    }
                }
            },
            3000L,
            3000L,
        )
    }

    /**
     * A cancelled Timer cannot be reused, which is why startNetCheck always creates a new one
     * rather than rescheduling on this field.
     */
    private fun stopNetCheck() {
        timer?.cancel()
    }

    /**
     * Wraps VpnService.protect so the given socket bypasses the tun; it returns false when
     * protection fails.
     */
    fun protectSocket(socket: Int): Boolean {
        return protect(socket)
    }

    fun setTun(fd: ParcelFileDescriptor?) {
        mTun = fd
    }

    /**
     * Created lazily by getAccApi and kept for the life of the process, so stopEngine and a later
     * start share the same instance.
     */
    private var accApi: AccApi? = null
    /**
     * Filled from each START intent and read only by onEvent to tag analytics events.
     */
    private var gamePackageName: String? = null
    private var extraPackNames: String? = null
    private var gameBaseId: String? = null
    private var gameName: String? = null
    private var listeningForDefaultNetwork = false
    /**
     * Builds a tun with one /32 address, a default route for all IPv4 traffic, MTU 1500 and
     * non-blocking IO. establish() returns null when the app is not prepared as a VPN; the
     * assertion then throws, and connect's catch tears down and exits.
     */
    private fun establishTun(
        gamePackageName: String,
        extraPackNames: String?,
        dnsJson: String?,
        allProxy: Boolean,
    ): ParcelFileDescriptor {
        val builder = Builder()
            .setSession(resources.getString(R.string.acc_session_name))
            .setMtu(1500)
            .addAddress("10.26.26.2", 32)
            .addRoute("0.0.0.0", 0)

        // Set in onCreate and again in showForegroundNotification, both of which run before
        // connect, so the assertion holds on the normal START path.
        builder.setConfigureIntent(mConfigureIntent!!)
            .setBlocking(false)

        // VpnService.Builder rejects mixing allowed and disallowed apps, so each branch uses only
        // one kind. An uninstalled package makes the builder throw; it is skipped on its own and
        // the packages after it are still added.
        try {
            // allProxy false limits the VPN to the game, the listed Google apps and the extras;
            // allProxy true sends every app except the excluded list.
            if (!allProxy) {
                try {
                    builder.addAllowedApplication(gamePackageName)
                    LogUtils.log("pkg_add game=$gamePackageName")
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // 谷歌 肯定加速
                val googleList = AppLists.googleApps()
                for (googlePackName in googleList) {
                    try {
                        builder.addAllowedApplication(googlePackName)
                        LogUtils.log("pkg_add google=$googlePackName")
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }

                // The extras are comma-separated and trimmed, with blank entries skipped, so " a,
                // ,b" adds a and b.
                extraPackNames?.split(",")?.forEach {
                    val name = it.trim()
                    if (name.isNotEmpty()) {
                        try {
                            builder.addAllowedApplication(name)
                            LogUtils.log("pkg_add extra=$name")
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                // 不加速本APP
                builder.addDisallowedApplication("com.nn.accelerator.box")

                // 不加速下列APP
                val disallowList = AppLists.disallowedApps()
                for (disallowPackName in disallowList) {
                    try {
                        builder.addDisallowedApplication(disallowPackName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // dns
        dnsJson?.let {
            if (it.isNotEmpty()) {
                try {
                    val outDns = Gson().fromJson<List<String>>(it, StringListTypeToken().type)
                    for (dns in outDns) {
                        val dnsSplit = dns.split(":")
                        if (dnsSplit.size == 2) {
                            if (dnsSplit[0].isNotEmpty() && NumberUtils.isNumber(
                                    dnsSplit[1]
                                ) && dnsSplit[1].toInt() > 0
                            ) {
                                builder.addDnsServer(InetSocketAddress(dnsSplit[0], dnsSplit[1].toInt()).address)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return builder.establish()!!
    }

    // 启动vpn
    fun connect(
        conf: String,
        gamePackageName: String,
        extraPackNames: String?,
        dns: String?,
        allProxy: Boolean,
    ) {
        // connect starts here; any previous tun is closed first so a repeat START replaces the
        // interface, and close errors are ignored.
        try {
            mTun?.close()
        } catch (e: Exception) {
        }

        // 注册广播接受者
        try {
            // One receiver handles the notification stop action and the screen on, off and unlock
            // broadcasts; with a null scheduler it runs on the main thread, and registration
            // failures are ignored.
            val intentFilter = IntentFilter("com.nn.libacc.action.service")
            intentFilter.addAction(Intent.ACTION_SCREEN_ON)
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
            intentFilter.addAction(Intent.ACTION_USER_PRESENT)
            registerReceiver(mMsgReceive, intentFilter, null, null)
        } catch (e: Exception) {
        }

        try {
            // The callback is registered only on API 28+, and only once: registering it again (a
            // second start while connected) throws. The flag makes disconnect() unregister only
            // what was registered, because unregistering an unknown callback throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !listeningForDefaultNetwork) {
                getConnectivityManager().requestNetwork(
                    getDefaultNetworkRequest(),
                    getDefaultNetworkCallback(),
                )
                listeningForDefaultNetwork = true
            }

            val tun = establishTun(gamePackageName, extraPackNames, dns, allProxy)

            setTun(tun)

            // The engine starts before the network poll, so the poll's status calls reach a
            // configured engine.
            if (tun != null) {
                this.startEngine(tun, conf)
                startNetCheck(this)
            } else {
                AccReporter.report(this, 32, "connect method exception, ParcelFileDescriptor is null")
            }
        } catch (e: Exception) {
            // Any failure in registration, tun setup or engine start tears down the tun,
            // notification, state file and monitor, then ends the process.
            e.printStackTrace()
            AccReporter.report(
                this,
                32,
                "connect method exception, ${ExceptionHandler.getExceptionString(e)}",
            )
            closeTun()
            removeNotification()
            writeState(false)
            NetworkMonitor.getInstance().stop()
            exitProcess(0)
        }
    }

    /**
     * Builds the configure intent that establishTun needs as soon as the service exists.
     */
    override fun onCreate() {
        LogUtils.d(TAG, "onCreate this=" + this)
        mConfigureIntent = PendingIntent.getActivity(
            this,
            NOTIFICATION_PENDING_INTENT_CONTENT,
            Intent(
                "com.nn.accelerator.box.activity.MainActivity",
                Uri.parse("nnapp://app.example/main?sub_page=local"),
            ),
            PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /**
     * Undoes connect in order: callback, monitor, engine, then tun. Every call in this file uses
     * closeFlag true, so each path also unregisters the receiver, removes the notification, writes
     * "0" and exits the process. isSwitch only picks which event is reported.
     */
    fun disconnect(closeFlag: Boolean = true, isSwitch: Boolean = false) {
        mIsSwitch = isSwitch

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && listeningForDefaultNetwork) {
            getConnectivityManager().unregisterNetworkCallback(
                getDefaultNetworkCallback(),
            )
            listeningForDefaultNetwork = false
        }

        // 服务被停的时候，停止获取网络状态信息
        NetworkMonitor.getInstance().stop()

        this.stopEngine()
        this.closeTun()

        if (closeFlag) {
            if (mIsSwitch) {
                AccReporter.reportEvent(this, 7)
            } else {
                AccReporter.reportEvent(this, 41)
            }

            try {
                unregisterReceiver(mMsgReceive)
            } catch (e: Exception) {
            }
            removeNotification()
            writeState(false)
            // exitProcess does not return, so code that follows a disconnect(true, …) call, as in
            // onDestroy, does not run once this point is reached.
            exitProcess(0)
        }
    }

    /**
     * The poll is cancelled before disconnect, so the timer thread stops calling into the engine
     * before the engine is closed.
     */
    override fun onDestroy() {
        stopNetCheck()
        disconnect(true, mIsSwitch)
        writeState(false)
        NetworkMonitor.getInstance().stop()
        super.onDestroy()
    }

    /**
     * Called when the system revokes VPN permission. Only the tun is closed here; the base
     * implementation stops the service, which then reaches onDestroy and disconnect.
     */
    override fun onRevoke() {
        try {
            mTun?.close()
            mTun = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onRevoke()
    }

    /**
     * Every intent, including a null one, first writes state "1" and re-posts the foreground
     * notification. START asserts the "configs" and "gamePackageName" extras, so a missing one
     * throws out of onStartCommand. START_NOT_STICKY keeps the system from recreating the service
     * after its process dies.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.d(TAG, "onStartCommand this=$this")
        writeState(true)

        this.showForegroundNotification()

        when (intent?.action) {
            "com.nn.libacc.vpn.STOP" -> {
                // 暂停加速服务
                this.disconnect()
            }
            "com.nn.libacc.vpn.START" -> {
                // 开始加速服务
                val conf: String? = intent.getStringExtra("configs")
                gamePackageName = intent.getStringExtra("gamePackageName")
                extraPackNames = intent.getStringExtra("extraPackNames")
                gameBaseId = intent.getStringExtra("gameBaseId")
                gameName = intent.getStringExtra("gameName")

                val allProxy = intent.getBooleanExtra("allProxy", false)

                val dns = intent.getStringExtra("dns")

                this.connect(
                    conf!!,
                    gamePackageName!!,
                    extraPackNames,
                    dns,
                    allProxy,
                )
            }
            "com.nn.libacc.vpn.SWITCH_NODE" -> {
                // 切换节点服务
                disconnect(isSwitch = true)
            }
            "com.nn.libacc.vpn.CHANGE_MODE" -> {
                // A missing extra counts as false; the value is applied to the running engine at
                // once.
                doubleChannel = intent.getBooleanExtra("doubleChannel", false)
                applyMode()
            }
            "com.nn.libacc.vpn.KILL" -> {
                // 结束加速服务进程
                writeState(false)
                removeNotification()
                NetworkMonitor.getInstance().stop()
                exitProcess(0)
            }
        }
        return START_NOT_STICKY
    }

    /**
     * Created with the service instance; connect registers it and disconnect unregisters it.
     */
    private var mMsgReceive = NNVpnServiceReceiver(this)

    /**
     * Synchronized because the timer thread, the main thread and external callers may all call it,
     * and only one AccApi instance may be created.
     */
    @Synchronized
    fun getAccApi(): AccApi {
        if (accApi == null) {
            accApi = AccApi(this)
        }
        return accApi!!
    }

    /**
     * Does nothing while mBuilder is null. A colour span over the whole text is applied only when
     * both text and colour are non-empty; otherwise the text is set plain, and null clears it.
     * Re-posting under NOTIFICATION_ID replaces the foreground notification.
     */
    private fun updateNotification(content: String?, colorStr: String? = null) {
        mBuilder?.apply {
            if (!content.isNullOrEmpty() && !colorStr.isNullOrEmpty()) {
                val spannable = SpannableString(content)
                spannable.setSpan(ForegroundColorSpan(Color.parseColor(colorStr)), 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setContentText(spannable)
            } else {
                setContentText(content)
            }
            val notificationManager = getNotificationManager()
            notificationManager?.notify(NOTIFICATION_ID, build())
        }
    }

    /**
     * Passing true removes the notification along with foreground state; nulling the builder makes
     * later onEvent updates no-ops.
     */
    private fun removeNotification() {
        stopForeground(true)
        mBuilder = null
    }

    // 关闭加速引擎
    private fun stopEngine() {
        // Goes through getAccApi, so it creates an engine object if none existed before closing
        // it.
        getAccApi().Close()
        LogUtils.d(TAG, "engineCallback closeAcc")
    }

    /**
     * Can be called more than once: after the first call mTun is null and the body is skipped.
     * Close errors are printed but the field is still cleared.
     */
    private fun closeTun() {
        if (mTun != null) {
            try {
                mTun!!.close()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
            mTun = null
        }
    }

    /**
     * The channel is built with IMPORTANCE_HIGH but its importance is set to IMPORTANCE_NONE
     * before it is registered, so NONE is what gets registered. The same fixed id is returned on
     * every call.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val name = getString(R.string.acc_vpn_notice_name)
        val chan = NotificationChannel(
            "LEIGOD_CH_ID_VPN",
            name,
            NotificationManager.IMPORTANCE_HIGH,
        )
        chan.lightColor = Color.DKGRAY
        chan.importance = NotificationManager.IMPORTANCE_NONE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val notificationManager = getNotificationManager()
        notificationManager?.createNotificationChannel(chan)
        return "LEIGOD_CH_ID_VPN"
    }

    /**
     * The service lookup is cached after the first call.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (mNotificationManager == null) {
            mNotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager
    }

    private fun getConnectivityManager(): ConnectivityManager {
        return connectivityLazy.value
    }

    /**
     * Lazy, so getSystemService runs on first use, after the service context is attached, rather
     * than while fields are being initialised.
     */
    private val connectivityLazy: Lazy<ConnectivityManager> = lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private fun getDefaultNetworkRequest(): NetworkRequest {
        return defaultNetworkRequestLazy.value
    }

    /**
     * Asks for any network that has internet access and is not restricted; the callback below
     * follows whatever network satisfies it.
     */
    private val defaultNetworkRequestLazy: Lazy<NetworkRequest> = lazy {
        NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
            .build()
    }

    private fun getDefaultNetworkCallback() = defaultNetworkCallbackLazy.value

    /**
     * Reports the network the VPN's own traffic leaves on, so the system can reflect that
     * network's properties. onLost passes null, which tells the system the VPN uses the default
     * network. The version checks always pass where the callback is registered (API 28+).
     */
    private val defaultNetworkCallbackLazy: Lazy<ConnectivityManager.NetworkCallback> = lazy {
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setUnderlyingNetworks(arrayOf(network))
                }
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities,
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setUnderlyingNetworks(arrayOf(network))
                }
            }

            override fun onLost(network: Network) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    setUnderlyingNetworks(null)
                }
            }
        }
    }

    fun getTun(): ParcelFileDescriptor? {
        return mTun
    }

    /**
     * Runs top once for this process and reads all of its output after it exits. It finds the
     * first occurrence of the tag, takes the 37 characters before it, trims them and keeps the
     * first space-separated token. If the tag is missing, indexOf gives -1, the substring throws,
     * and "0" is kept. The result is a JSON string with vrtl_mem always 0.
     */
    fun getMemInfo(pID: Int): String {
        val result = StringBuffer()
        val ps =
            "top -n 1 -p ${android.os.Process.myPid()}"
        val phsMemTag = "leigod"
        var phsMemString = "0"
        try {
            val p = Runtime.getRuntime().exec(ps)
            val exitStatus = p.waitFor()
            if (exitStatus != 0) {
                System.err.println("exit value = " + p.exitValue())
            }
            val br = BufferedReader(InputStreamReader(p.inputStream))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                result.append(line + "\n")
            }
            br.close()
            p.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
            return "{\"phys_mem\":$phsMemString,\"vrtl_mem\":0}"
        }
        val psResult = result.toString()
        // 从 top 输出中截取本进程的内存字段
        try {
            val end = psResult.indexOf(phsMemTag)
            val start = end - 37
            phsMemString = psResult.substring(start, end).trim { it <= ' ' }.split(" ")[0]
        } catch (e: Exception) {
        }
        return "{\"phys_mem\":$phsMemString,\"vrtl_mem\":0}"
    }

    /**
     * Parses the same top output twice: the 3 characters before the first "%cpu" give the total,
     * and the first token of the 25 characters before the tag gives this process's value. The
     * result is app / total × 100, so 8.0 and 400 give 2.0. A parse or substring failure returns
     * 0, while a total of 0 gives Infinity or NaN because float division does not throw.
     */
    fun getCpuUsage(pID: Int): Float {
        val result = StringBuffer()
        val ps =
            "top -n 1 -p ${android.os.Process.myPid()}"
        val totalCPUTag = "%cpu"
        val appCPUTag = "leigod"
        try {
            val p = Runtime.getRuntime().exec(ps)
            val exitStatus = p.waitFor()
            if (exitStatus != 0) {
                System.err.println("exit value = " + p.exitValue())
            }
            val br = BufferedReader(InputStreamReader(p.inputStream))
            var line: String?
            while (br.readLine().also { line = it } != null) {
                result.append(line + "\n")
            }
            br.close()
            p.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
            return 0f
        }
        val psResult = result.toString()
        // 从 top 输出中截取总 CPU 与本进程 CPU 字段
        try {
            val end = psResult.indexOf(totalCPUTag)
            val start = end - 3
            val totalCPUString = psResult.substring(start, end).trim { it <= ' ' }
            val end2 = psResult.indexOf(appCPUTag)
            val start2 = end2 - 25
            val appCPUString = psResult.substring(start2, end2).trim { it <= ' ' }
            val appCPU = java.lang.Float.parseFloat(appCPUString.split(" ")[0])
            val totalCPU = java.lang.Float.parseFloat(totalCPUString)
            return appCPU / totalCPU * 100
        } catch (e: Exception) {
        }
        return 0f
    }

    /**
     * Reports the isSwitch value passed to the most recent disconnect call.
     */
    fun isSwitch(): Boolean {
        return mIsSwitch
    }
}
