/*
 * The people-list store as the list screens call it; EventRepository implements it over the relay
 * engine.
 */
package unnamed

import com.melneno.nostr.model.ListAddress
import kotlinx.coroutines.flow.Flow

interface EventSource {
    /** The own lists, newest first, once the first load is done. */
    fun asFlow(): Flow<List<FeedRequest>>

    suspend fun fetchAuthorList(authorHex: String): List<FeedRequest>

    suspend fun reloadList(address: ListAddress): Boolean

    suspend fun loadList(address: ListAddress, forceRefresh: Boolean): FeedRequest?

    suspend fun setMembership(address: ListAddress, targetHex: String, inList: Boolean): ListWriteResult

    suspend fun updateList(address: ListAddress, request: String, description: String, isPrivate: Boolean): ListWriteResult

    suspend fun saveList(list: FeedRequest): ListWriteResult

    suspend fun removeList(list: FeedRequest): ListWriteResult

    suspend fun refreshLists(): Boolean

    suspend fun relaysFor(authorHex: String): List<String>
}
