/*
 * What FeedViewModel (the list screen) is handed for the joins ListScreenJoins names, over the
 * built classes: the members' notes feed reads the note repository's feed pages for the members,
 * the factory builds one per member set, the adder puts each member into one of the account's
 * lists through the list repository (EventRepository), and the relay URLs are the account's
 * stored relay list (NostrStorage).
 */
package unnamed

import com.melneno.nostr.model.ListAddress
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The notes of [authors]; the newest page is read once the background jobs start. */
class MembersFeed(
    private val repository: NoteRepository,
    private val authors: FeedScope,
    private val scope: CoroutineScope,
) : ListFeed {
    private val _notes = MutableStateFlow<List<Note>?>(null)

    /** Null until the first page is read. */
    val notes: StateFlow<List<Note>?> = _notes.asStateFlow()

    override fun startBackgroundJobs() {
        scope.launch { _notes.value = repository.loadPagedFeed(authors, System.currentTimeMillis() / 1000, 50) }
    }
}

/** Builds the members' notes feed over [repository]. */
class MembersFeedFactory(private val repository: NoteRepository) : ListFeedFactory {
    override fun invoke(authors: FeedScope, scope: CoroutineScope): ListFeed = MembersFeed(repository, authors, scope)
}

/**
 * Adds members to the account's list [target], one membership edit each. The list repository
 * publishes to the account's own relays, so the relay URLs it is handed go unused.
 */
class ListMemberAdder(private val lists: EventSource, private val target: ListAddress) : ListAdder {
    override suspend fun add(pubkeys: List<String>, relayUrls: Set<String>) {
        for (pubkey in pubkeys) lists.setMembership(target, pubkey, true)
    }
}

/** The account's stored relay list, kept current in [scope]. */
class AccountRelayUrls(storage: NostrStorage, scope: CoroutineScope) : RelayUrlSource {
    override val relayUrls: StateFlow<Set<String>> =
        storage.relays().map { it.toSet() }.stateIn(scope, SharingStarted.Eagerly, emptySet())
}
