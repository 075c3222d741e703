/*
 * The services HiddenAmountsPrompt names, over the built classes, and the Monero page's amounts
 * check they serve: the stored account (UserOnlyEventsRepository: the tip settings, whose
 * watcherFlow is it), the prompt's flag (WalletSetupRepository: WalletSetupManager's hint flags),
 * the account's published announcement (NostrTipService, read as the prompt's EventRepositoryAsync:
 * its newest kind 10037, CachedEventResult) and RelayStatusUpdater, ServiceHub's merged
 * checkEnabled and isVersionSupported (ServiceHub doesn't compile): whether the watcher supports
 * public amounts (its /v1/info version, 0.5 or later) and the publishing of the account's choice
 * (its announcement again, with "amounts" "hidden" or without, as TaskContinuation case 5 reads it).
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.melneno.app.MelnenoApp
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import okhttp3.OkHttpClient
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/** HiddenAmountsPrompt's amounts repository: the account's tip settings (watcherFlow, the stored account). */
typealias UserOnlyEventsRepository = TipRepository

/** HiddenAmountsPrompt's flags: WalletSetupManager's hint flags, under the prompt's parameter names. */
class WalletSetupRepository(private val flags: WalletSetupManager) {
    suspend fun runSetup(accountKey: String, key: String) = flags.runSetup(accountKey, key)

    fun newWalletFlow(accountKey: String, key: String): Flow<Boolean> = flags.newWalletFlow(accountKey, key)
}

/** What HiddenAmountsPrompt reads the account's announcement through (a NostrTipService). */
abstract class EventRepositoryAsync

/** An account's announcement as read: its tags, and whether it states the amounts choice ([isHandled]). */
class CachedEventResult(@JvmField val event: Event) {
    @JvmField val tags: List<List<String>> = event.tags().toVec().map { it.asVec() }

    fun tagValue(name: String): String? = tags.firstOrNull { it.size > 1 && it[0] == name }?.get(1)

    /** The account chose publicly: the announcement carries an "amounts" tag. */
    @JvmField val isHandled: Boolean = tagValue("amounts") != null
}

/** The newest kind-10037 announcement of an account on [relays], each kept for reuse. */
class NostrTipService(private val relays: () -> RelayManager) : EventRepositoryAsync() {
    private val cache = ConcurrentHashMap<String, Pair<Long, CachedEventResult?>>()

    /** [pubkey]'s announcement (null when no relay has one), at most [maxAgeSeconds] old (0: read anew). */
    suspend fun getCachedEvent(pubkey: String, maxAgeSeconds: Long): CachedEventResult? {
        val now = System.currentTimeMillis()
        cache[pubkey]?.let { (at, kept) -> if (now - at < maxAgeSeconds * 1000) return kept }
        val newest = TipSend.announcement(relays(), pubkey)?.let { CachedEventResult(it) }
        cache[pubkey] = now to newest
        return newest
    }
}

/** The Monero page's publisher's amounts work (its [publisher]: the settings view model's syncManager). */
class RelayStatusUpdater(private val publisher: ViewKeyPublisher) {
    private val sessions: SessionManager get() = publisher.callback.viewModel.context

    private val watchers by lazy {
        val graph = (sessions.context.applicationContext as MelnenoApp).generatedComponent() as AppComponent
        NetworkService(graph.httpClientProvider.get() as OkHttpClient, publisher.tipSettings)
    }

    /** The account's announcements (HiddenAmountsPrompt's EventRepositoryAsync). */
    @JvmField val announcements = NostrTipService { sessions.currentAccount().relayManager }

    /**
     * Publishes the account's choice, amounts public ([active]) or hidden: its announcement again
     * with "amounts" "hidden" or without, newer than the one it replaces; kept in the tip settings
     * once a relay took it. False, with nothing sent, while sends wait for Tor, without a stored
     * account or without its announcement on the relays.
     */
    suspend fun checkEnabled(active: Boolean): Boolean {
        if (!publisher.network.sendAllowed.value) return false
        val stored = publisher.tipSettings.watcherFlow.first() ?: return false
        val published = announcements.getCachedEvent(publisher.pubkey, 0L)?.takeIf { it.tagValue("address") == stored.address }
            ?: return false
        val tags = published.tags.filter { it.firstOrNull() != "amounts" } + listOfNotNull(listOf("amounts", "hidden").takeUnless { active })
        val createdAt = maxOf(System.currentTimeMillis() / 1000L, published.event.createdAt().asSecs().toLong() + 1)
        val sent = try {
            sessions.currentAccount().session.engine
                .publish(EventBuilder(Kind(10037u), "").tags(tags.map { Tag.parse(it) }).customCreatedAt(Timestamp.fromSecs(createdAt.toULong())))
                .hasSuccessRelays()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            false
        }
        if (sent) publisher.tipSettings.settings.edit { it[TipRepository.MONERO_AMOUNTS_HIDDEN] = !active }
        return sent
    }

    /**
     * Whether [account]'s watcher supports public amounts: null when its /v1/info can't be read
     * (kept a day), false when its version is missing or below 0.5 ("0.4.9", "1"), true otherwise.
     */
    suspend fun isVersionSupported(account: MoneroAccount): Boolean? {
        val version = try {
            watchers.client(account.watcherUrl).fetchInfo(86400L).version
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return null
        } ?: return false
        val parts = version.split('.')
        if (parts.size < 2) return false
        val major = parts[0].toIntOrNull() ?: return false
        val minor = parts[1].toIntOrNull() ?: return false
        return major > 0 || minor >= 5
    }

    /** The amounts check of the stored [account]: the row shows what its watcher supports. */
    suspend fun check(account: MoneroAccount) {
        publisher.showAmountsSupport(account.watcherUrl, isVersionSupported(account))
    }
}
