/*
 * Checks that WalletSetupManager keeps a flag per account and per key. runSetup sets it,
 * newWalletFlow reports it, any other key or account still reads false, and clear(account) resets
 * it. Each account gets its own preferences file in a temp dir through the AccountFactory, and
 * setActiveAccount switches between them.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 57: a dismissed hint card stays dismissed for its account only, until the account's hints are cleared. */
class WalletSetupManagerTest {
    private val dir: File = Files.createTempDirectory("hints").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val settings = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) {}
    private val hints = WalletSetupManager(settings)
    private val alice = "a".repeat(64)
    private val bob = "b".repeat(64)

    @Test
    fun dismissedHintStaysDismissedForThatAccountOnly() = runBlocking {
        settings.setActiveAccount(alice)
        // Starts false, turns true after runSetup for "support" only, while "dm-relays" stays
        // false.
        assertFalse(hints.newWalletFlow(alice, "support").first())
        hints.runSetup(alice, "support")
        assertTrue(hints.newWalletFlow(alice, "support").first())
        assertFalse(hints.newWalletFlow(alice, "dm-relays").first())

        settings.setActiveAccount(bob)
        // Bob's file is separate, so Alice's flag does not show through.
        assertFalse(hints.newWalletFlow(bob, "support").first())
        assertNull(hints.loadHintText("de"))

        settings.setActiveAccount(alice)
        // The flag survives switching away and back, since it lives in Alice's own file.
        assertTrue(hints.newWalletFlow(alice, "support").first())
        // Logout wipes the account's "hint." section (HintFlags), so the card shows again.
        hints.clear(alice)
        assertFalse(hints.newWalletFlow(alice, "support").first())
    }
}
