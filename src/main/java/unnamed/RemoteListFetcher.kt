/*
 * The local copy of an account's own people lists (OwnListsCodec's JSON), read once before the
 * first relay load and written after every change.
 */
package unnamed

import com.melneno.nostr.repo.CachedList

interface RemoteListFetcher {
    /** Null when nothing is stored for the account. */
    suspend fun load(pubkeyHex: String): List<CachedList>?

    suspend fun save(pubkeyHex: String, lists: List<FeedRequest>)
}
