/*
 * Drives WebActivity under Robolectric by playing the web view's part: each test opens the screen
 * through the router or a direct intent, then calls the installed web and chrome clients by hand
 * and checks what the shadow recorded. awaitUrl polls that record, and link feeds one URL into
 * shouldOverrideUrlLoading and drains the main looper so the activity's reaction is done before
 * the asserts run. The tests cover the title, bridge and settings, the nnapp links that close the
 * screen or open the feedback list, inline HTML, the error view and retry, share and other-scheme
 * links, the mobile login autofill with its result broadcast, and the file chooser.
 */
package com.nn.common.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebSettings
import com.alibaba.android.arouter.launcher.ARouter
import com.nn.common.R
import com.nn.common.bean.message.MessageType
import com.nn.common.config.AppConfig
import com.nn.common.db.dao.AppDatabase
import com.nn.common.db.table.JPushMessage
import com.nn.common.dialog.TipDialog
import com.nn.common.provider.WebUrlProvider
import com.nn.common.utils.JsBridge
import com.nn.test.TestSupport
import com.yuyh.library.imgsel.ui.ISListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    /**
     * The application context: the router starts activities from it, and its shadow records both
     * those starts and the broadcasts sent.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * All page URLs are built on this loopback base, and awaitUrl compares whole strings, so
     * changing it changes every expected URL alike.
     */
    private val pages = "http://127.0.0.1:18080/pages/"

    @Before
    fun setUp() = TestSupport.startBackend()

    /** Opens the screen as the message list does: the router path with string extras. */
    private fun open(vararg extras: Pair<String, String>): WebActivity {
        val postcard = ARouter.getInstance().build("/common/WebActivity")
        // Each pair becomes one withString call; a repeated key keeps its last value.
        extras.forEach { postcard.withString(it.first, it.second) }
        postcard.navigation()
        // navigation only records the start on the shadow application; the recorded intent is
        // built into a live activity, and setup runs create, start and resume, so the extras
        // arrive exactly as the router packed them.
        return Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * Shadow of the activity's web view, which exposes the last loaded URL, the
     * loadDataWithBaseURL data, the installed clients, the JavaScript interfaces and the reload
     * count.
     */
    private fun web(activity: WebActivity) = shadowOf(activity.binding.webView)

    /** The page [activity] was asked to load (the shadow web view fetches nothing). */
    private fun awaitUrl(activity: WebActivity, url: String) = TestSupport.waitUntil { web(activity).lastLoadedUrl == url }

    private fun link(activity: WebActivity, url: String) {
        // Calls the client as the web view would on a navigation; the return value is ignored and
        // only the side effects are checked.
        web(activity).webViewClient.shouldOverrideUrlLoading(activity.binding.webView, url)
        // Idling the main looper runs whatever the activity posted in response, such as a finish
        // or a started intent.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsUrlOrHtmlAndNnappWebFinishCloses() {
        val page = open("WEB_TITLE" to "Event", "WEB_URL" to "${pages}event.html")
        awaitUrl(page, "${pages}event.html")
        assertEquals("Event", page.binding.tvTitle.text.toString())
        // Page scripts reach the bridge only under the name nn.
        assertTrue(web(page).getJavascriptInterface("nn") is JsBridge)
        // Mixed content is refused, so an https page cannot pull in http resources.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.binding.webView.settings.mixedContentMode)
        link(page, "nnapp://webFinish")
        TestSupport.waitUntil { page.isFinishing }

        // web_content_smart wraps the fragment in a whole html document with a script after it,
        // while web_content below is passed through unchanged.
        val smart = web(open("web_content_smart" to "<p>Hello</p>")).lastLoadDataWithBaseURL.data
        assertTrue(smart.startsWith("<html>") && smart.contains("<body><p>Hello</p><script>"))
        assertEquals("<b>plain</b>", web(open("web_content" to "<b>plain</b>")).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun feedbackPageCarriesTokenRedDotAndUploadsLogFirst() {
        // Signing in gives AppConfig the user id and token that the stored message and the
        // expected feedback URL both use.
        TestSupport.signIn()
        runBlocking(Dispatchers.IO) {
            // One feedback message stored for this user is what the red dot reflects; it is
            // written on IO because Room refuses main-thread queries by default.
            AppDatabase.getDatabase(app).jpushMessageDao().insert(JPushMessage(userId = AppConfig.getUserId(),
                title = "reply", msgType = MessageType.FEEDBACK.value.toString(), messageType = MessageType.FEEDBACK))
        }
        // buildFeedbackUrl(null, null) must come out as the feedback page with only the token
        // appended.
        val feedback = "${pages}feedback.html?token=${AppConfig.getToken()}"
        val activity = open("WEB_TITLE" to app.getString(R.string.common_user_feedback),
            "WEB_URL" to WebUrlProvider.buildFeedbackUrl(null, null))
        awaitUrl(activity, feedback)
        assertEquals(View.VISIBLE, activity.binding.rlMessage.visibility)
        // The dot is polled rather than asserted at once, because it may appear after setup
        // returns.
        TestSupport.waitUntil { activity.binding.ivRedRound.visibility == View.VISIBLE }

        // The page's "my feedback" link uploads the app log (zipped) before showing the list.
        activity.binding.webView.loadUrl("about:blank")
        // Loading about:blank first means the awaitUrl that follows proves a fresh load of the
        // feedback page, not the one already recorded.
        link(activity, "nnapp://app.example/main?sub_page=mine")
        awaitUrl(activity, feedback)
        // The zipped log must exist in the files dir with content by the time the list is shown.
        assertTrue(File(app.filesDir, "log.zip").length() > 0)
        assertEquals(app.getString(R.string.common_my_feedback), activity.binding.tvTitle.text.toString())
        // Opening the feedback list clears the red dot.
        assertEquals(View.GONE, activity.binding.ivRedRound.visibility)
    }

    @Test
    fun tipMenuErrorPageAndRetry() {
        val activity = open("WEB_TITLE" to app.getString(R.string.common_acc_duration_det), "WEB_URL" to "${pages}time.html")
        // performIdentifierAction runs the menu item's handler as a tap would.
        activity.binding.toolbar.menu.performIdentifierAction(R.id.tip, 0)
        assertTrue(ShadowDialog.getLatestDialog() is TipDialog && ShadowDialog.getLatestDialog().isShowing)

        val webView = activity.binding.webView
        // A load failure for the main page adds exactly one error view inside the web view.
        web(activity).webViewClient.onReceivedError(webView, -2, "host lookup", "${pages}time.html")
        assertEquals(1, webView.childCount)
        // Retry takes the error view out and asks for exactly one reload.
        webView.findViewById<View>(R.id.tv_web_retry)!!.performClick()
        assertEquals(0, webView.childCount)
        assertEquals(1, web(activity).reloadInvocations)
    }

    @Test
    fun linkSchemesAndMobileLogin() {
        val activity = open("WEB_URL" to "${pages}login.html")
        awaitUrl(activity, "${pages}login.html")
        // The url parameter is percent-encoded; the activity decodes it and sends the content, a
        // newline, then the URL.
        link(activity, "nnapp://share?url=http%3A%2F%2Fa.b%2Fc&title=T&content=C")
        // The activity starts a chooser, and the send intent sits inside it under EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("C\nhttp://a.b/c", send.getStringExtra(Intent.EXTRA_TEXT))
        // A scheme the web view cannot show is started as an activity whose data is the link
        // unchanged; that start is read off the application shadow, not the activity's.
        link(activity, "alipay://pay?id=1")
        assertEquals(Uri.parse("alipay://pay?id=1"), shadowOf(app).nextStartedActivity.data)
        // An ordinary http link is loaded in the same web view.
        link(activity, "${pages}next.html")
        assertEquals("${pages}next.html", web(activity).lastLoadedUrl)

        // The login extras include a boolean, so this screen is built from a direct intent; the
        // quote in the user name tests escaping.
        val intent = Intent(app, WebActivity::class.java).putExtra("WEB_URL", "${pages}login.html")
            .putExtra("web_type_mobile_Login", true).putExtra("web_user_name", "a\"b")
            .putExtra("web_password", "p").putExtra("web_package_name", "com.example.caller")
        val login = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        awaitUrl(login, "${pages}login.html")
        // The autofill runs from onPageFinished, which is called by hand because no page ever
        // finishes loading here.
        web(login).webViewClient.onPageFinished(login.binding.webView, "${pages}login.html")
        // The script goes in as a loaded URL, and the user name appears JSON-quoted, so a double
        // quote in it cannot end the string.
        assertTrue(web(login).lastLoadedUrl.contains("input[0].value=" + JSONObject.quote("a\"b") + ";"))
        // The auth fields come after the fragment mark; they become extras of a broadcast aimed at
        // the caller's package, and the screen finishes without starting another activity.
        link(login, "auth://done#openid=o1&access_token=t1&pay_token=p1&auth_time=9")
        val result = shadowOf(app).broadcastIntents.last()
        assertEquals("com.example.caller", result.`package`)
        assertEquals("t1", result.getStringExtra("access_token"))
        assertTrue(login.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fileChooserUsesImageSelectorAndReturnsAProviderUri() {
        // With both permissions granted, the chooser goes ahead without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("WEB_URL" to "${pages}upload.html")
        var chosen: Array<Uri>? = null
        web(activity).webChromeClient.onShowFileChooser(activity.binding.webView, ValueCallback { chosen = it }, null)
        // No camera or gallery app answers under the test, so the image selector list opens.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ISListActivity::class.java.name, started.intent.component?.className)

        val picture = File(app.cacheDir, "picked.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The selector answers with a list of file paths under result, and the activity turns the
        // picked path into a content Uri.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("result", arrayListOf(picture.absolutePath)))
        // The Uri handed to the page belongs to the app's file provider authority, not a file
        // path.
        assertEquals("com.nn.accelerator.box.fileProvider", chosen!!.single().authority)

        // With a camera or gallery app the chooser opens; cancelling it answers the page with nothing.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER), ResolveInfo())
        var answered = false
        // answered becomes true only if the page's callback receives null.
        web(activity).webChromeClient.onShowFileChooser(activity.binding.webView, ValueCallback { answered = it == null }, null)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null)
        assertTrue(answered)
        // Cancelling gives the page its answer without showing a toast.
        assertNull(ShadowToast.getLatestToast())
    }
}
