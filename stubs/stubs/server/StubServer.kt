// Stands in for the app's backend and for the box router on the LAN: one small HTTP server on
// 127.0.0.1 (api/ = backend, router/ = box router, files/ = downloads, pages/ = web pages) that
// keeps its state in memory and computes every answer from the request and that state.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Random
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object StubServer {

    private class Reply(val code: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    private class Req(val ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.path.trim('/')
        val token: String? = ex.requestHeaders.getFirst("token")
        val base = "http://${ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"}/"
        val query: Map<String, String> = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
        val raw: ByteArray by lazy { ex.requestBody.readBytes() }
        val body: JsonObject by lazy {
            val text = String(raw, Charsets.UTF_8)
            if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        }

        private fun String.decode() = URLDecoder.decode(this, "UTF-8")
    }

    private class Game(
        val id: String, val name: String, val versionCode: Long, val location: Int,
        val playNum: Int, val selectedArea: Int, val hasUrl: Boolean
    )

    private class Box(val boxId: Long, val mac: String, val model: String)

    private class User(val userId: Long, val account: String, var token: String, var loginAt: Long) {
        var commonMs = 7_200_000L
        var cdKeyMs = 1_800_000L
        var paused = false
        var tickAt = System.currentTimeMillis()
        var autoSwitch = 0
        var realName: String? = null
        var idNumber: String? = null
        val boxes = mutableListOf<Box>()
        val readNotices = mutableSetOf<Long>()
        val logs = mutableListOf<Pair<String?, Int>>()

        /** Counts the timers down to now: CDKey time first and never paused, then common time while running. */
        fun tick() {
            val now = System.currentTimeMillis()
            val elapsed = now - tickAt
            val fromCdKey = minOf(elapsed, cdKeyMs)
            cdKeyMs -= fromCdKey
            if (!paused) commonMs = maxOf(0L, commonMs - (elapsed - fromCdKey))
            tickAt = now
        }
    }

    private class State {
        val users = LinkedHashMap<String, User>()      // by account
        val tokens = HashMap<String, User>()
        var nextUserId = 10001L
        var nextBoxId = 1L
        var wifi = DEFAULT_SSID to DEFAULT_PASSWORD
        val grayReports = mutableListOf<JsonObject>()
        val noticesAt = System.currentTimeMillis()
    }

    private const val ROUTER_MAC = "5C1D4E7A9B30"
    private const val ROUTER_MODEL = "NBOX-N1"
    private const val ROUTER_FWVER = "2.1.5"
    private const val DEFAULT_SSID = "NBox-9B30"
    private const val DEFAULT_PASSWORD = "12345678"
    private const val NOTICE_COUNT = 25
    private val CHECK_WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    private val games = listOf(
        Game("1001", "Star Raiders", 12, 1, 5200, 0, true),
        Game("1002", "Dragon Valley", 8, 1, 8800, 1, true),
        Game("1003", "Pixel Racer", 21, 1, 1500, 0, true),
        Game("1004", "Ocean Quest", 5, 1, 12000, 1, true),
        Game("1005", "Sky Fortress", 17, 1, 4300, 0, true),
        Game("1006", "Shadow Arena", 3, 3, 9700, 1, false),
    )
    private val authGameIds = setOf("1002", "1005")
    private val plates = listOf(1 to "Switch", 2 to "XBox", 3 to "PS5")
    private val devices = listOf(
        listOf("Switch", "192.168.8.101", "3c:2a:f4:10:00:01", 1, "Switch"),
        listOf("XBox", "192.168.8.102", "3c:2a:f4:10:00:02", 1, "XBox"),
        listOf("PS5", "192.168.8.103", "3c:2a:f4:10:00:03", 0, "PS5"),
        listOf("Phone", "192.168.8.120", "3c:2a:f4:10:00:20", 1, "Phone"),
    )
    private val knownFiles = games.filter { it.hasUrl }.map { "${it.id}.apk" } +
        games.map { "thumb-${it.id}.png" } + listOf("banner-1.png", "banner-2.png", "banner-3.png", "intro.mp4")

    private val gson = Gson()
    private val lock = Any()
    private val fileCache = ConcurrentHashMap<String, ByteArray>()
    private val md5Cache = ConcurrentHashMap<String, String>()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var state = State()

    /** Port of the running server (the requested one until started). */
    @Volatile
    var port: Int = 18080
        private set

    /** Starts the server on 127.0.0.1:[port]; a second call returns the running server. */
    @Synchronized
    fun start(port: Int = 18080): StubServer {
        if (server != null) return this
        val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            executor = pool
            start()
        }
        executor = pool
        this.port = server!!.address.port
        return this
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Back to the initial state: no users, no bound boxes, default Wi-Fi. */
    fun reset() = synchronized(lock) { state = State() }

    private fun handle(ex: HttpExchange) {
        try {
            val reply = try {
                val q = Req(ex)
                when {
                    q.path.startsWith("files/") -> file(q)
                    q.path.startsWith("pages/") -> page(q)
                    else -> synchronized(lock) { route(q) }
                }
            } catch (e: Exception) {
                json(mapOf("retCode" to "500", "retMsg" to (e.message ?: e.toString()), "success" to false), 500)
            }
            reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            ex.responseHeaders.set("Content-Type", reply.type)
            if (ex.requestMethod == "HEAD") {
                ex.responseHeaders.set("Content-Length", reply.body.size.toString())
                ex.sendResponseHeaders(reply.code, -1)
            } else {
                ex.sendResponseHeaders(reply.code, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
                ex.responseBody.write(reply.body)
            }
        } finally {
            ex.close()
        }
    }

    private fun route(q: Req): Reply {
        val s = state
        val b by lazy { q.body }
        return when ("${q.method} ${q.path}") {
            "POST api/user/login" -> {
                val account = b.str("account")?.trim()
                if (account.isNullOrEmpty()) return fail("account required")
                val now = System.currentTimeMillis()
                val user = s.users.getOrPut(account) { User(s.nextUserId++, account, "", now) }
                s.tokens.remove(user.token)
                user.token = UUID.randomUUID().toString().replace("-", "")
                user.loginAt = now
                s.tokens[user.token] = user
                ok(userJson(user))
            }
            "GET api/user/info" -> authed(q) { ok(userJson(it)) }
            "GET api/pc/user/info" -> authed(q) { ok(pcUserJson(it)) }
            "GET api/pc/user/setting" -> authed(q, p = true) { pOk(mapOf("is_use_pause_time" to it.autoSwitch)) }
            "POST api/pc/user/setting" -> authed(q, p = true) {
                when (val v = b.str("is_use_pause_time")) {
                    "0", "1" -> { it.autoSwitch = v.toInt(); pOk() }
                    else -> json(mapOf("code" to 400, "msg" to "is_use_pause_time must be 0 or 1"))
                }
            }
            "POST api/pc/time/pause" -> authed(q) {
                it.tick()
                if (it.paused) fail("PC time is already paused") else { it.paused = true; ok() }
            }
            "POST api/pc/time/resume" -> authed(q) {
                it.tick()
                if (!it.paused) fail("PC time is already running") else { it.paused = false; ok() }
            }
            "GET api/user/birth" -> authed(q) {
                if (it.idNumber == null) fail("real name not authenticated")
                else ok(mapOf("authRealName" to it.realName, "idNumber" to it.idNumber))
            }
            "POST api/user/realname" -> authed(q) { realName(s, it, b) }
            "POST api/log/upload" -> authed(q) { user ->
                val parts = multipart(q)
                val file = parts["file"] ?: return@authed fail("file part required")
                user.logs += parts["type"]?.let { String(it, Charsets.UTF_8).trim() } to file.size
                ok(mapOf("size" to file.size))
            }
            "POST api/gray/report" -> {
                if (b.str("appId").isNullOrBlank() || b.get("isConfirm")?.isJsonPrimitive != true) {
                    fail("appId and isConfirm required")
                } else {
                    s.grayReports += b
                    ok()
                }
            }
            "GET api/config" -> ok(mapOf("buyLink" to "${q.base}pages/buy.html", "introduceVideoUrl" to "${q.base}files/intro.mp4"))
            "GET api/banners" -> {
                val position = q.query["position"] ?: return fail("position required")
                ok(if (position == "1") banners(q.base) else emptyList())
            }
            "GET api/games/hot" ->
                if (q.query["type"] == "hot_speed") ok(games.sortedByDescending { it.playNum }.take(4).map { gameJson(it, q.base) })
                else fail("unknown type ${q.query["type"]}")
            "GET api/games/page" -> paged(q, games.map { gameJson(it, q.base) })
            "GET api/games/all" -> ok(games.map { gameJson(it, q.base) })
            "GET api/games/auth" -> ok(games.filter { it.id in authGameIds }.map { gameJson(it, q.base) })
            "GET api/games/detail" -> games.find { it.id == q.query["gameBaseId"] }?.let { ok(gameJson(it, q.base)) }
                ?: fail("game not found")
            "GET api/box/bound" -> authed(q) { u -> ok(u.boxes.map { boxJson(it) }) }
            "POST api/box/bind" -> authed(q) { u ->
                val mac = b.str("mac")?.replace(":", "")?.replace("-", "")?.uppercase()
                if (mac == null || !Regex("[0-9A-F]{12}").matches(mac)) return@authed fail("invalid mac")
                val box = u.boxes.find { it.mac == mac } ?: Box(s.nextBoxId++, mac, ROUTER_MODEL).also { u.boxes += it }
                ok(boxJson(box))
            }
            "GET api/box/plates" -> ok(plates.map { (id, name) -> mapOf("id" to id, "plateName" to name) })
            "GET api/notice/system" -> authed(q) { u ->
                paged(q, (NOTICE_COUNT downTo 1).map { noticeJson(it.toLong(), u, s, q.base) })
            }
            "POST api/notice/read" -> authed(q) { u ->
                val ids = b.get("ids")?.takeIf { it.isJsonArray }?.asJsonArray ?: return@authed fail("ids required")
                ids.mapNotNull { it.asString.toLongOrNull() }.filter { it in 1..NOTICE_COUNT }.forEach { u.readNotices += it }
                ok()
            }
            "POST api/notice/click" -> authed(q) { u ->
                val id = b.str("noticeId")?.toLongOrNull()
                if (id == null || id !in 1..NOTICE_COUNT) fail("notice not found") else { u.readNotices += id; ok() }
            }
            "GET router/devices" -> routerData(devices.map { (name, ip, mac, status, type) ->
                mapOf("name" to name, "ip" to ip, "mac" to mac, "status" to status, "type" to type)
            })
            "GET router/info" -> routerData(mapOf("wifi" to s.wifi.first, "fwver" to ROUTER_FWVER, "mac" to ROUTER_MAC, "model" to ROUTER_MODEL))
            "POST router/wifi" -> {
                val ssid = b.str("ssid")
                val password = b.str("password")
                val valid = ssid != null && password != null &&
                    Regex("\\S{1,10}").matches(ssid) && Regex("\\S{8,16}").matches(password)
                if (valid) s.wifi = ssid!! to password!!
                routerData(mapOf("isSuccess" to valid))
            }
            "POST router/restart" -> routerData(mapOf("isSuccess" to true))
            "POST router/reset" -> {
                s.wifi = DEFAULT_SSID to DEFAULT_PASSWORD
                routerData(mapOf("isSuccess" to true))
            }
            "POST router/unbind" -> {
                val removed = s.users.values.map { u -> u.boxes.removeIf { it.mac == ROUTER_MAC } }
                routerData(mapOf("isSuccess" to removed.any { it }))
            }
            else -> json(mapOf("retCode" to "404", "retMsg" to "no route ${q.method} /${q.path}", "success" to false), 404)
        }
    }

    private fun realName(s: State, u: User, b: JsonObject): Reply {
        val name = b.str("name")?.trim()
        val id = b.str("idNumber")?.trim()?.uppercase()
        if (name.isNullOrEmpty()) return fail("name required")
        if (id == null || !Regex("\\d{15}|\\d{17}[\\dX]").matches(id)) return fail("ID number must be 15 or 18 characters")
        if (id.length == 18) {
            val sum = (0 until 17).sumOf { (id[it] - '0') * CHECK_WEIGHTS[it] }
            if ("10X98765432"[sum % 11] != id[17]) return fail("ID number check digit is wrong", "umid_50009")
        }
        if (s.users.values.any { it !== u && it.idNumber == id }) return fail("ID number already authenticated", "umid_50005")
        u.realName = name
        u.idNumber = id
        return ok()
    }

    private fun file(q: Req): Reply {
        val name = q.path.removePrefix("files/")
        if (name !in knownFiles || q.method !in setOf("GET", "HEAD")) return Reply(404, "text/plain", "not found".toByteArray())
        val bytes = bytesOf(name)
        val type = "application/octet-stream"
        val range = Regex("bytes=(\\d+)-(\\d*)").matchEntire(q.ex.requestHeaders.getFirst("Range") ?: "")
            ?: return Reply(200, type, bytes, mapOf("Accept-Ranges" to "bytes"))
        val start = range.groupValues[1].toLong()
        if (start >= bytes.size) return Reply(416, type, ByteArray(0), mapOf("Content-Range" to "bytes */${bytes.size}"))
        val end = minOf(range.groupValues[2].toLongOrNull() ?: Long.MAX_VALUE, bytes.size - 1L)
        return Reply(
            206, type, bytes.copyOfRange(start.toInt(), end.toInt() + 1),
            mapOf("Accept-Ranges" to "bytes", "Content-Range" to "bytes $start-$end/${bytes.size}")
        )
    }

    private fun page(q: Req): Reply {
        val name = Regex("pages/([A-Za-z0-9_-]+)\\.html").matchEntire(q.path)?.groupValues?.get(1)
            ?: return Reply(404, "text/plain", "not found".toByteArray())
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$name</title></head>" +
            "<body><h1>$name</h1><p>Page $name.html of the stub server.</p></body></html>"
        return Reply(200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** 200..400 KB derived from the name, the same on every run. */
    private fun bytesOf(name: String): ByteArray = fileCache.getOrPut(name) {
        val seed = name.hashCode()
        ByteArray(200 * 1024 + (seed and 0x7fffffff) % (200 * 1024)).also { Random(seed.toLong()).nextBytes(it) }
    }

    private fun md5Of(name: String): String = md5Cache.getOrPut(name) {
        MessageDigest.getInstance("MD5").digest(bytesOf(name)).joinToString("") { "%02x".format(it) }
    }

    /** Parts of a multipart/form-data body by field name. */
    private fun multipart(q: Req): Map<String, ByteArray> {
        val boundary = q.ex.requestHeaders.getFirst("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        val text = String(q.raw, Charsets.ISO_8859_1)   // one char per byte
        return text.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }

    private fun paged(q: Req, all: List<Any>): Reply {
        val page = q.query["page"]?.toIntOrNull() ?: 1
        val size = q.query["size"]?.toIntOrNull() ?: 10
        if (page < 1 || size < 1) return fail("page and size must be positive")
        val records = all.drop((page - 1) * size).take(size)
        return ok(mapOf("records" to records, "current" to page, "pages" to (all.size + size - 1) / size))
    }

    private fun userJson(u: User) = mapOf(
        "userId" to u.userId, "token" to u.token, "nickName" to u.account,
        "userUrl" to "", "telNum" to "", "localTimeStamp" to u.loginAt
    )

    private fun pcUserJson(u: User): Map<String, Any> {
        u.tick()
        return mapOf(
            "appUserId" to u.userId, "nickname" to u.account,
            "expiry_time_samp" to (u.commonMs + u.cdKeyMs) / 1000, "pause_status_id" to if (u.paused) 1 else 0,
            "hasCDKeyTime" to (u.cdKeyMs > 0), "cdKeyTime" to u.cdKeyMs / 1000,
            "hasSuperTime" to false, "superTime" to 0L, "vip_level" to "1", "package_title" to "Standard"
        )
    }

    private fun gameJson(g: Game, base: String): Map<String, Any?> {
        val n = games.indexOf(g)
        val areas = listOf("East", "West").mapIndexed { i, area ->
            mapOf(
                "areaId" to "${g.id}${i + 1}", "areaName" to area,
                "serverAddr" to "198.51.100.${n * 2 + i + 1}", "selected" to (i == g.selectedArea)
            )
        }
        val apk = "${g.id}.apk"
        return mapOf(
            "gameBaseId" to g.id, "name" to g.name, "gameThumb" to "${base}files/thumb-${g.id}.png",
            "downloadUrl" to (if (g.hasUrl) "${base}files/$apk" else null), "md5" to (if (g.hasUrl) md5Of(apk) else null),
            "packName" to "com.example.game${g.id}", "versionCode" to g.versionCode, "location" to g.location,
            "playNum" to g.playNum.toString(), "areaId" to areas[g.selectedArea]["areaId"],
            "serverAddr" to areas[g.selectedArea]["serverAddr"], "areaDTOS" to areas
        )
    }

    private fun banners(base: String): List<Map<String, Any?>> {
        val game = { id: String, bannerId: Int, hits: Int ->
            val g = games.first { it.id == id }
            mapOf(
                "id" to bannerId, "gameBaseId" to g.id, "bannerType" to 1, "hits" to hits,
                "imgUrl" to "${base}files/banner-$bannerId.png", "target" to "${base}pages/game-${g.id}.html", "targetType" to 2,
                "intro" to "Play ${g.name} with low latency", "tips" to "Hot", "title" to g.name
            )
        }
        val event = mapOf(
            "id" to 2, "gameBaseId" to null, "bannerType" to 2, "hits" to 75,
            "imgUrl" to "${base}files/banner-2.png", "target" to "${base}pages/event.html", "targetType" to 1,
            "intro" to "Weekend event", "tips" to "New", "title" to "Weekend event"
        )
        return listOf(game("1001", 1, 320), event, game("1004", 3, 140))
    }

    private fun boxJson(box: Box) = mapOf("boxId" to box.boxId, "mac" to box.mac, "model" to box.model)

    private fun noticeJson(id: Long, u: User, s: State, base: String) = mapOf(
        "noticeId" to id, "userId" to u.userId, "title" to "Notice #$id",
        "digest" to "Summary of notice #$id", "content" to "Full text of notice #$id.",
        "noticeType" to ((id - 1) % 3 + 1).toInt(), "tagetUrl" to "${base}pages/notice-$id.html",
        "publishTime" to s.noticesAt - (NOTICE_COUNT - id) * 3_600_000L,
        "read" to if (id in u.readNotices) 1 else 0, "messageType" to "SYSTEM"
    )

    private inline fun authed(q: Req, p: Boolean = false, block: (User) -> Reply): Reply {
        val user = q.token?.let { state.tokens[it] }
            ?: return if (p) json(mapOf("code" to 401, "msg" to "token expired"))
            else fail("token expired", "401")
        return block(user)
    }

    private fun JsonObject.str(key: String): String? =
        get(key)?.takeIf(JsonElement::isJsonPrimitive)?.asString

    private fun json(obj: Any?, code: Int = 200) =
        Reply(code, "application/json; charset=utf-8", gson.toJson(obj).toByteArray(Charsets.UTF_8))

    private fun ok(data: Any? = null) = json(mapOf("retCode" to "100", "retMsg" to "ok", "retData" to data, "success" to true))

    private fun fail(msg: String, code: String = "400") = json(mapOf("retCode" to code, "retMsg" to msg, "success" to false))

    private fun pOk(data: Any? = null) = json(mapOf("code" to 0, "msg" to "ok", "data" to data))

    private fun routerData(data: Any?) = json(mapOf("data" to data))
}
