/*
 * The note enrichment the account's note screens build for themselves (the search screen's
 * FeedViewModel2, the article screen's ThreadViewModel/ThreadViewModel3, the note and bookmark
 * screens): NoteEnricher lays the authors' profiles over the holders a screen shows. The screens
 * build their holders with what they have at hand (often a bare profile made from the pubkey);
 * the enricher asks the profile client for every author it is shown, once sending is allowed
 * (the network gate: Tor ready when Tor is required), and lays each profile over the holders as
 * it arrives; [NoteEnricher.updates] tells the screen to run its holders through enrich again.
 *
 * This is the class meaning of the name those view models construct (four arguments, a static
 * start); unnamed.NoteEnricher, the interface the profile and bookmark screens call, is another
 * class. The callers pick this one with an added single-type import. Both are HolderEnrichers,
 * which the search store takes.
 */
package unnamed

import com.melneno.nostr.model.Profile
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object NoteEnrichment {

    /**
     * Lays the authors' profiles over a screen's holders.
     *
     * @param profiles the profile client the profiles are fetched through (cached ones up to
     *   [MAX_AGE_SECONDS] old are taken as they are)
     * @param scope the screen's scope: the gate-watching collector started by [start] lives in it
     * @param appScope the account's scope: each fetch runs in it, so a fetch the screen started
     *   still fills the profile client's cache after the screen is gone
     * @param network the send gate; nothing is fetched while it is closed
     */
    class NoteEnricher(
        private val profiles: ProfileClient,
        private val scope: CoroutineScope,
        private val appScope: CoroutineScope,
        private val network: NetworkState,
    ) : HolderEnricher {
        /** The profiles fetched so far, by pubkey. */
        private val known = MutableStateFlow<Map<String, Profile>>(emptyMap())

        /** The authors shown and not yet fetched (or asked for again after [invalidate]). */
        private val wanted = MutableStateFlow<Set<String>>(emptySet())

        /** The authors whose fetch is running, so a key is not asked for twice at once. */
        private val inFlight = HashSet<String>()

        /** The cache age the next fetch accepts; 0 after [invalidate], so it asks the relays. */
        @Volatile
        private var maxAgeSeconds = MAX_AGE_SECONDS

        private val started = AtomicBoolean(false)

        /** The profiles known so far; it emits whenever one arrives, so the screen re-enriches. */
        val updates: StateFlow<Map<String, Profile>> = known.asStateFlow()

        /**
         * The holder with the known profiles of its note's author and of the author whose content
         * it shows; the same instance when neither is known or both are already laid. Authors not
         * known yet are asked for.
         */
        override fun enrich(holder: NoteHolder): NoteHolder {
            val author = holder.note.pubkey
            val shownAuthor = holder.displayNote().pubkey
            val current = known.value
            val profile = current[author]
            val authorProfile = current[shownAuthor]
            request(listOfNotNull(author.takeIf { profile == null }, shownAuthor.takeIf { authorProfile == null }))
            if ((profile == null || profile === holder.profile) &&
                (authorProfile == null || authorProfile === holder.authorProfile)
            ) {
                return holder
            }
            return holder.copy(
                profile = profile ?: holder.profile,
                authorProfile = authorProfile ?: holder.authorProfile,
            )
        }

        /**
         * The thread's selected note: enriched as any other, and shown highlighted among the
         * thread's notes. [relayUrl] is the relay the note was found at; the profile client asks
         * the account's relays, so it takes no part here.
         */
        @Suppress("UNUSED_PARAMETER")
        fun enrichSelected(holder: NoteHolder, relayUrl: String?): NoteHolder =
            enrich(holder).copy(highlighted = true)

        /**
         * Fetches the profile of the article's author now (when sending is allowed), before the
         * thread's other authors, and lays it over the shown holders through [updates]. The
         * article screen starts no fetching of its own, so this [start]s it too.
         */
        suspend fun load(resolved: ResolvedNote) {
            start()
            val author = resolved.authorPubkey ?: return
            if (!network.sendAllowed.value) {
                request(listOf(author))
                return
            }
            fetch(listOf(author), maxAgeSeconds)
        }

        /**
         * Forgets how fresh the fetched profiles are: every author fetched so far is asked for
         * again, past the profile client's cache, the next time sending is allowed.
         */
        fun invalidate() {
            maxAgeSeconds = 0L
            request(known.value.keys)
        }

        /**
         * Starts fetching (once): whenever authors are wanted and sending is allowed, they are
         * fetched in one batch.
         */
        fun start() {
            if (!started.compareAndSet(false, true)) return
            scope.launch {
                combine(wanted, network.sendAllowed) { keys, allowed -> if (allowed) keys else emptySet() }
                    .collect { keys -> if (keys.isNotEmpty()) fetchWanted(keys) }
            }
            // A fetch gives the bare profile of an author its client doesn't hold yet and asks the
            // relays in the background: the profiles the client's store gets then are laid over
            // those of the authors asked for.
            (profiles as? ProfileStore)?.let { store ->
                scope.launch {
                    store.profilesFlow.collect { cached ->
                        known.update { current -> current + cached.filterKeys { it in current } }
                    }
                }
            }
        }

        private fun request(pubkeys: Collection<String>) {
            val keys = pubkeys.filter { it.isNotEmpty() }
            if (keys.isEmpty()) return
            wanted.update { it + keys }
        }

        private fun fetchWanted(keys: Set<String>) {
            val batch = synchronized(inFlight) { keys.filter { inFlight.add(it) } }
            if (batch.isEmpty()) return
            wanted.update { it - batch.toSet() }
            val age = maxAgeSeconds
            maxAgeSeconds = MAX_AGE_SECONDS
            appScope.launch { fetch(batch, age) }
        }

        /**
         * Fetches [pubkeys] and adds what comes back to [known]. A failed fetch adds nothing: the
         * authors stay unknown, and the next enrich of their notes asks for them again.
         */
        private suspend fun fetch(pubkeys: List<String>, maxAge: Long) {
            try {
                val fetched = profiles.fetchProfiles(pubkeys, maxAge)
                if (fetched.isNotEmpty()) known.update { it + fetched }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Left unknown (see above).
            } finally {
                synchronized(inFlight) { inFlight.removeAll(pubkeys.toSet()) }
            }
        }

        companion object {
            /** How old a cached profile may be and still be laid without asking the relays. */
            const val MAX_AGE_SECONDS = 3600L

            /** Starts [enricher]'s fetching, as the view models' constructors call it. */
            @JvmStatic
            fun start(enricher: NoteEnricher) = enricher.start()

            /**
             * Starts the search store's enricher (FeedViewModel2 reads it back from the store) when
             * it is this enrichment; another enricher has nothing to start.
             */
            @JvmStatic
            fun start(enricher: HolderEnricher) {
                (enricher as? NoteEnricher)?.start()
            }
        }
    }
}
