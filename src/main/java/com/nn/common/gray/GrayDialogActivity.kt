/*
 * Shows a gray-release upgrade dialog whose text comes from the "content" intent extra, and serves
 * as that dialog's callback. Choosing to try now reports a confirm to the server on the IO
 * dispatcher, saves the offered version, and downloads the APK from the "url" extra into the app's
 * external files directory. Download progress and failure arrive on the download thread and are
 * posted through the main-thread handler, while a finished download installs the APK once the
 * activity is resumed. Declining or closing reports a refusal and then finishes. The handler and
 * grayDialog are set in onCreate and used by the download callbacks, so onCreate must run first.
 */
package com.nn.common.gray

import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import lib.core.common.dialog.GrayDialog
import lib.core.common.download.ApkInstaller
import lib.core.common.download.DownloadTask
import lib.core.common.net.api.client.ApiWrapper
import lib.core.common.util.EncryptUtil
import com.nn.common.utils.LogUtils
import com.nn.common.utils.PackageUtils
import app.core.common.utils.PreferenceStore
import com.nn.common.utils.ToastUtils
import java.io.File

/**
 *  描述：灰度弹窗
 */

class GrayDialogActivity : AppCompatActivity(), GrayDialog.Callback {
    /**
     * Set to null after dismissal, so callbacks posted later skip every safe call on it.
     */
    private var grayDialog: GrayDialog? = null
    private var handler: Handler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra("content") ?: ""
        // Created in onCreate on the main thread, so it binds to the main looper and carries
        // download updates onto the UI thread.
        handler = Handler()
        grayDialog = GrayDialog(this, this@GrayDialogActivity)
        grayDialog?.setContent(content)
        // Avoids showing the dialog when the activity is already closing.
        if (!this@GrayDialogActivity.isFinishing) {
            grayDialog?.show()
        }
    }

    override fun onExperienceNow() {
        // The confirm report is fire-and-forget: the download below starts at once without waiting
        // for it.
        lifecycleScope.launch {
            Dispatchers.IO {
                var params = mapOf(
                    "appId" to "YOUR_APP_ID",
                    "platform" to 2,
                    "version" to PackageUtils.getVersionCode(this@GrayDialogActivity),
                    "isConfirm" to true
                )
                var resultBean = ApiWrapper.getInstance().grayReport(params)
                // A retCode of "100" counts as success, and either outcome is only logged.
                if (resultBean.retCode.equals("100")) {
                    LogUtils.debug("灰度 立即体验 成功")
                } else {
                    LogUtils.debug("灰度 立即体验 失败")
                }
            }
        }
        val apkUrl = intent.getStringExtra("url") ?: ""
        val grayVersion = intent.getStringExtra("version") ?: ""
        // The name comes from a hash of the URL, so the same URL always maps to the same file
        // path.
        val apkFile = File(getExternalFilesDir(null), EncryptUtil.hash(apkUrl) + ".apk")
        // The version is stored before the download starts, so it is kept even if the download
        // later fails.
        PreferenceStore.putString("save_gray_version", grayVersion)
        startDownload(this@GrayDialogActivity, apkFile, apkUrl, false)
    }

    override fun onFinish() {
        report()
    }

    override fun onNextTime() {
        report()
    }

    fun report() {
        GlobalScope.launch {
            Dispatchers.IO {
                var params = mapOf(
                    "appId" to "YOUR_APP_ID",
                    "platform" to 2,
                    "version" to PackageUtils.getVersionCode(this@GrayDialogActivity),
                    "isConfirm" to false
                )
                var resultBean = ApiWrapper.getInstance().grayReport(params)
                if (resultBean.retCode.equals("100")) {
                    LogUtils.debug("灰度 下次再说 成功")
                } else {
                    LogUtils.debug("灰度 下次再说 失败")
                }
            }
            // Runs only after the IO block returns, so the activity stays open until the refusal
            // report finishes.
            finish()
        }
    }

    fun startDownload(
        context: Context,
        savedFile: File,
        downloadUrl: String?,
        autoDismiss: Boolean
    ) {
        // A failure to pre-create the file is only printed, and the download is still given the
        // same path.
        if (!savedFile.exists()) {
            try {
                savedFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The download runs on its own thread and reports each state, progress value and message
        // through this lambda.
        Thread(DownloadTask(downloadUrl ?: "",
            savedFile.getAbsolutePath(),
            { state: Int, progress: Int, msg: String ->
                LogUtils.debug("Download APK:state=$state, progress=$progress, msg=$msg")
                when (state) {
                    DownloadTask.STATE_FAILED -> {
                        //下载失败
                        handler?.postDelayed({
                            try {
                                grayDialog?.setProgress(100)
                            } catch (e: Exception) {
                            }
                            try {
                                grayDialog?.dismiss()
                            } catch (e: Exception) {
                            }
                            grayDialog=null
                            ToastUtils.show(msg)
                            finish()
                        }, 1000L)

                    }

                    DownloadTask.STATE_PROGRESS -> {
                        //下载中
                        handler?.post {
                            try {
                                grayDialog?.setProgress(progress)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    DownloadTask.STATE_DONE -> {
                        //下载完成
                        lifecycleScope.launchWhenResumed {
                            ApkInstaller.getInstance().install(context, savedFile.absolutePath)
                            try {
                                grayDialog?.dismiss()
                            } catch (e: Exception) {
                            }
                            grayDialog=null
                            finish()
                        }
                    }
                }
            }))
            .start()
    }
}
