/*
 * Queries relays for kind 3 contact lists in two ways: the authors of lists that tag a pubkey,
 * paged backwards by createdAt, and the distinct p-tagged pubkeys of one author's latest list.
 * Both paths first read what the RelayManager client already holds through fetchLatestEvent, then
 * go to relays under a shared 8 second timeout. Relay failures other than cancellation become
 * empty results, so callers get an empty page or list rather than an exception.
 */
package unnamed

import com.melneno.tips.event.EventParser as EventCodec
import java.time.Duration
import java.util.concurrent.CancellationException
import rust.nostr.sdk.Event
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import rust.nostr.sdk.Timestamp
import unnamed.FollowGraph as Settings3
import unnamed.MutedAuthors as ResultHandler
import com.melneno.nostr.model.Profile

/**
 * Fetches Nostr kind 3 (contact list) events and extracts follow graphs.
 *
 * Used in two contexts:
 *  1. **followers** — authors of contact lists that tag a pubkey, paged by createdAt
 *     so older lists can be loaded on demand.
 *  2. **tip recipients** — the distinct pubkeys followed in a user's most recent kind 3.
 */
class TipFetcher(
    private val client: RelayManager,
    private val resultHandler: ResultHandler,
) : Settings3 {

    private val relayUrls = ProfileStore.defaultRelays
    private val fallbackRelays = ProfileStore.defaultRelays
    private val timeout = Duration.ofSeconds(8)

    private val clock: Clock = Clock { System.currentTimeMillis() / 1000 }

    // ── contacts list ─────────────────────────────────────────────────────

    /**
     * Fetch kind 3 events that tag [pubkey] and return their authors.
     *
     * Up to 30 events are queried. A non-null [since] is used as the upper bound
     * on createdAt, so passing the previous page's oldest createdAt loads older
     * lists. Authors in [exclude] are left out of the page.
     */
    suspend fun fetchLatestContacts(
        pubkey: String,
        since: Long?,
        exclude: HashSet<String>,
    ): FollowersPage {
        // Parsing happens outside the try block, so a malformed pubkey escapes as an exception
        // instead of producing an empty page.
        val author = PublicKey.parse(pubkey)
        val base = Filter().kind(Kind(3u)).pubkey(author)

        val before = HashSet<String>()
        // Ids of matching events held before the relay query; events with these ids do not count
        // as fresh below, so only newly seen lists start a follow-up subscription.
        for (e in client.fetchLatestEvent(base)) before.add(e.id().toHex())

        val filter =
            base.limit(30u).let {
                // The cursor is applied with until, so a page holds at most 30 lists created no
                // later than that second, and each call walks further back.
                if (since != null) it.until(Timestamp.fromSecs(since.toULong())) else it
            }

        // Trimming whitespace and every trailing slash makes two spellings of the same relay
        // collapse into one entry after distinct.
        val urls =
            client
                .removeExcluded(relayUrls)
                .plus(client.filterMuted())
                .map { it.trim().trimEnd('/') }
                .distinct()
        val events: List<Event> =
            try {
                client.connectRelays(client.parseRelayUrls(urls), filter, timeout)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {
                emptyList()
            }

        val blocked = resultHandler()
        val fresh =
            events.filter {
                // Authors from resultHandler are kept out of the subscription only, not out of the
                // returned page.
                !before.contains(it.id().toHex()) && !blocked.contains(it.author().toHex())
            }
        val list = fresh.map { it.author() }
        if (list.isNotEmpty()) {
            client.subscribeQuietly(
                Filter().kind(Kind(3u)).authors(list),
            )
        }
        val pairs = events.map { it.author().toHex() to it.createdAt().asSecs().toLong() }
        // Sorting ascending before distinctBy keeps each author's oldest createdAt; for example
        // (A,50),(B,40),(A,30) becomes (A,30),(B,40).
        val dedupe = pairs.sortedBy { it.second }.distinctBy { it.first }
        dedupe.filter { it.first !in exclude }.let {
            // A page that is empty after exclusion has a null cursor, even when events were
            // received.
            if (it.isEmpty()) return FollowersPage(emptyList<String>(), null)
            // The cursor is the minimum over all received events, including excluded and repeated
            // authors.
            val oldestCreatedAt = pairs.minOf { it.second }
            return FollowersPage(it.map { it.first }, oldestCreatedAt)
        }
    }

    // ── tip recipients ────────────────────────────────────────────────────

    /**
     * Fetch the most recent kind 3 authored by [pubkey] and return the distinct
     * hex pubkeys of its "p" tags, without [pubkey] itself.
     *
     * The cached event is used while it is at most a day old. Otherwise relays
     * are queried first and the cache is read again, falling back to the older
     * cached event.
     *
     * Returns an empty list if no kind 3 is found.
     */
    suspend fun findTipRecipients(pubkey: String): List<String> {
        val author = PublicKey.parse(pubkey)
        val filter = Filter().kind(Kind(3u)).author(author).limit(1u)

        var event = client.fetchLatestEvent(filter).firstOrNull()
        // A missing event gets createdAt Long.MAX_VALUE, which makes the age negative; the null
        // check, not the age, forces the refresh in that case.
        val eventAgeSecs: Long =
            clock.now() - (event?.createdAt()?.asSecs()?.toLong() ?: Long.MAX_VALUE)
        val oneDaySecs = 86_400L

        // Lists exactly 86,400 seconds old are still used; only older ones or no list trigger a
        // relay fetch.
        if (event == null || eventAgeSecs > oneDaySecs) {
            try {
                fetchWithTimeout(
                    client,
                    filter,
                    timeout,
                    verify = { },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {}
            // The fetch's return value is not used; its results are picked up by reading the
            // client again, and if that read is empty the older held event stays in use.
            val fresh = client.fetchLatestEvent(filter).firstOrNull()
            if (fresh != null) {
                event = fresh
            }
        }

        val e = event ?: return emptyList()

        // Only p tags carrying 64 lowercase hex characters count. The list is reversed before
        // distinct, so tags B, C, B, A... read as A, B, C, B give B, C, A.
        return EventCodec
            .parse(e.asJson())
            .tags
            .filter { tag ->
                tag.size >= 2 && tag[0] == "p" && hexKeyPattern.matches(tag[1])
            }.map { it[1] }
            .filter { it != pubkey }
            .asReversed()
            .distinct()
    }

    // ── follow graph ──────────────────────────────────────────────────────

    /**
     * The next older page of [pubkey]'s followers after [page]; a page that brings no cursor is
     * the last one.
     */
    override suspend fun loadFollowers(pubkey: String, page: FollowPage): FollowPage {
        val next = fetchLatestContacts(pubkey, page.cursor, HashSet(page.pubkeys))
        @Suppress("UNCHECKED_CAST")
        val pubkeys = next.pubkeys as List<String>
        return FollowPage(page.pubkeys + pubkeys, next.nextUntil, next.nextUntil == null)
    }

    /** Everyone [pubkey]'s newest contact list follows, in one page. */
    override suspend fun loadFollowing(pubkey: String, page: FollowPage): FollowPage =
        FollowPage(findTipRecipients(pubkey), null, true)

    /** The newest kind-0 profile of each pubkey the relays or the store have; others are left out. */
    override suspend fun fetchProfiles(pubkeys: List<String>): Map<String, Profile> {
        val filter = Filter().kind(Kind(0u)).authors(pubkeys.map { PublicKey.parse(it) })
        try {
            fetchWithTimeout(client, filter, timeout, verify = { })
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {}
        return client.fetchLatestEvent(filter)
            .distinctBy { it.author().toHex() }
            .mapNotNull { event ->
                ProfileParser.parseProfile(event.author().toHex(), event.content())?.let { event.author().toHex() to it }
            }.toMap()
    }

    companion object {
        val hexKeyPattern = Regex("[0-9a-f]{64}")
    }
}
