/*
 * Keeps an in-memory, lowercase text index of profiles keyed by pubkey and answers substring-style
 * queries from it. Entries come from indexAll or a one-time bulk load through allProfiles, which
 * search triggers lazily. A mutex with a volatile flag makes that bulk load happen at most once.
 */
package unnamed

import com.melneno.nostr.model.Profile
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ProfileIndex(private val allProfiles: RelayRequest) {
    private val entries = ConcurrentHashMap<String, ProfileEntry>()
    private val mutex = Mutex()
    @Volatile
    private var bootstrapped: Boolean = false

    fun indexAll(profiles: Collection<Profile>) {
        for (profile in profiles) {
            // Overwrites any existing entry, so the newest profile for a pubkey wins.
            entries[profile.pubkey] = profile.toEntry()
        }
    }

    suspend fun ensureLoaded() {
        if (bootstrapped) return
        mutex.withLock {
            // Another caller may have finished loading while this one waited for the lock.
            if (bootstrapped) return
            for (profile in allProfiles()) {
                // putIfAbsent keeps entries already added by indexAll instead of replacing them
                // with bulk-loaded copies.
                entries.putIfAbsent(profile.pubkey, profile.toEntry())
            }
            bootstrapped = true
        }
    }

    suspend fun search(query: String, limit: Int): List<Profile> {
        // A blank query such as "   " becomes empty and returns nothing, without triggering the
        // bulk load.
        val normalizedQuery = query.trim().lowercase(Locale.ROOT)
        if (normalizedQuery.isEmpty()) return emptyList()

        ensureLoaded()
        return entries.values
            .asSequence()
            .filter { it.matches(normalizedQuery) }
            .map { it.profile }
            .sortedBy { it.name }
            .take(limit)
            .toList()
    }

    companion object {
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable == null) return
            try {
                closeable.close()
            } catch (e: Exception) {
                // Close failures are logged and swallowed, so callers never see them.
                Logger3.log(e)
            }
        }

        fun Profile.toEntry(): ProfileEntry {
            // A profile named "Alice" with a null display name and a non-null nip05 becomes "alice\n"
            // followed by the lowercased nip05, and the null field is skipped.
            return ProfileEntry(
                    profile = this,
                    searchableText =
                            listOfNotNull(name, displayName, nip05)
                                .joinToString("\n") { it.lowercase(Locale.ROOT) }
            )
        }
    }
}
