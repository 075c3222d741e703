/*
 * Drives AccountMigrator over a shared preference store holding a single legacy login and a loose
 * setting. It checks that the login becomes the one saved account and that the setting moves into
 * that account's own store. It also checks that the shared store is marked, so a second run leaves
 * later writes alone.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountMigratorTest {
    private val dir: File = Files.createTempDirectory("accounts").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each name maps to its own file in this instance's temp directory, so the shared, default and
     * per-account stores never share data.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    @Test
    fun legacySettingsMoveIntoTheOwnersAccountOnce() = runBlocking {
        val owner = "a".repeat(64)
        val shared = store("shared")
        // A store from before accounts: one login under session.*, settings beside it.
        shared.edit {
            it[stringPreferencesKey("session.pubkey")] = owner
            it[stringPreferencesKey("session.signer")] = "LOCAL"
            it[stringPreferencesKey("theme")] = "dark"
        }
        // The factory ignores its second argument and gives each account id an account-<id> file;
        // the trailing removal callback does nothing.
        val accounts = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ -> SettingsApi(store("account-$id")) }) {}
        // SessionPrefs and RequestInterceptor both wrap the shared store written above, so the
        // migrator finds the legacy session keys and the loose theme in one file.
        val migrator = AccountMigrator(SessionPrefs(shared), RequestInterceptor(shared), accounts, KeyValueStore(RuntimeEnvironment.getApplication()))

        migrator.migrateAndReport()

        val left = shared.data.first()
        assertNull(left[stringPreferencesKey("theme")])
        assertNull(left[stringPreferencesKey("session.pubkey")])
        assertEquals(true, left[booleanPreferencesKey("accounts.migrated")])
        assertEquals(owner, left[stringPreferencesKey("accounts.legacy_owner")])
        assertEquals(listOf(owner), SessionPrefs(shared).accounts.first().map { it.pubkey })
        assertEquals("dark", accounts.accountDataStore(owner).data.first()[stringPreferencesKey("theme")])
        assertFalse(migrator.isAccountEmpty(owner))
        // The active account's settings are the migrated ones.
        assertEquals("dark", accounts.settings.first()[stringPreferencesKey("theme")])

        // A setting written later to the shared store stays there: the migration ran once.
        shared.edit { it[stringPreferencesKey("theme")] = "light" }
        // A fresh migrator over the same stores must treat the migration as done; had it moved
        // settings again, light would leave the shared store and the next check would fail.
        AccountMigrator(SessionPrefs(shared), RequestInterceptor(shared), accounts, KeyValueStore(RuntimeEnvironment.getApplication())).runMigration()
        assertEquals("light", shared.data.first()[stringPreferencesKey("theme")])
        // finished is read from the first migrator, the one that ran migrateAndReport.
        assertTrue(migrator.finished)
    }
}
