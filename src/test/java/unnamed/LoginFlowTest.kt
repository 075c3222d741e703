/*
 * Drives ncryptsec logins through the LoginDependencies that AccountViewModel exposes as uiState,
 * over a SessionManager built on DataStore files in a temp directory. Account settings go through
 * AccountSettingsStore, which opens one store per account id on demand, while login records use a
 * store of their own. Each login runs inside performLogin with the view model's state flow, so
 * errors and loading appear there, and the session outcome appears in manager.state.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.app.R
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Job 3: the login screen's holder (built by AccountViewModel over SessionManager) runs an
 * ncryptsec login: a wrong password shows its error, the right one ends logged in; a text that is
 * no ncryptsec and a key too costly for the device's memory show the key's errors.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginFlowTest {
    // NIP-49's test vector: password "nostr", log_n 16.
    private val ncryptsec = "ncryptsec1qgg9947rlpvqu76pj5ecreduf9jxhselq2nae2kghhvd5g7dgjtcxfqtd67p9m0w57lspw8gsq6yphnm8623nsl8xn9j4jdzz84zm3frztj3z7s35vpzmqf6ksu8r89qk5z2zxfmu5gv8th8wclt0h4p"
    /**
     * All DataStore files of one test instance live under this temp directory.
     */
    private val dir: File = Files.createTempDirectory("login").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Each name maps to its own preferences_pb file; DataStore allows only one active instance per
     * file, so a name must not be opened twice.
     */
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }
    private val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
    private val accountStores = HashMap<String, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>>()
    /**
     * The factory caches one store per account id under a lock, so repeated requests reuse the
     * same instance instead of reopening the file; setActiveAccount(null) starts with no active
     * account.
     */
    private val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ ->
        SettingsApi(synchronized(accountStores) { accountStores.getOrPut(id) { store("account-$id") } })
    }) {}.also { it.setActiveAccount(null) }
    private val logins = SessionPrefs(store("app"))

    /**
     * Builds a SessionManager over the shared stores, so each manager a test creates sees the same
     * saved settings and logins.
     */
    private fun sessionManager() = SessionManager(
        context, logins, NostrStorage(settings), KeyValueStore(context), SignerBridge(), AppSettings(settings),
        SettingsRepository(settings), ProfileSource(settings), HintFlags(settings), RelayConfig(settings),
        AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
        RelayDirectory(settings), FeedTabsStore(store("tabs")), ListStore(settings),
    )

    /**
     * The state is exposed under a read-only type; the cast hands performLogin the mutable flow it
     * writes to.
     */
    @Suppress("UNCHECKED_CAST")
    private fun LoginDependencies.loginState() = state as MutableStateFlow<LoginState>

    /**
     * NcryptsecLogin runs with this LoginDependencies as its context, inside performLogin, which
     * updates the login state around it.
     */
    private suspend fun LoginDependencies.ncryptsecLogin(text: String, password: String) =
        performLogin(loginState()) { NcryptsecLogin(text, password, this).login() }

    @Test
    fun ncryptsecLoginWithWrongThenRightPasswordEndsLoggedIn() = runBlocking {
        val relay = LoopbackRelay().start()
        try {
            // The relay list is saved before the manager is built, so the session uses the
            // loopback relay.
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val manager = sessionManager()
            manager.restore()
            val login = AccountViewModel(context, manager).uiState

            login.ncryptsecLogin(ncryptsec, "wrong")
            // A wrong password fills errorDetail with the wrong-password string and leaves the
            // session logged out.
            assertEquals(R.string.login_error_wrong_password, login.loginState().value.errorDetail!!.id)
            assertTrue(manager.state.value is SessionLoggedOut)

            login.ncryptsecLogin(ncryptsec, "nostr")
            // No signer app answers under Robolectric; the earlier error is cleared.
            assertEquals(LoginState(false, false, null, null, null, false), login.loginState().value)
            // LocalSigner derives the public key from a fixed hex secret, and the logged-in
            // session must carry that same key.
            val pubkey = LocalSigner("3501454135014541350145413501453fefb02227e449e57cf4d3a3ce05378683").pubkey
            assertEquals(pubkey, (manager.state.value as SessionLoggedIn).session.pubkey)
        } finally {
            relay.stop()
        }
    }

    @Test
    fun noNcryptsecAndTooCostlyKeyShowTheKeysError() = runBlocking {
        val login = AccountViewModel(context, sessionManager()).uiState
        login.ncryptsecLogin("nsec1notakey", "nostr")
        // Text that is no ncryptsec sets error, not errorDetail, to the invalid-key string.
        assertEquals(R.string.login_error_invalid_key, login.loginState().value.error!!.id)

        // 2 MiB available gives a 1 MiB limit; log_n 16 needs 64 MiB.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 2L shl 20 }
        // The login reads available memory through ActivityManager, so setting it on the shadow
        // changes the limit the key's cost is checked against.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(memory)
        login.ncryptsecLogin(ncryptsec, "nostr")
        val state = login.loginState().value
        assertEquals(R.string.login_error_too_strong, state.error!!.id)
        // The costly key ends with the too-strong error and isLoading back at false.
        assertEquals(false, state.isLoading)
    }
}
