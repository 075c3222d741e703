/*
 * Checks that recent searches are read from the active account's own settings store. The account
 * factory gives each account id its own DataStore file. A raw value is written into the active
 * account, and after switching accounts the same RecentSearches flow reads a different file.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class RecentSearchesTest {
    @Test
    fun readsTheActiveAccountsRecentQueries() = runBlocking {
        val dir: File = Files.createTempDirectory("recent").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val store = AccountSettingsStore(
            SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
            AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
        ) {}
        store.setActiveAccount("alice")
        // Entries are separated by U+001F. The expected list shows that the empty pieces, between
        // the doubled separator and after the last one, are dropped.
        store.invokeInAccount { transform { it[stringPreferencesKey("search.recent")] = "nostr\u001F\u001F#monero\u001F" } }
        val recent = RecentSearches(store)
        assertEquals(listOf("nostr", "#monero"), recent.recentSearches.first())
        // Another account has its own (empty) list.
        store.setActiveAccount("bob")
        assertEquals(emptyList<String>(), recent.recentSearches.first())
    }
}
