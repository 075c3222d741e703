/*
 * The HTTP side of the tip watcher as the watcher setup calls it. NetworkService hands out a
 * WatcherClient per watcher URL and keeps which watcher is in use (the "monero.watcher_url"
 * setting); a WatcherClient reads the watcher's /v1/info (kept for maxAge seconds) and registers an
 * address with its view key (POST /v1/register). WalletClient looks up the account's stored
 * registration with its watcher.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.melneno.tips.watcher.WatcherInfo
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class NetworkService(private val http: OkHttpClient, private val tips: TipRepository) {
    private val infoCache = ConcurrentHashMap<String, Pair<Long, WatcherInfo>>()

    fun client(url: String): WatcherClient = WatcherClient(url.trimEnd('/'))

    /** Makes [url] the watcher in use. */
    suspend fun useWatcher(url: String) {
        tips.settings.edit { it[TipRepository.MONERO_WATCHER_URL] = url }
    }

    inner class WatcherClient(val url: String) {
        /** The watcher's info, from the cache when it is younger than [maxAgeSeconds]. */
        suspend fun fetchInfo(maxAgeSeconds: Long): WatcherInfo {
            val now = System.currentTimeMillis()
            infoCache[url]?.let { (at, info) -> if (now - at < maxAgeSeconds * 1000) return info }
            val body = call(Request.Builder().url("$url/v1/info").build())
            val info = json.decodeFromString(WatcherInfo.serializer(), body)
            infoCache[url] = now to info
            return info
        }

        /** Registers [address] with its view key; throws IOException when the watcher refuses. */
        suspend fun registerViewKey(address: WalletAddress, viewKey: ByteArray) {
            val payload = JSONObject()
                .put("address", address.toString())
                .put("view_key", viewKey.joinToString("") { "%02x".format(it) })
            call(Request.Builder().url("$url/v1/register")
                .post(payload.toString().toRequestBody("application/json".toMediaType())).build())
        }

        private suspend fun call(request: Request): String = withContext(Dispatchers.IO) {
            http.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (!response.isSuccessful) throw IOException("watcher answered ${response.code}")
                text
            }
        }
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

/** Looks up the account's registration in the stored tip settings. */
class WalletClient(private val tips: TipRepository) {
    /** The stored registration of [address], or null when another or no address is stored. */
    suspend fun loadRegistration(address: String, maxAgeSeconds: Long): RegistrationFound? {
        val account = tips.watcherFlow.first() ?: return null
        if (account.address != address) return null
        return RegistrationFound(RegistrationRecord(account), WatcherTarget(account.watcherUrl))
    }
}
