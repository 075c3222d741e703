/*
 * Stand-in for nostr-sdk's RelayUrl, RelayStatus, RelayConnectionStats, RelayMessage,
 * RelayMessageEnum and ClientMessage: written from the app's calls; NIP-01 messages as JSON arrays.
 */
package rust.nostr.sdk

import java.net.URI

class RelayUrl private constructor(private val url: String) : Disposable {
    override fun equals(other: Any?) = other is RelayUrl && other.url == url
    override fun hashCode() = url.hashCode()
    override fun toString() = url

    companion object {
        /** A ws:// or wss:// URL; scheme and host are lowercased and a bare "/" path is dropped. */
        fun parse(url: String): RelayUrl {
            val uri = try { URI(url.trim()) } catch (e: Exception) { fail("invalid relay URL") }
            val scheme = uri.scheme?.lowercase()
            if (scheme != "ws" && scheme != "wss") fail("relay URL must be ws:// or wss://")
            val host = uri.host?.lowercase() ?: fail("relay URL has no host")
            val port = if (uri.port >= 0) ":${uri.port}" else ""
            val path = uri.rawPath.orEmpty().let { if (it == "/") "" else it }
            val query = uri.rawQuery?.let { "?$it" } ?: ""
            return RelayUrl("$scheme://$host$port$path$query")
        }
    }
}

enum class RelayStatus { INITIALIZED, PENDING, CONNECTING, CONNECTED, DISCONNECTED, TERMINATED, BANNED, SLEEPING }

/**
 * Holds only attempt and success counts, fixed when the object is built; the library's connection
 * stats also report bytes sent and received, latency and connection times.
 */
class RelayConnectionStats internal constructor(private val attempts: ULong, private val success: ULong) : Disposable {
    fun attempts(): ULong = attempts
    fun success(): ULong = success
}

sealed class RelayMessageEnum {
    class EventMsg(val subscriptionId: String, val event: Event) : RelayMessageEnum()
    class Ok(val eventId: EventId, val status: Boolean, val message: String) : RelayMessageEnum()
    class EndOfStoredEvents(val subscriptionId: String) : RelayMessageEnum()
    class Notice(val message: String) : RelayMessageEnum()
    class Closed(val subscriptionId: String, val message: String) : RelayMessageEnum()
    class Auth(val challenge: String) : RelayMessageEnum()
    class Count(val subscriptionId: String, val count: ULong) : RelayMessageEnum()
}

class RelayMessage internal constructor(private val value: RelayMessageEnum) : Disposable {
    fun asEnum(): RelayMessageEnum = value

    internal companion object {
        /** Null for messages this client doesn't read. */
        fun fromJson(json: String): RelayMessage? {
            val a = Json.parse(json) as? List<*> ?: fail("relay message is not an array")
            fun s(i: Int) = a.getOrNull(i).asStr()
            return RelayMessage(when (a.firstOrNull()) {
                "EVENT" -> RelayMessageEnum.EventMsg(s(1), Event.parse(a.getOrNull(2)))
                "OK" -> RelayMessageEnum.Ok(EventId(hexBytes(s(1), 32)), a.getOrNull(2) == true, a.getOrNull(3) as? String ?: "")
                "EOSE" -> RelayMessageEnum.EndOfStoredEvents(s(1))
                "NOTICE" -> RelayMessageEnum.Notice(s(1))
                "CLOSED" -> RelayMessageEnum.Closed(s(1), a.getOrNull(2) as? String ?: "")
                "AUTH" -> RelayMessageEnum.Auth(s(1))
                "COUNT" -> RelayMessageEnum.Count(s(1), ((a.getOrNull(2) as? Map<*, *>)?.get("count")).asLong().toULong())
                else -> return null
            })
        }
    }
}

class ClientMessage private constructor(internal val json: String) : Disposable {
    companion object {
        fun event(event: Event) = ClientMessage(Json.write(listOf("EVENT", event.toMap())).toString())

        /**
         * REQ, COUNT, CLOSE and AUTH messages can be built only inside this module here, while the
         * library's ClientMessage offers them as public constructors next to event.
         */
        internal fun req(id: String, filters: List<Filter>) = ClientMessage(Json.write(listOf("REQ", id) + filters.map { it.toMap() }).toString())
        internal fun count(id: String, filter: Filter) = ClientMessage(Json.write(listOf("COUNT", id, filter.toMap())).toString())
        internal fun close(id: String) = ClientMessage(Json.write(listOf("CLOSE", id)).toString())
        internal fun auth(event: Event) = ClientMessage(Json.write(listOf("AUTH", event.toMap())).toString())
    }
}
