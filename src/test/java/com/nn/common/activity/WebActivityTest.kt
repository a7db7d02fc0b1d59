package com.nn.common.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.R
import com.nn.common.bean.message.MessageType
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.JPushMessage
import com.nn.common.dialog.TipDialog
import com.nn.common.provider.WebUrlProvider
import com.nn.common.utils.JsBridge
import com.nn.common.utils.LogUtils
import com.nn.test.TestSupport
import com.yuyh.library.imgsel.ui.ISListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pages = "http://127.0.0.1:18080/pages/"

    @Before
    fun setUp() = TestSupport.startBackend()

    /** Opens the screen as the message list does: through the router path with string extras. */
    private fun open(vararg extras: Pair<String, String>): ActivityController<WebActivity> {
        val postcard = ARouter.getInstance().build("/common/WebActivity")
        extras.forEach { postcard.withString(it.first, it.second) }
        postcard.navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WebActivity::class.java, intent).setup()
    }

    private fun web(activity: WebActivity) = shadowOf(activity.binding.webView)

    private fun client(activity: WebActivity) = web(activity).webViewClient

    @Test
    fun loadsUrlOrHtmlAndNnappWebFinishCloses() {
        val web = open("WEB_TITLE" to "Event", "WEB_URL" to "${pages}event.html").get()
        TestSupport.waitUntil { web(web).lastLoadedUrl == "${pages}event.html" }
        assertEquals("Event", web.binding.tvTitle.text.toString())
        assertTrue(web(web).getJavascriptInterface("nn") is JsBridge)
        client(web).shouldOverrideUrlLoading(web.binding.webView, "nnapp://webFinish")
        TestSupport.waitUntil { web.isFinishing }

        val smart = open("web_content_smart" to "<p>Hello</p>").get()
        val data = web(smart).lastLoadDataWithBaseURL
        assertTrue(data.data.startsWith("<html>") && data.data.contains("<body><p>Hello</p><script>"))
        val plain = open("web_content" to "<b>plain</b>").get()
        assertEquals("<b>plain</b>", web(plain).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun feedbackPageCarriesTokenRedDotAndUploadsLogFirst() {
        TestSupport.signIn()
        val userId = AppConfig.getUserId()
        runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(app).jpushMessageDao().insert(JPushMessage(userId = userId, title = "reply",
                msgType = MessageType.FEEDBACK.value.toString(), messageType = MessageType.FEEDBACK))
        }
        val token = AppConfig.getToken()
        val feedback = "${pages}feedback.html?token=$token"
        assertEquals(feedback, WebUrlProvider.buildFeedbackUrl(token, null))

        val activity = open("WEB_TITLE" to app.getString(R.string.common_user_feedback),
            "WEB_URL" to WebUrlProvider.buildFeedbackUrl(null, null)).get()
        TestSupport.waitUntil { web(activity).lastLoadedUrl == feedback }
        assertEquals(View.VISIBLE, activity.binding.rlMessage.visibility)
        TestSupport.waitUntil { activity.binding.ivRedRound.visibility == View.VISIBLE }

        // The page's "my feedback" link uploads the app log (zipped) before showing the list.
        LogUtils.i("feedback test line")
        activity.binding.webView.loadUrl("about:blank")
        client(activity).shouldOverrideUrlLoading(activity.binding.webView, "nnapp://app.example/main?sub_page=mine")
        TestSupport.waitUntil { web(activity).lastLoadedUrl == feedback }
        assertTrue(File(app.filesDir, "log.zip").length() > 0)
        assertEquals(app.getString(R.string.common_my_feedback), activity.binding.tvTitle.text.toString())
        assertEquals(View.GONE, activity.binding.ivRedRound.visibility)

        // Other pages are loaded unchanged.
        val other = open("WEB_URL" to "${pages}event.html?a=1").get()
        TestSupport.waitUntil { web(other).lastLoadedUrl == "${pages}event.html?a=1" }
    }

    @Test
    fun tipMenuErrorPageAndRetry() {
        val activity = open("WEB_TITLE" to app.getString(R.string.common_acc_duration_det), "WEB_URL" to "${pages}time.html").get()
        assertEquals(View.GONE, activity.binding.rlMessage.visibility)
        activity.binding.toolbar.menu.performIdentifierAction(R.id.tip, 0)
        assertTrue(ShadowDialog.getLatestDialog() is TipDialog && ShadowDialog.getLatestDialog().isShowing)

        val webView = activity.binding.webView
        client(activity).onReceivedError(webView, -2, "host lookup", "${pages}time.html")
        val retry = webView.findViewById<View>(R.id.tv_web_retry)
        assertEquals(1, webView.childCount)
        retry.performClick()
        assertEquals(0, webView.childCount)
        assertEquals(1, web(activity).reloadInvocations)
    }

    @Test
    fun linkSchemesAndMobileLogin() {
        val activity = open("WEB_URL" to "${pages}login.html").get()
        TestSupport.waitUntil { web(activity).lastLoadedUrl == "${pages}login.html" }
        val webView = activity.binding.webView
        val client = client(activity)
        client.shouldOverrideUrlLoading(webView, "nnapp://share?url=http%3A%2F%2Fa.b%2Fc&title=T&content=C")
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("C\nhttp://a.b/c", send.getStringExtra(Intent.EXTRA_TEXT))

        client.shouldOverrideUrlLoading(webView, "alipays://platformapi/startapp?appId=1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("alipays://platformapi/startapp?appId=1"), shadowOf(app).nextStartedActivity.data)

        client.shouldOverrideUrlLoading(webView, "${pages}next.html")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${pages}next.html", web(activity).lastLoadedUrl)
        // auth:// links count only in mobile-login mode (the boolean extra is absent here).
        client.shouldOverrideUrlLoading(webView, "auth://done#openid=o")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        val intent = Intent(app, WebActivity::class.java).putExtra("WEB_URL", "${pages}login.html")
            .putExtra("web_type_mobile_Login", true).putExtra("web_user_name", "a\"b")
            .putExtra("web_password", "p").putExtra("web_package_name", "com.example.caller")
        val login = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        TestSupport.waitUntil { web(login).lastLoadedUrl == "${pages}login.html" }
        client(login).onPageFinished(login.binding.webView, "${pages}login.html")
        assertTrue(web(login).lastLoadedUrl.contains("input[0].value=" + JSONObject.quote("a\"b") + ";"))
        client(login).shouldOverrideUrlLoading(login.binding.webView,
            "auth://done#openid=o1&access_token=t1&pay_token=p1&auth_time=9")
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(app).broadcastIntents.last()
        assertEquals("com.example.caller", result.`package`)
        assertEquals("t1", result.getStringExtra("access_token"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun fileChooserUsesImageSelectorAndReturnsAProviderUri() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("WEB_URL" to "${pages}upload.html").get()
        var chosen: Array<Uri>? = null
        web(activity).webChromeClient.onShowFileChooser(activity.binding.webView,
            ValueCallback { chosen = it }, null)
        // No camera or gallery app answers under the test, so the image selector list opens.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ISListActivity::class.java.name, started.intent.component?.className)

        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("result", arrayListOf(picture.absolutePath)))
        assertEquals("com.nn.accelerator.box.fileProvider", chosen!!.single().authority)
    }
}
