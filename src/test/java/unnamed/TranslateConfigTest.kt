package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 47: the translation service setting, its default from the device probe, and the custom server. */
class TranslateConfigTest {
    private val dir: File = Files.createTempDirectory("translate").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) { }
    private var probes = 0

    private fun config(deviceTranslator: Boolean) = TranslateConfig(store, object : PreferenceStore {
        override suspend fun isDeviceTranslationAvailable(): Boolean { probes++; return deviceTranslator }
    })

    @Test
    fun defaultFollowsTheDeviceProbeOnceAndACustomServerNamesItsHost() = runBlocking {
        store.setActiveAccount("alice")
        val config = config(deviceTranslator = true)
        // Two first readers at once probe the device a single time; the chosen default is stored.
        assertEquals(listOf(TranslateSetting.DEVICE, TranslateSetting.DEVICE),
            listOf(async { config.modeFlow.first() }, async { config.modeFlow.first() }).awaitAll())
        assertEquals(1, probes)
        assertEquals("DEVICE", store.settings.first()[TranslateConfig.MODE_KEY])

        // Plain http to a public host is refused; an https origin is kept and named by its host.
        assertFalse(config.isHostAllowed("http://translate.example.org"))
        assertTrue(config.isHostAllowed(" https://Translate.Example.org/ "))
        store.invokeInAccount { transform { it[TranslateConfig.MODE_KEY] = "CUSTOM" } }
        assertEquals("translate.example.org", config.hostFlow.first())
        assertTrue(config.isHostAllowed(""))
        assertEquals(TranslateServer.DEFAULT.host(), config.hostFlow.first())

        // Another account without the translator app falls back to the Melneno server.
        store.setActiveAccount("bob")
        assertEquals(TranslateSetting.MELNENO, config(deviceTranslator = false).modeFlow.first())
    }

    @Test
    fun consentToTheDefaultServerDoesNotCoverACustomServerSetLater() = runBlocking {
        store.setActiveAccount("carol")
        val config = config(deviceTranslator = false)
        config.giveConsent()
        assertEquals(TranslateServer.DEFAULT.url, (config.translator.first() as TranslateServer).url)
        // A custom server chosen afterwards gets no note text until the reader consents to it.
        assertTrue(config.isHostAllowed("https://translate.example.org"))
        store.invokeInAccount { transform { it[TranslateConfig.MODE_KEY] = "CUSTOM" } }
        assertNull(config.translator.first())
        config.giveConsent()
        assertEquals("https://translate.example.org", (config.translator.first() as TranslateServer).url)
    }
}
