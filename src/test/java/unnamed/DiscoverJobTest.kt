/*
 * Checks that DiscoverJob stores the hint "discover" for the current account in both modes, 0 and
 * 1. It also checks that a failure while reading the account leaves the HintRepository untouched
 * without throwing. The repository is backed by a Preferences DataStore in a temporary folder.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Job 21: dismissing the discover card stores "discover" as the account's hint; a failure is swallowed. */
class DiscoverJobTest {
    private val dir: File = Files.createTempDirectory("discover").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val repository = HintRepository(SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "s.preferences_pb") }))

    /**
     * Each read of pubkey calls the lambda again, so a throwing lambda makes every read fail.
     */
    private fun service(key: () -> String) = object : DiscoverService {
        override val hints = repository
        override val account = object : DiscoverAccount { override val pubkey get() = key() }
    }

    @Test
    fun bothModesStoreTheHintForTheAccount() = runBlocking {
        DiscoverJob(service { "aa" }, 0).invoke(this)
        DiscoverJob(service { "bb" }, 1).invoke(this)
        assertEquals("discover", repository.loadHint("aa"))
        assertEquals("discover", repository.loadHint("bb"))
    }

    @Test
    fun aFailingAccountIsIgnored() = runBlocking {
        // invoke must return normally here; if the exception escaped, runBlocking would fail the
        // test.
        DiscoverJob(service { throw IllegalStateException("signed out") }, 1).invoke(this)
        assertNull(repository.loadHint("aa"))
    }
}
