/*
 * Tests HintRepository over a preferences DataStore in a temp directory. A hint saved for "abc" is
 * read back for that key, while "abd", one character off, gets null. observeHint's first value
 * gives the default only for the account with nothing saved.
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Job 57: the first-login hint is kept under its account's key; the default stands in only for a missing one. */
class HintRepositoryTest {
    /**
     * One directory per test instance, so each test starts with no saved hints.
     */
    private val dir: File = Files.createTempDirectory("hint-repo").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * The DataStore runs in the test's IO scope, which is never cancelled.
     */
    private val repository = HintRepository(SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }))

    @Test
    fun firstLoginHintIsPerAccount() = runBlocking {
        repository.saveHint("abc", "seen")
        assertEquals("seen", repository.loadHint("abc"))
        assertNull(repository.loadHint("abd"))
        assertEquals("seen", repository.observeHint("abc", "fresh").first())
        assertEquals("fresh", repository.observeHint("abd", "fresh").first())
    }
}
