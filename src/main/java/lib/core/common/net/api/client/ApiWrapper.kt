/*
 * Wraps one OkHttp client and one Gson instance behind a lazily created singleton, for JSON calls
 * to the two base urls from AppConfig. Every request starts in request(), which adds the token
 * header when AppConfig has one. The blocking get, post and upload run through execute. enqueue
 * runs on OkHttp's background threads and posts the outcome to the main looper. All of them decode
 * through parse, which rejects non-2xx codes with IOException before Gson reads the body as the
 * given Type.
 */
package lib.core.common.net.api.client

import android.os.Handler
import android.os.Looper
import app.lib.common.network.callback.JsonCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nn.common.bean.other.NResponse
import com.nn.common.config.AppConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * The app's HTTP client for the backend and the box router: JSON in and out (Gson), the signed-in
 * token in the `token` header. The blocking calls throw IOException when the call fails.
 */
class ApiWrapper private constructor() {
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()
    private val gson = Gson()
    /**
     * Bound to the main looper, so enqueue callbacks reach the UI thread whichever OkHttp thread
     * finished the call.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /** The backend's url for [path]. */
    fun api(path: String): String = AppConfig.getBaseUrl() + path

    /** The box router's url for [path]. */
    fun router(path: String): String = AppConfig.getRouterUrl() + path

    /**
     * Null query values are dropped and the others are sent through toString. For example, a query
     * of mapOf("page" to 2, "q" to null) adds only page=2. url must be an absolute http or https
     * url, or toHttpUrl throws IllegalArgumentException.
     */
    fun <T> get(url: String, type: Type, query: Map<String, Any?> = emptyMap()): T {
        val builder = url.toHttpUrl().newBuilder()
        query.forEach { (key, value) -> if (value != null) builder.addQueryParameter(key, value.toString()) }
        return execute(request(builder.build().toString()).get().build(), type)
    }

    /**
     * A null body is sent as the empty JSON object {}, not as an empty request body.
     */
    fun <T> post(url: String, type: Type, body: Any? = null): T =
        execute(request(url).post(jsonBody(body)).build(), type)

    /** Posts [file] as the multipart part "file", with [fields] as plain parts. */
    fun <T> upload(url: String, type: Type, file: File, fields: Map<String, String>): T {
        // Plain fields are added before the file part, so they come first in the multipart body.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (key, value) -> body.addFormDataPart(key, value) }
        body.addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
        return execute(request(url).post(body.build()).build(), type)
    }

    /** Runs the call in the background and answers [callback] on the main thread. */
    fun <T> enqueue(method: String, url: String, type: Type, body: Any?, callback: JsonCallback<T>) {
        // OkHttp allows no body on GET, so the body argument is ignored for it. Every other method
        // gets a JSON body, which is {} when body is null.
        val requestBody = if (method == "GET") null else jsonBody(body)
        client.newCall(request(url).method(method, requestBody).build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                // Parsing runs on the OkHttp thread, and any failure there, whether an HTTP code
                // or a JSON error, is captured. Only the main-thread post touches the callback.
                val result = try {
                    Result.success(parse<T>(response, type))
                } catch (e: Exception) {
                    Result.failure(e)
                }
                mainHandler.post {
                    result.onSuccess { callback.onSuccess(it) }.onFailure { callback.onFailure(it) }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // Connection and timeout failures arrive here instead of in onResponse.
                mainHandler.post { callback.onFailure(e) }
            }
        })
    }

    /** Reports the gray-release choice; blocking. */
    fun grayReport(params: Map<String, Any>): NResponse<Any> =
        try {
            // Any failure, HTTP or parsing, is answered with NResponse.netError() instead of an
            // exception.
            post(api("gray/report"), object : TypeToken<NResponse<Any>>() {}.type, params)
        } catch (e: Exception) {
            NResponse.netError()
        }

    private fun request(url: String): Request.Builder {
        val builder = Request.Builder().url(url)
        // Without a token the header is left out, not sent empty.
        AppConfig.getToken()?.let { builder.header("token", it) }
        return builder
    }

    private fun jsonBody(body: Any?): RequestBody = gson.toJson(body ?: emptyMap<String, Any>()).toRequestBody(jsonType)

    /**
     * use closes the response after parsing, also when parse throws.
     */
    private fun <T> execute(request: Request, type: Type): T = client.newCall(request).execute().use { parse(it, type) }

    private fun <T> parse(response: Response, type: Type): T {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        // Gson reads the body straight from its character stream, so the body is consumed once. T
        // is unchecked: the object built follows the Type, not the caller's T.
        return gson.fromJson(response.body!!.charStream(), type)
    }

    companion object {
        private val holder by lazy { ApiWrapper() }

        @JvmStatic
        fun getInstance(): ApiWrapper = holder
    }
}
