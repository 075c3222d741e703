/*
 * Logs in with a generated nsec, stores view-key entries for that pubkey and for a second one in
 * KeyValueStore, signs out and checks that only the signed-out account's entry is gone. The
 * SessionManager is built over DataStore files in a temp directory and a loopback relay. The same
 * KeyValueStore instance is passed to the manager and read by the test, so the wipe is seen
 * directly.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys

/** Job 9: logging out removes the account's Monero view key (ClearDataLambda), and only that account's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LogoutWipeTest {
    private val dir: File = Files.createTempDirectory("wipe").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    private val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
    /**
     * The factory opens a new store file named after the account id on each call, without caching.
     */
    private val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ ->
        SettingsApi(store("account-$id"))
    }) {}.also { it.setActiveAccount(null) }
    private val logins = SessionPrefs(store("app"))
    private val secrets = KeyValueStore(context)

    @Test
    fun logoutRemovesOnlyTheLoggedOutAccountsViewKey() = runBlocking {
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val pubkey = keys.publicKey().toHex()
        val other = Keys.generate().publicKey().toHex()
        try {
            // The relay list is saved before the manager is built, so the session uses the
            // loopback relay.
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val manager = SessionManager(
                context, logins, NostrStorage(settings), secrets, SignerBridge(), AppSettings(settings),
                SettingsRepository(settings), ProfileSource(settings), HintFlags(settings), RelayConfig(settings),
                AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
                RelayDirectory(settings), FeedTabsStore(store("tabs")), ListStore(settings),
            )
            manager.loginWithNsec(NsecInput(keys.secretKey().toBech32()), null)
            // Entry keys are monero.view_key. followed by the hex pubkey; the second entry belongs
            // to an account that never logged in here.
            secrets.putString("monero.view_key.$pubkey", "ab".repeat(32))
            secrets.putString("monero.view_key.$other", "cd".repeat(32))

            // signOut must remove the entry for the signed-out pubkey only.
            manager.signOut()

            assertNull(secrets.getString("monero.view_key.$pubkey"))
            assertEquals("cd".repeat(32), secrets.getString("monero.view_key.$other"))
        } finally {
            relay.stop()
            // The relay is stopped and the temp directory deleted even when an assertion fails.
            dir.deleteRecursively()
        }
    }
}
