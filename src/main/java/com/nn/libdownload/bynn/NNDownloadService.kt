/*
 * Runs game downloads as a started Android service. Callers send an action and a game id through
 * startService. onStartCommand passes the intent to a main-thread coroutine, and handleActions
 * looks the game up in the repository and drives DownloadManager. For each started game, a
 * DownloadListener2 is kept in listeners, and a NotificationPack is kept in gameNotifyMap once the
 * icon has loaded, both keyed by gameBaseId. Listener callbacks push progress into the matching
 * notification and remove it when the task ends, while EventBus NotifyEvent messages recolor the
 * open notifications for night or day mode.
 */
package com.nn.libdownload.bynn

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.nn.common.base.BaseApplication
import com.nn.common.db.table.DOWNLOAD_TASK
import com.nn.common.db.table.DownloadInfo
import com.nn.common.db.table.GameBean
import com.nn.common.db.table.LogInfo
import com.nn.common.bean.other.NotifyEvent
import com.nn.libdownload.R
import com.nn.libdownload.bean.NotificationPack
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import core.lib.common.data.repo.DownloadRepository
import com.nn.common.factory.RepositoryFactory
import com.nn.common.utils.CommonUtils
import core.lib.common.util.EventLogger
import core.lib.common.util.LogCategory
import com.nn.common.utils.LogUtils
import com.nn.common.utils.ToastUtils
import core.lib.download.manager.DownloadListener2
import core.lib.download.manager.DownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

