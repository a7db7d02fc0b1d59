/*
 * Keeps one helper per process, created lazily with double-checked locking on a volatile field. It
 * holds the application context and the handler for the chat app's replies.
 */
package shared.social.share.api

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.nn.common.utils.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

/** The app's side of the share SDK: what happens with the results the chat app returns. */
class ShareSdkHelper private constructor(context: Context) {
    /**
     * The application context lets the singleton outlive any Activity it was created from.
     */
    private val appContext = context.applicationContext

    val wxHandler = WxHandler()

    /** Handles the chat app's responses to the app's requests (on the main thread). */
    inner class WxHandler {
        /**
         * A mini-program launch result from [activity]: logged, and the message the mini-program
         * returned (extMsg), if any, is shown as the share result.
         */
        fun handleResponse(activity: Activity, resp: BaseResp) {
            // Other response types give a null extMsg, so they are logged but never shown.
            val extMsg = (resp as? WXLaunchMiniProgram.Resp)?.extMsg
            LogUtils.log(TAG, "${activity.javaClass.simpleName}: mini program errCode=${resp.errCode} " +
                "errStr=${resp.errStr} extMsg=$extMsg")
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && !extMsg.isNullOrEmpty()) {
                Toast.makeText(appContext, extMsg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        private const val TAG = "ShareSdkHelper"

        @Volatile
        private var instance: ShareSdkHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ShareSdkHelper =
            instance ?: synchronized(this) { instance ?: ShareSdkHelper(context).also { instance = it } }
    }
}
