/*
 * Each test builds a SessionManager over one AccountSettingsStore with no active account, a
 * SessionPrefs for saved logins and a KeyValueStore for secrets. All are backed by DataStore files
 * in a temp directory, so what one part writes the others see. The key store provider is installed
 * before KeyValueStore is made. The login test starts a LoopbackRelay and stops it in finally.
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
import rust.nostr.sdk.PublicKey

/**
 * Job 8: the accounts page rows built from the session manager's saved accounts. Jobs 8 and 9: a
 * login with another key wipes the account saved before (SessionManager's own login keeps one;
 * switching among saved accounts is TranslatorServiceClient's account role, which the app graph
 * registers with the manager and OpenFromNotificationTest runs),
 * and a sign-out with no session clears the saved login but no account's own settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class AccountsTest {
    private val dir: File = Files.createTempDirectory("accounts").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    /**
     * install runs as the context is fetched, before KeyValueStore below is built, so the provider
     * is registered before any secret is sealed.
     */
    private val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
    /**
     * Starts with no active account; per-account stores are reached by id through
     * accountDataStore.
     */
    private val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ ->
        SettingsApi(store("account-$id"))
    }) {}.also { it.setActiveAccount(null) }
    private val logins = SessionPrefs(store("app"))
    private val secrets = KeyValueStore(context)
    private val theme = stringPreferencesKey("ui.theme_mode")

    /**
     * Every call makes a new SessionManager over the same stores; only the feed tabs get a store
     * file of their own.
     */
    private fun sessionManager() = SessionManager(
        context, logins, NostrStorage(settings), secrets, SignerBridge(), AppSettings(settings),
        SettingsRepository(settings), ProfileSource(settings), HintFlags(settings), RelayConfig(settings),
        AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
        RelayDirectory(settings), FeedTabsStore(store("tabs")), ListStore(settings),
    )

    private fun hex() = Keys.generate().publicKey().toHex()

    @Test
    fun accountsPageRowsComeFromTheSavedAccounts() = runBlocking {
        val (alice, bob, carol) = listOf(hex(), hex(), hex())
        logins.saveLocal(carol, null)
        logins.saveExternal(bob, "com.example.signer")
        logins.saveLocal(alice, null)
        // Only bob gets profile values, a name and a one-space string; the checks on rows[1] show
        // the name carried over and no picture.
        logins.edit { list -> list.map { if (it.pubkey == bob) SessionInfo.withProfile(it, "Bob", " ") else it } }
        // Only carol has a stored key, under a name derived from her pubkey, the same name the
        // checker lambda looks up.
        secrets.putString("nsec." + storageSuffix(carol), "stored")
        val checked = mutableListOf<String>()

        // alice, saved last, is the active account, as the isSelf row below confirms.
        val self = logins.activeAccount.first()!!.pubkey
        // The lambda reports whether an account has a saved key and records each pubkey it is
        // asked about.
        val rows = ProfileListBuilder.buildProfileItems(sessionManager().accounts.first(), self) {
            checked += it.pubkey
            secrets.getString("nsec." + storageSuffix(it.pubkey)) != null
        }

        // Rows follow the saved list, which keeps the order of saving: carol first, alice last.
        assertEquals(listOf(carol, bob, alice), rows.map { it.pubkey })
        // The account in use is not checked; the others are, in list order.
        assertEquals(listOf(carol, bob), checked)
        assertEquals(listOf(true, false, false), rows.map { it.hasSavedKey })
        assertEquals(listOf(false, false, true), rows.map { it.isSelf })
        assertEquals(listOf(false, true, false), rows.map { it.isAmber })
        assertEquals("Bob", rows[1].name)
        assertNull(rows[1].picture)
        val npub = PublicKey.parse(alice).toBech32()
        assertEquals(npub.take(9) + "…" + npub.takeLast(4), rows[2].npub)
    }

    @Test
    fun aKeyThatDoesNotParseIsShownAbbreviated() = runBlocking {
        // The string starts with zz and does not parse as a key, so the raw text is shortened
        // instead: its first 8 characters zz000000, an ellipsis, then its last 4, 0000.
        val rows = ProfileListBuilder.buildProfileItems(listOf(SessionInfo("zz" + "0".repeat(62), SignerType.LOCAL, null)), "") { true }
        assertEquals("zz000000…0000", rows.single().npub)
    }

    @Test
    fun loginWithAnotherKeyWipesThePreviousAccount() = runBlocking {
        // loginWithNsec runs with this relay saved as the only relay; stopping it in finally keeps
        // it from outliving a failed assertion.
        val relay = LoopbackRelay().start()
        try {
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val first = Keys.generate()
            val second = Keys.generate()
            val a = first.publicKey().toHex()
            val b = second.publicKey().toHex()
            val manager = sessionManager()
            manager.loginWithNsec(NsecInput(first.secretKey().toBech32()), null)
            // The theme goes straight into a's own store while a is logged in, so the later login
            // with b has data to wipe.
            settings.accountDataStore(a).edit { it[theme] = "dark" }
            manager.closeSession()

            manager.loginWithNsec(NsecInput(second.secretKey().toBech32()), null)
            assertEquals(b, (manager.state.value as SessionLoggedIn).session.pubkey)
            assertEquals(listOf(b), logins.accounts.first().map { it.pubkey })
            assertNull(settings.accountDataStore(a).data.first()[theme])
            // Besides settings, a's directory under filesDir is removed; the same-key login below
            // shows such a directory exists for a kept account.
            assertFalse(File(context.filesDir, a).exists())
            settings.accountDataStore(b).edit { it[theme] = "light" }
            manager.closeSession()

            // The same key again keeps the account's data.
            manager.loginWithNsec(NsecInput(second.secretKey().toBech32()), null)
            assertEquals("light", settings.accountDataStore(b).data.first()[theme])
            assertTrue(File(context.filesDir, b).isDirectory)
            manager.signOut()
        } finally {
            relay.stop()
        }
    }

    @Test
    fun signOutWithoutASessionKeepsAccountSettings() = runBlocking {
        val a = hex()
        logins.saveLocal(a, null)
        // The secret sits under the bare name nsec, with no per-account suffix, and signOut must
        // drop it.
        secrets.putString("nsec", "stored")
        settings.accountDataStore(a).edit { it[theme] = "dark" }

        val manager = sessionManager()
        // This manager was made after the login was saved but never logged in, so signOut runs
        // while its state is logged out.
        manager.signOut()

        assertNull((manager.state.value as SessionLoggedOut).notice)
        assertTrue(logins.accounts.first().isEmpty())
        assertNull(secrets.getString("nsec"))
        // With no session the pubkey is unknown, so no account's own stores are cleared.
        assertEquals("dark", settings.accountDataStore(a).data.first()[theme])
    }
}
