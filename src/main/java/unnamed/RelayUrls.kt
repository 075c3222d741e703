/* The session's check of a relay address before it is stored: a ws:// or wss:// URL with a host. */
package unnamed

object RelayUrls {
    @JvmStatic
    fun isValid(url: String): Boolean = runCatching { rust.nostr.sdk.RelayUrl.parse(url) }.isSuccess
}
