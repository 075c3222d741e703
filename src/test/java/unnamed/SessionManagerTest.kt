/*
 * Robolectric tests that drive SessionManager through login, restart, restore and sign-out, over
 * preference stores kept in a temporary folder. Every store the manager touches is built once per
 * test instance. So a second or third manager made by sessionManager() reads exactly what the
 * first one wrote, which is how a restart is simulated. The first test logs in with a generated
 * key against a loopback relay, closes the session, and checks that a new manager restores it. It
 * then checks that signOut clears the stored key, the saved login list, the account's preferences
 * and its files folder. The second test seeds a saved login with no stored key and checks that
 * restore removes it along with its folder.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys

/**
 * Jobs 1, 3 and 9: a login with an nsec is restored by a new SessionManager over the same stores
 * (the app's restart), and logging out wipes the account's key, saved login, settings and files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SessionManagerTest {
    /**
     * Each test instance gets its own new temporary folder, so every store starts empty for every
     * test.
     */
    private val dir: File = Files.createTempDirectory("session").toFile()
    /**
     * SupervisorJob keeps a failure in one store's coroutine from cancelling the other stores that
     * share this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each call opens a new DataStore whose file sits in dir and is named after name; for example,
     * store("app") uses app.preferences_pb.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    /**
     * The install() call in also runs when context is initialized. Property initializers run in
     * declaration order, so it has already happened by the time secrets is built further down.
     */
    private val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
    /**
     * Per-account stores are cached by account id, so repeated lookups for one account reuse a
     * single DataStore instead of opening a second one over the same file.
     */
    private val accountStores = HashMap<String, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>()
    /**
     * The factory ignores its second argument and wraps the cached per-account store; the
     * synchronized block keeps two concurrent lookups from creating two stores for one id.
     */
    private val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ ->
        SettingsApi(synchronized(accountStores) { accountStores.getOrPut(id) { store("account-$id") } })
    }) {}.also { it.setActiveAccount(null) }
    /**
     * Holds the saved login list that restore reads and that signOut is expected to empty.
     */
    private val logins = SessionPrefs(store("app"))
    private val tabs = FeedTabsStore(store("tabs"))
    /**
     * The login key is kept here under "nsec"; the first test checks that entry is gone after
     * sign-out.
     */
    private val secrets = KeyValueStore(context)

    /**
     * The wrappers built here are new for each call, but all of them read through the shared
     * settings, logins, secrets and tabs. State written by one manager is therefore seen by the
     * next.
     */
    private fun sessionManager() = SessionManager(
        context, logins, NostrStorage(settings), secrets, SignerBridge(), AppSettings(settings),
        SettingsRepository(settings), ProfileSource(settings), HintFlags(settings), RelayConfig(settings),
        AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
        RelayDirectory(settings), tabs, ListStore(settings),
    )

    @Test
    fun nsecLoginIsRestoredAfterRestartAndLogoutWipesTheAccount() = runBlocking {
        // The loopback relay gives the session a reachable relay URL; the finally block stops it
        // even when an assertion fails.
        val relay = LoopbackRelay().start()
        val keys = Keys.generate()
        val pubkey = keys.publicKey().toHex()
        try {
            // The relay list is saved before login so the session engine starts with it; the
            // restored engine is later expected to report exactly this list.
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val first = sessionManager()
            // The state is read right after this call and must already be SessionLoggedIn, so
            // login finishes before returning.
            first.loginWithNsec(NsecInput(keys.secretKey().toBech32()), null)
            assertEquals(pubkey, (first.state.value as SessionLoggedIn).session.pubkey)
            // A theme value in the account's own store gives sign-out something to wipe, which is
            // checked after signOut.
            settings.accountDataStore(pubkey).edit { it[stringPreferencesKey("ui.theme_mode")] = "dark" }
            // closeSession ends this manager's session without signing out, so the saved login and
            // key remain for the next manager.
            first.closeSession()

            // The restart: a new manager over the same stores finds the saved login and key.
            val second = sessionManager()
            second.restore()
            // Restore may stay pending while it rebuilds the session; waiting up to ten seconds
            // for the first non-pending state makes a stuck restore fail instead of hang.
            val restored = withTimeout(10_000) { second.state.first { it !is SessionPending } }
            assertEquals(pubkey, (restored as SessionLoggedIn).session.pubkey)
            // The restored account has a folder under filesDir named after its public key hex.
            assertTrue(File(context.filesDir, pubkey).isDirectory)
            assertEquals(listOf(relay.url), restored.session.engine.currentRelays())

            second.signOut()
            assertTrue(second.state.value is SessionLoggedOut)
            assertNull(secrets.getString("nsec"))
            assertTrue(logins.accounts.first().isEmpty())
            assertNull(settings.accountDataStore(pubkey).data.first()[stringPreferencesKey("ui.theme_mode")])
            assertFalse(File(context.filesDir, pubkey).exists())

            // Nothing is left to restore.
            val third = sessionManager()
            third.restore()
            // A logged-out state with a null notice shows that restore ended quietly, because
            // nothing was saved any more.
            assertNull((third.state.value as SessionLoggedOut).notice)
        } finally {
            relay.stop()
        }
    }

    /** A saved key login whose key is gone can't be rebuilt: restore wipes it instead of retrying. */
    @Test
    fun savedLoginWithoutItsKeyIsWipedOnRestore() = runBlocking {
        val pubkey = Keys.generate().publicKey().toHex()
        // The login is saved with null as its second argument, and this test puts no key into
        // secrets, so restore has nothing to rebuild the signer from.
        logins.saveLocal(pubkey, null)
        // The folder is made by hand so the test can check that restore deletes it together with
        // the login.
        File(context.filesDir, pubkey).mkdirs()

        val manager = sessionManager()
        manager.restore()

        assertNull((manager.state.value as SessionLoggedOut).notice)
        assertTrue(logins.accounts.first().isEmpty())
        assertFalse(File(context.filesDir, pubkey).exists())
    }
}
