/*
 * Runs people search on Robolectric through a full SessionManager backed by DataStore files in a
 * temporary directory. run saves a loopback relay as the relay list, logs the given key in with
 * its nsec, and waits until the session engine connects. It then fetches kind-0 events so the
 * profiles reach the local store before a ProfileSearchViewModel is built for the body. The tests
 * check trimmed, case-insensitive name matches that leave out the account's own profile, and that
 * the 20-result limit is applied before that removal.
 */
package unnamed

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Filter
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner

/**
 * Job 20, people search: profiles published to the relay are found by name through the logged-in
 * session's local profile index, never the account's own profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileSearchViewModelTest {
    private val dir: File = Files.createTempDirectory("people").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each name maps to its own "<name>.preferences_pb" file in the shared temp directory, and all
     * stores run on one scope.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    /** Logs [own] in over a loopback relay holding a kind-0 profile for each name given. */
    private fun run(own: Keys, profiles: List<Pair<Keys, String>>, block: suspend (ProfileSearchViewModel) -> Unit) = runBlocking {
        val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
        val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ -> SettingsApi(store("a-$id")) }) {}
        // Starts with no active account.
        settings.setActiveAccount(null)
        val logins = SessionPrefs(store("app"))
        val relay = LoopbackRelay().start()
        val writer = ClientBuilder().build()
        try {
            writer.addRelay(relay.url)
            writer.connect()
            for ((keys, name) in profiles) {
                writer.sendEvent(EventBuilder(Kind(0u), """{"name":"$name"}""").sign(NostrSigner.keys(keys)))
            }
            // Saved before SessionManager is built, so the logged-in session's engine uses the
            // loopback relay.
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val manager = SessionManager(context, logins, NostrStorage(settings), KeyValueStore(context), SignerBridge(),
                AppSettings(settings), SettingsRepository(settings), ProfileSource(settings), HintFlags(settings),
                RelayConfig(settings), AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
                RelayDirectory(settings), FeedTabsStore(store("tabs")), ListStore(settings))
            manager.loginWithNsec(NsecInput(own.secretKey().toBech32()), null)
            // The cast assumes the login above left the manager logged in.
            val engine = (manager.state.value as SessionLoggedIn).session.engine
            // Without Tor the app connects the engine itself.
            engine.reconnect()
            // Waits up to 10 seconds for the relay manager to report a connection.
            withTimeout(10_000) { engine.relayManager.connectedFlow.first { it } }
            // The profiles reach the local store as the app's profile loading leaves them there.
            engine.relayManager.fetchEvents(Filter().kind(Kind(0u)), Duration.ofSeconds(5))
            block(ProfileSearchViewModel(manager))
            // The session is closed only when the body succeeds. The writer and relay are shut
            // down in every case.
            manager.closeSession()
        } finally {
            writer.shutdown()
            relay.stop()
        }
    }

    @Test
    fun publishedProfileIsFoundByNameButNotTheOwnOne() {
        val own = Keys.generate()
        val alice = Keys.generate()
        // The own profile "alicia" also matches "ali" but must not appear, and "Alice" is found
        // although the query has spaces and lowercase.
        run(own, listOf(alice to "Alice", Keys.generate() to "bob", own to "alicia")) { viewModel ->
            assertEquals(listOf(alice.publicKey().toHex()), viewModel.searchProfiles("  ali ").map { it.pubkey })
            assertEquals(listOf("bob"), viewModel.searchProfiles("BOB").map { it.name })
            assertTrue(viewModel.searchProfiles("carol").isEmpty())
        }
    }

    /** The 20-profile limit is taken before the own profile is dropped, so one fewer is shown. */
    @Test
    fun ownProfileAmongTheFirstTwentyLeavesNineteen() {
        val own = Keys.generate()
        // Twenty-one profiles "anna 10" to "anna 30" plus the own "anna 00". If the 22 matches
        // come in name order, the first 20 are anna 00 and anna 10 to anna 28, and dropping the
        // own one leaves the 19 expected.
        val others = (10 until 31).map { Keys.generate() to "anna $it" }
        run(own, others + (own to "anna 00")) { viewModel ->
            val found = viewModel.searchProfiles("anna")
            assertEquals((10 until 29).map { "anna $it" }, found.map { it.name })
        }
    }
}
