/*
 * Records a search in the account's recent searches (RecentSearches, the `search.recent` key): the
 * query cleaned as TextSender cleans it (unit separators become spaces, trimmed, at most 200
 * characters) goes first, an earlier copy of it is dropped and the oldest beyond MAX fall off.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences

class SearchHistory(@JvmField val recent: RecentSearches) {

    suspend fun save(query: String) {
        val cleaned = query.replace('\u001f', ' ').trim().take(200)
        if (cleaned.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val key = RecentSearches.RECENT_KEY as Preferences.Key<String>
        recent.accountStore.invokeInAccount {
            transform { prefs ->
                @Suppress("UNCHECKED_CAST")
                val before = RecentSearches.splitSearches(prefs[key]) as List<String>
                prefs[key] = (listOf(cleaned) + (before - cleaned)).take(MAX).joinToString("\u001f")
            }
        }
    }

    /** Forgets every recent search of the account (the list's "Clear"). */
    suspend fun clear() {
        @Suppress("UNCHECKED_CAST")
        val key = RecentSearches.RECENT_KEY as Preferences.Key<String>
        recent.accountStore.invokeInAccount { transform { prefs -> prefs.remove(key) } }
    }

    companion object {
        const val MAX = 10

        private val NIP05 = Regex("^[A-Za-z0-9._+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

        /** True for a NIP-05 identifier (name@domain), which is not kept as a recent search. */
        fun isValid(text: String): Boolean = NIP05.matches(text.trim())
    }
}
