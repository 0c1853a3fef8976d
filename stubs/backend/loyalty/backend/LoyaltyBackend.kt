// Stand-in for the loyalty backend (its real server is not part of this project): an HTTP server on
// this machine's loopback address at a free port (okhttp3 MockWebServer with a Dispatcher). Its
// state is loaded from seed.json beside this file; every answer is computed from that state and
// the request, and the POSTs change the state. With "offline": true in the state it drops every
// connection, as in an outage.
package loyalty.backend

import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.robolectric.Shadows.shadowOf

class LoyaltyBackend private constructor() : Dispatcher() {
    private val server = MockWebServer()
    lateinit var state: JsonObject
        private set

    /** "METHOD /path?query" of each request since the last reset. */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    val url: String
        get() = server.url("/").toString()

    init {
        reset()
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
    }

    /** Back to the seed's state, with no requests recorded. */
    fun reset() {
        state = JsonParser.parseString(File(SEED).readText()).asJsonObject
        requests.clear()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        requests += "${request.method} ${url.encodedPath()}" + (url.encodedQuery()?.let { "?$it" } ?: "")
        if (state["offline"]?.asBoolean == true) {
            // An outage: the connection closes without an answer.
            return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        }
        val body = request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { JsonParser.parseString(it).asJsonObject }
        val rewards = state.getAsJsonObject("rewards")
        return when ("${request.method} ${url.encodedPath()}") {
            "GET /msisdn/formats" -> json(state["msisdnFormats"])
            "POST /msisdn" -> verifyMsisdn(body!!["msisdn"].asString)
            "POST /password-reset" ->
                if (state.getAsJsonArray("accounts").any { it.asString == body!!["email"].asString }) {
                    MockResponse().setResponseCode(204)
                } else {
                    error(404, "Unknown email address")
                }
            "GET /notifications" -> notifications(url.queryParameter("page")?.toInt() ?: 1)
            "GET /rewards" -> json(rewards)
            "POST /rewards/terms/accept" -> json(rewards.apply { addProperty("termsAccepted", true) })
            "POST /rewards/terms/decline" -> {
                rewards.addProperty("termsAccepted", false)
                rewards.addProperty("termsDeclined", true)
                MockResponse().setResponseCode(204)
            }
            "POST /rewards/opt-out" -> json(rewards.apply { addProperty("termsAccepted", false) })
            else -> state.getAsJsonObject("users")[url.encodedPath().removePrefix("/users/")]
                ?.takeIf { request.method == "GET" }?.let(::json) ?: error(404, "Not found")
        }
    }

    private fun verifyMsisdn(msisdn: String): MockResponse {
        val format = state.getAsJsonArray("msisdnFormats").map { it.asJsonObject }
            .firstOrNull { msisdn.startsWith(it["prefix"].asString) } ?: return error(422, "Unknown country")
        if (!msisdn.removePrefix(format["prefix"].asString).matches(Regex(format["pattern"].asString))) {
            return error(422, "Not a valid number for ${format["language"].asJsonObject["countryCode"].asString}")
        }
        state.getAsJsonArray("verifiedMsisdns").add(msisdn)
        return json(JsonObject().apply { addProperty("msisdn", msisdn) })
    }

    /** Newest first, notificationsPageSize a page; page 1 is the first. */
    private fun notifications(page: Int): MockResponse {
        val all = state.getAsJsonArray("notifications").map { it.asJsonObject }.sortedByDescending { it["createdAt"].asString }
        val size = state["notificationsPageSize"].asInt
        val messages = JsonArray().apply { all.drop((page - 1) * size).take(size).forEach(::add) }
        return json(JsonObject().apply {
            add("messages", messages)
            add("paginationInfo", JsonObject().apply { addProperty("isLastPage", page * size >= all.size) })
        })
    }

    private fun json(element: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json").setBody(element.toString())

    private fun error(code: Int, message: String) =
        json(JsonObject().apply { addProperty("error", message) }).setResponseCode(code)

    companion object {
        private const val SEED = "stubs/backend/loyalty/backend/seed.json"

        /** One server for the whole run, so app-wide objects keep a working address. */
        val shared: LoyaltyBackend by lazy { LoyaltyBackend() }

        /** Runs the main looper until the condition holds, while the backend answers on its threads. */
        fun awaitMain(timeoutMillis: Long = 5000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMillis
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out waiting on the main looper" }
                Thread.sleep(10)
            }
        }
    }
}
