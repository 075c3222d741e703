/*
 * Tests AccountSettingsStore switching between the app-wide default store and per-account stores
 * made on demand by an AccountFactory. Removing an account empties its store and reports its id
 * through the callback. Removing the active account throws IllegalStateException. With no active
 * account, reads and writes go to the default store.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountSettingsStoreTest {
    private val dir: File = Files.createTempDirectory("settings").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val removed = mutableListOf<String>()
    /**
     * Counts factory calls; the count goes into each file name, so every store the factory makes
     * gets its own file, even for an id seen before.
     */
    private var created = 0
    private val key = stringPreferencesKey("theme")
    private val store = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> created++; SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id-$created.preferences_pb") }) },
    ) { removed += it }

    @Test
    fun removingAnAccountClearsItsSettingsAndKeepsTheActiveOne() = runBlocking {
        store.setActiveAccount("alice")
        // invokeInAccount edits whichever store is active, here alice's, so the value must not
        // show through once bob is active.
        store.invokeInAccount { transform { it[key] = "dark" } }
        store.setActiveAccount("bob")
        assertNull(store.settings.first()[key])
        val aliceStore = store.accountDataStore("alice")
        assertEquals("dark", aliceStore.data.first()[key])

        store.removeAccount("alice")
        assertEquals(listOf("alice"), removed)
        // aliceStore was fetched before removal and now reads an empty map, so removal clears the
        // file's contents, not just the store's entry.
        assertTrue(aliceStore.data.first().asMap().isEmpty())
        // The active account's settings can't be removed.
        assertThrows(IllegalStateException::class.java) { runBlocking { store.removeAccount("bob") } }
        assertFalse("bob" in removed)
    }

    @Test
    fun noAccountUsesTheAppSettings() = runBlocking {
        store.setActiveAccount(null)
        store.invokeInAccount { transform { it[key] = "black" } }
        assertEquals("black", store.settings.first()[key])
        store.ensureActiveAccount("carol")
        // ensureActiveAccount leaves a choice already made alone.
        assertEquals("black", store.settings.first()[key])
    }
}
