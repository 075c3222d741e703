/*
 * One logged-in account as the shell's screen uses it (ThreadProfile carries it to
 * AppUtils.ProfileScreen): the session SessionManager built for the account, and what the screen's
 * helpers are built from: the account id, the conversation a notification asked to open when the
 * session came up, the session services (the account's muted keys and the link-preview fetcher),
 * the address lookup's cache, the reference fetcher, the profile store, the poll states and the
 * account's keys. ThreadSession builds one
 * per logged-in session and keeps it while that session lasts.
 */
package unnamed

import com.melneno.app.MainActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.StateFlow
import okhttp3.OkHttpClient

class Settings2(
    @JvmField val session: LoggedInSession,
    httpClient: OkHttpClient,
) {
    /** The account's pubkey (hex). */
    @JvmField val accountId: String = session.pubkey

    /**
     * The conversation or messages a notification asked to open for this account, taken from
     * MainActivity.PENDING_OPEN when the session came up (taken once: whoever wins the
     * compareAndSet opens it).
     */
    @JvmField val pendingRoute: wg6? = takePendingOpen(accountId)

    @JvmField val services = SessionServices(MutedKeys(session.mutes.muted), SessionConfig(LinkPreviewFetcher(httpClient)))

    /** Resolves naddr references for note text (AddressLookup reads through it). */
    @JvmField val addressStore = RelayEventCache({ true }, null, session.engine.relayManager, RelaySettings { })

    /** Fetches the events note text references by id (ProfileRepository2 reads through it). */
    @JvmField val profileStore = NoteLookupClient(session)

    /** The profiles of the people references and notes name, fetched from the account's relays. */
    @JvmField val relayPool = ProfileStore(session.engine.relayManager, emptyList())

    /** The poll states of the notes shown, by note id, for the poll controller. */
    @JvmField val pollStore: MutableMap<String, PollState> = ConcurrentHashMap()

    @JvmField val keys = Keys(session)

    /** The account as the poll controller takes it: e() is the session that signs and sends its votes. */
    class Keys(private val session: LoggedInSession) {
        fun e(): LoggedInSession = session
    }

    companion object {
        @JvmStatic
        fun takePendingOpen(accountId: String): wg6? {
            val request = MainActivity.PENDING_OPEN.value ?: return null
            if (request.pubkeyHex != accountId || !MainActivity.PENDING_OPEN.compareAndSet(request, null)) return null
            return wg6.of(request)
        }
    }
}

/**
 * The session services the shell's helpers share: [client] the account's muted pubkeys (notes,
 * references and previews of muted authors are hidden), [config] the link-preview fetcher.
 */
class SessionServices(
    @JvmField val client: MutedKeys,
    @JvmField val config: SessionConfig,
)

/** The session's fetch configuration; [o] fetches link previews (R8's name for the field). */
class SessionConfig(@JvmField val o: LinkPreviewFetcher)

/**
 * A route the shell opens for a notification once the account's screen is up: a direct-message
 * conversation (route `dm/<peer>`), or, for the account's messages without a peer, no route (the
 * shell only returns to the feed).
 */
data class wg6(@JvmField val route: String?) {
    companion object {
        @JvmStatic
        fun of(request: MainIntentState): wg6 =
            wg6(request.peerHex?.let { "dm/" + KeyEncoder.encode(it) })
    }
}

/** The shell's pending-route store (ProfileHandler.navStore): [k] the route waiting to be opened. */
class c87 {
    @JvmField val k = kotlinx.coroutines.flow.MutableStateFlow<wg6?>(null)
}