class NNDownloadService : Service() {
    companion object {
        /**
         * Request code shared by the tracking hook and the PendingIntent in initNotifications;
         * with FLAG_UPDATE_CURRENT a later call with the same code updates the existing
         * PendingIntent instead of creating another.
         */
        const val PENDING_START_ACTIVITY = 50002

        /**
         * Puts the action under "KEY" and the game id under "GAME_BASE_ID", the two extras
         * handleActions reads; any exception from startService is printed and swallowed, so the
         * caller gets no signal that the request was lost.
         */
        fun startService(
            context: Context,
            action: String,
            gameBaseId: String,
        ) {
            try {
                val intent = Intent(context, NNDownloadService::class.java)
                intent.putExtra("KEY", action)
                intent.putExtra("GAME_BASE_ID", gameBaseId)
                context.startService(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /***** 成员变量定义 *****/
    private val scope = MainScope()
    /**
     * Created lazily by getRepository and stays null if the factory throws, in which case start
     * and continue end with a toast and pre-download does nothing.
     */
    private var repository: DownloadRepository? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Keyed by gameBaseId; an entry exists only from the moment showNotification posts until
     * cancelNotification or cancelAllNotifications, and updateNotification ignores ids without
     * one. A plain map is used because every access happens on the main thread: main-scope
     * coroutines, withContext(Main) blocks and the MAIN EventBus handler.
     */
    private val gameNotifyMap: MutableMap<String, NotificationPack> = mutableMapOf()
    /**
     * Entries are not removed when a task ends or is paused, only by cancelAllNotifications, so a
     * present key alone does not mean the game is downloading.
     */
    private val listeners = ConcurrentHashMap<String, DownloadListener2>()
    /**
     * Assigned in onCreate before any notification is built; empty below API 26, where the builder
     * does not use a channel.
     */
    private lateinit var channelId: String
    /**
     * Opens the download manager page when the notification is tapped; created once in onCreate
     * and reused by every notification.
     */
    private lateinit var contentPendingIntent: PendingIntent

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        initNotifications()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregistering first keeps a NotifyEvent from touching notifications being cleared;
     * cancelling the scope stops pending icon loads and progress posts from running after the
     * service is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        cancelAllNotifications()
        scope.cancel()
    }

    /**
     *  参数一：Intent携带用于指示下载业务
     *  参数二：flags，框架自动赋值
     *  参数三：startId，用于区分相同要求的不同请求
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        // Each command gets its own coroutine, so repository suspend calls do not block the main
        // thread, and several commands may interleave at their suspension points.
        scope.launch() {
            handleActions(intent)
        }
        // The service is not recreated with a null intent after its process is killed; lost
        // commands are not replayed.
        return START_NOT_STICKY
    }

    //处理服务请求
    private suspend fun handleActions(intent: Intent?) {
        // A null intent, a missing "KEY" or a missing "GAME_BASE_ID" is ignored without any
        // message.
        if (intent == null) return
        val action = intent.getStringExtra("KEY") ?: return
        when (action) {
            "START_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                // The result of requestDownload is not checked; a null from getGame, whether the
                // game is missing or the repository could not be created, ends with a toast.
                getRepository()?.requestDownload(gameBaseId)
                val downloadBean = getRepository()?.getGame(gameBaseId)
                if (downloadBean == null) {
                    ToastUtils.show(R.string.dl_game_not_found_cancel)
                    return
                }
                startDownload(downloadBean)
            }

            "PAUSE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                pauseDownload(gameBaseId)
            }

            "CONTINUE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                val downloadBean = getRepository()?.getGame(gameBaseId)
                val downloadInfo = getRepository()?.getDownloadInfo(gameBaseId)
                if (downloadBean == null) {
                    ToastUtils.show(R.string.dl_game_not_found_restore)
                    return
                }
                // The stored file length overrides the game's own value so the restarted task sees
                // the length already recorded; with no stored info the bean keeps its value.
                downloadInfo?.let {
                    downloadBean.fileLength = it.fileLength
                }
                restartDownload(downloadBean)
            }

            "DELETE_DOWNLOAD" -> {
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                deleteDownload(gameBaseId)
            }

            "STOP_DOWNLOAD_ALL" -> {
                stopAllDownloads()
            }

            "PRE_DOWNLOAD" -> { //预下载
                val gameBaseId = intent.getStringExtra("GAME_BASE_ID") ?: return
                // Unlike START_DOWNLOAD, a missing game ends silently here.
                val downloadBean = getRepository()?.getGame(gameBaseId) ?: return
                preDownload(downloadBean)
            }
        }
    }

    /*****     以下函数为控制模块     *****/
    private fun restartDownload(downloadBean: GameBean) {
        // Goes through startDownload unchanged, so a resumed game reuses its stored listener and
        // gets a fresh notification.
        startDownload(downloadBean)
    }

    /**
     * Starts a download with no listener and no notification; a blank URL or a game already active
     * with a listener ends silently.
     */
    @Synchronized
    private fun preDownload(game: GameBean) {
        if (game.downloadUrl.isNullOrBlank()) {
            return
        }
        val alreadyDownloading = listeners.containsKey(game.gameBaseId) &&
            DownloadManager.getInstance().isDownloadingActive(game.gameBaseId)
        if (alreadyDownloading) {
            return
        }
        DownloadManager.getInstance().download(game)
    }

    @Synchronized
    private fun startDownload(game: GameBean) {
        if (game.downloadUrl.isNullOrBlank()) {
            ToastUtils.show(R.string.dl_game_url_not_found)
            logDownloadEvent(game, "由于游戏资源限制，请先自行下载")
            return
        }
        // Both checks are needed because listeners keep entries after tasks end. Example: game 123
        // finished earlier, its listener is still stored and isDownloadingActive is false, so it
        // is started again with the same listener.
        val alreadyDownloading = listeners.containsKey(game.gameBaseId) &&
            DownloadManager.getInstance().isDownloadingActive(game.gameBaseId)
        if (alreadyDownloading) {
            ToastUtils.showText(getString(R.string.dl_game_downloading_already,game.name))
            return
        }
        // The first callback receives progress and the second the end of the task. Both relaunch
        // on the main scope, so whatever thread DownloadManager calls them on, notification and
        // map work runs on the main thread.
        val listener = listeners[game.gameBaseId] ?: DownloadListener2(
            { downloadInfo ->
                scope.launch {
                    withContext(Dispatchers.Main) {
                        updateNotification(downloadInfo)
                    }
                }
            },
            { downloadInfo ->
                LogUtils.debug( "taskEndListener state.gameBaseId=${downloadInfo.gameBaseId}")
                scope.launch {
                    withContext(Dispatchers.Main) {
                        // 任务结束：取消通知并上报结果
                        cancelNotification(downloadInfo.gameBaseId)
                        // With no convertError the event is logged with empty content.
                        val content = downloadInfo.convertError?.fullMsg() ?: ""
                        logDownloadEvent(game, content)
                    }
                }
            },
        )
        // The listener is stored before start so a second request arriving during start is seen as
        // a duplicate; the notification itself appears later, once showNotification's coroutine
        // finishes.
        listeners[game.gameBaseId] = listener
        DownloadManager.getInstance().start(game, listener)
        showNotification(game)
    }

    /**
     * Recolors each stored builder's content view and reposts it through updateNotification, using
     * the game state held in the pack as the progress source.
     */
    @SuppressLint("RestrictedApi")
    private fun refreshNightMode(isNight: Boolean) {
        gameNotifyMap.keys.forEach { key ->
            val pack =  gameNotifyMap[key] ?: return
            val remoteView = pack.builder.contentView
            // 设置颜色
            applyTheme(isNight, remoteView)
            pack.builder.setCustomContentView(remoteView)
            // 进度情况
            updateNotification(pack.game!!.state!!)
            LogUtils.debug( "Notification - nightNotify")
        }
    }


    /**
     * Clears notifications and listeners before telling DownloadManager to stop, so end callbacks
     * that follow find no notification to update.
     */
    private fun stopAllDownloads() {
        cancelAllNotifications()
        DownloadManager.getInstance().stopAllDownloads()
    }

    /**
     * The notification entry is removed before DownloadManager is called, so a late progress
     * callback for this game is dropped by updateNotification.
     */
    private fun pauseDownload(gameBaseId: String) {
        cancelNotification(gameBaseId)
        DownloadManager.getInstance().cancel(gameBaseId)
    }

    /**
     * Same ordering as pauseDownload: the notification goes first, then the DownloadManager call.
     */
    private fun deleteDownload(gameBaseId: String) {
        cancelNotification(gameBaseId)
        DownloadManager.getInstance().pause(gameBaseId)
    }

    /**
     * Delivered on the main thread, the same thread every other access to gameNotifyMap uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: NotifyEvent) {
        LogUtils.debug("Notification - update")
        //接收对通知的相关的事件
        refreshNightMode(event.isNight)
    }

    /*****     通知相关函数     *****/
    private fun showNotification(game: GameBean) {
        // Posted asynchronously after the icon loads, unless the task was paused, deleted or ended
        // meanwhile. Progress updates that arrive before the map entry exists are dropped by
        // updateNotification.
        scope.launch() {
            val remoteViews = RemoteViews(
                packageName,
                R.layout.dl_download_notification
            )
            // Suspends while the icon loads on the IO dispatcher; on failure the bitmap is null
            // and the icon view is set to null.
            val bitmap = loadNetImage(this@NNDownloadService, game.gameThumb)
            if (!DownloadManager.getInstance().isDownloadingActive(game.gameBaseId)) return@launch
            remoteViews.setImageViewBitmap(R.id.large_icon, bitmap)
            remoteViews.setTextViewText(
                R.id.main_text,
                getString(R.string.dl_game_downloading, game.name)
            )
            remoteViews.setTextViewText(R.id.download_speed,  ""
            )
            // Maximum 100 matches the percent value updateNotification writes into the same bar.
            remoteViews.setProgressBar(R.id.download_progress, 100, 0, false)
            // 应用主题
            applyTheme(CommonUtils.isNightMode(), remoteViews)

            // Below API 26 the empty channelId is ignored. setOnlyAlertOnce keeps each progress
            // repost from alerting again, and setOngoing keeps the user from swiping the
            // notification away.
            val builder = NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(getString(R.string.dl_app_name))
                .setContentText(getString(R.string.dl_game_downloading, game.name))
                .setCustomContentView(remoteViews)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setOngoing(true)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setOnlyAlertOnce(true)
                .setContentIntent(contentPendingIntent)
            // gameBaseId must parse as an Int, because it is also the notification id used here
            // and by cancelNotification; a non-numeric id makes parseInt throw inside this
            // coroutine.
            gameNotifyMap[game.gameBaseId] = NotificationPack(
                Integer.parseInt(game.gameBaseId),
                -1L,
                builder,
                game
            )
            getNotificationManager()?.let {
                val notification = builder.build()
                it.notify(Integer.parseInt(game.gameBaseId), notification)
                PushAutoTrackHelper.onNotify(it,Integer.parseInt(game.gameBaseId), notification)
            }
        }
    }


    /**
     * Changes the RemoteViews already held by the builder and rebuilds it. Example: percent 42 and
     * a speed string give a bar at 42 of 100 with that speed text. Any Throwable is printed and
     * the update is skipped.
     */
    @SuppressLint("RestrictedApi")
    private fun updateNotification(downloadInfo: DownloadInfo) {
        try {
            val notifyPack = gameNotifyMap[downloadInfo.gameBaseId] ?: return
            val contentView = notifyPack.builder.contentView
            contentView.setProgressBar(
                R.id.download_progress,
                100, downloadInfo.percent,
                false
            )
            contentView.setTextViewText(R.id.download_speed, downloadInfo.formatSpeed)
            getNotificationManager()?.let {
                val notification = notifyPack.builder.build()
                val notificationId = notifyPack.notificationId
                it.notify(notificationId, notification)
                PushAutoTrackHelper.onNotify(it, notificationId, notification)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }

    }

    /**
     * Cancels by the same parsed id showNotification posted with, then drops the map entry so
     * later progress for this game is ignored.
     */
    private fun cancelNotification(gameBaseId: String) {
        LogUtils.debug("cancelNotification start gameBaseId=${gameBaseId}")
        getNotificationManager()?.let {
            it.cancel(Integer.parseInt(gameBaseId))
        }
        gameNotifyMap.remove(gameBaseId)
    }

    /**
     * Also clears listeners, so the next start of any game builds a new listener.
     */
    private fun cancelAllNotifications() {
        listeners.clear()
        gameNotifyMap.forEach {
            getNotificationManager()?.cancel(it.value.notificationId)
        }
        gameNotifyMap.clear()
    }

    /**
     * 初始化Notification
     *
     */
    private fun initNotifications() {
        val uri =  Uri.parse("nnapp://app.example/main?sub_page=download_manager")
        val intent = Intent("com.nn.accelerator.box.activity.MainActivity", uri)
        PushAutoTrackHelper.hookIntentGetActivity(this, PENDING_START_ACTIVITY, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        contentPendingIntent = PendingIntent.getActivity(
            this,
            PENDING_START_ACTIVITY,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentPendingIntent,this, PENDING_START_ACTIVITY, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createNotificationChannel()
        } else {
            channelId = ""
        }
    }

    /**
     * Creating a channel whose id already exists does not create a second one; the system keeps
     * the existing channel, so repeated onCreate calls are harmless.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
    ): String {
        // 创建 NotificationChannel
        val channelName = getString(R.string.dl_download_notice_name)
        val channelId = "LEIGOD_CH_ID_DOWNLOAD"
        val channelImportance: Int = NotificationManager.IMPORTANCE_HIGH
        val chan = NotificationChannel(channelId, channelName, channelImportance)
        chan.lightColor = Color.DKGRAY
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        getNotificationManager()?.let {
            it.createNotificationChannel(chan)
        }
        return channelId
    }

    /**
     * Cached after the first lookup; the cast assumes NOTIFICATION_SERVICE always returns a
     * NotificationManager.
     */
    private fun getNotificationManager(): NotificationManager? {
        if (notificationManager == null) {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return notificationManager
    }


    /**
     * While the repository is still null, each call retries the factory, so a transient failure
     * can recover on a later command.
     */
    @Synchronized
    private fun getRepository(): DownloadRepository? {
        if (repository != null) {
            return repository
        }
        try {
            repository = RepositoryFactory.ViewModelFactories.provideDownloadRepository(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return repository
    }

    /***** 其他函数定义 *****/
    suspend fun loadNetImage(context: Context, url: String?): Bitmap? {
        var result: Bitmap? = null
        withContext(Dispatchers.IO) {
            try {
                result = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(100, 100)
                    .get()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return result
    }

    /**
     * Sets the same three text views in both branches: white at night, and by day dark main and
     * title text with a lighter speed text.
     */
    private fun applyTheme(isNight: Boolean, customView: RemoteViews) {
        if(isNight) { //夜间模式
            customView.setTextColor(R.id.main_text, ContextCompat.getColor(BaseApplication.getInstance(), R.color.white))
            customView.setTextColor(R.id.download_speed, ContextCompat.getColor(BaseApplication.getInstance(), R.color.white))
            customView.setTextColor(R.id.download_title, ContextCompat.getColor(BaseApplication.getInstance(), R.color.white))
        }else{
            customView.setTextColor(R.id.main_text, ContextCompat.getColor(BaseApplication.getInstance(), R.color.common_111111))
            customView.setTextColor(R.id.download_speed, ContextCompat.getColor(BaseApplication.getInstance(), R.color.common_999999))
            customView.setTextColor(R.id.download_title, ContextCompat.getColor(BaseApplication.getInstance(), R.color.common_111111))
        }
    }

    /**
     * 上报下载任务日志
     */
    private fun logDownloadEvent(game: GameBean, content: String) {
        val gameId = game.gameBaseId
        val gameName = game.name
        // The lobby is the first area's serverAddr, or empty when the game has no areas.
        val gameLobby = if (game.areaDTOS.isNullOrEmpty()) "" else game.areaDTOS!![0].serverAddr
        val logInfo = LogInfo(0,DOWNLOAD_TASK,  gameId, gameName, "", gameLobby, content,"")
        EventLogger.log(LogCategory.BUSINESS, info = logInfo)
    }
}
