/*
 * Exercises TranslationManager against a local translate server that has a word map only for
 * French to English. Settings live in per-account DataStore files under a temp dir. manager()
 * makes account "alice" active, stores the server URL, the CUSTOM mode and the given consent, then
 * builds the manager. detect() registers an entry under the manager's lock, starts its job and
 * polls until it is detected. The tests cover translation that leaves the link and hashtag as they
 * are, a result kept when the target changes mid-run, refusals, an unreachable server, the
 * language rules, and a translator that arrives after detection.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.stubs.translate.TranslateServer as TranslateServerStandIn
import java.io.File
import java.nio.file.Files
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.TranslationState.ShownText

/** Job 47: a note's language is detected and the note translated through the custom server setting. */
class TranslationManagerTest {
    private val dir: File = Files.createTempDirectory("translation").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val store = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) { }
    /**
     * Only the ("fr" to "en") pair is known, so the German request below is refused.
     */
    private val server = TranslateServerStandIn(mapOf(("fr" to "en") to mapOf(
        "bonjour" to "hello", "mes" to "my", "amis" to "friends", "voici" to "here", "est" to "is", "la" to "the",
        "photo" to "photo", "de" to "of", "notre" to "our", "belle" to "beautiful", "promenade" to "walk",
    ))).start()
    private val note = "Bonjour mes amis, voici la photo de notre belle promenade https://example.org/p.jpg #randonnée"

    @After
    fun stop() = server.close()

    private fun manager(consent: Boolean, url: String = server.url): TranslationManager = runBlocking {
        // The tests expect English as the target, which is why a note declared "EN" is not
        // offered.
        Locale.setDefault(Locale.ENGLISH)
        store.setActiveAccount("alice")
        val config = TranslateConfig(store, object : PreferenceStore {
            override suspend fun isDeviceTranslationAvailable() = false
        })
        // The loopback URL is plain http and must still be accepted before the mode is set to
        // CUSTOM.
        assertTrue(config.isHostAllowed(url))
        store.invokeInAccount { transform {
            it[TranslateConfig.MODE_KEY] = "CUSTOM"
            it[TranslateConfig.CONSENT_KEY] = consent
        } }
        TranslationManager(config, LanguageDetector(), Outbox(OkHttpClient()))
    }

    private fun detect(manager: TranslationManager, text: String, language: String? = null) = runBlocking {
        val entry = TranslationEntry(text, language)
        // Both the registry write and the read of entry.detected below happen under manager.lock.
        synchronized(manager.lock) { manager.registry[text] = entry }
        manager.startJob(entry)
        // Polls every 20 ms for up to 30 s, so a detection that never finishes fails with a
        // timeout instead of hanging.
        withTimeout(30_000) { while (!synchronized(manager.lock) { entry.detected }) Thread.sleep(20) }
        entry
    }

    @Test
    fun detectsAFrenchNoteAndTranslatesItKeepingLinkAndHashtag() = runBlocking {
        val manager = manager(consent = true)
        // helpProviderRef stays null without consent (second test); with consent it has to appear
        // within 10 s.
        withTimeout(10_000) { while (manager.helpProviderRef == null) Thread.sleep(20) }
        val entry = detect(manager, note)
        assertEquals(Offered("fr"), entry.display.value)

        manager.translateEntry(entry, manager.helpProviderRef!!, note, "fr", "en")
        // Each word is mapped separately, with the URL and hashtag passed through untouched. The
        // second field names the server's host, 127.0.0.1.
        val shown = ShownText("Hello my friends, here the photo of our beautiful walk https://example.org/p.jpg #randonnée", "127.0.0.1")
        assertEquals(shown, entry.display.value)
        assertEquals(shown, entry.translations["en"])
        assertEquals(1, server.translated.get())

        // When the target moves on while a translation runs, its result is kept but the note is offered again.
        manager.selectedLanguage = "de"
        manager.translateEntry(entry, manager.helpProviderRef!!, "Bonjour", "fr", "en")
        assertEquals(ShownText("Hello", "127.0.0.1"), entry.translations["en"])
        assertEquals(Offered("fr"), entry.display.value)
    }

    @Test
    fun refusedAndUnreachableServersAndLanguageRules() = runBlocking {
        val manager = manager(consent = false)
        // Without consent there is no translator: detection still runs, but nothing is offered.
        val entry = detect(manager, note)
        // The state still records the detected language even though nothing is shown.
        assertNull(manager.helpProviderRef)
        assertEquals(Offered("fr"), entry.state)
        assertEquals(NotOffered, entry.display.value)
        // A declared, supported language wins over detection; the target's own language is not offered.
        assertEquals(NotOffered, detect(manager, note, "EN").state)
        // Fewer than 20 letters are not detected.
        assertNull(manager.detector("ok 👍 #nostr https://example.org", null))

        // The server has no German map and refuses; a closed server can't be reached.
        val translator = TranslateServer(server.url)
        // The server has no "de" map, so it answers with a refusal, which maps to Refused.
        assertEquals(Refused, manager.translateSegments(translator, note, "de", "en"))
        server.close()
        // Once the server is closed, a fr-to-en request can't connect and gives Canceled rather
        // than Refused.
        assertEquals(Canceled, manager.translateSegments(translator, note, "fr", "en"))
    }

    @Test
    fun aNoteDetectedBeforeTheTranslatorArrivesIsOfferedOnceItArrives() = runBlocking {
        val manager = manager(consent = false)
        val entry = detect(manager, note)
        assertEquals(NotOffered, entry.display.value)
        // Only consent changes in settings; the entry is re-offered without calling detect again,
        // polled for up to 10 s.
        store.invokeInAccount { transform { it[TranslateConfig.CONSENT_KEY] = true } }
        withTimeout(10_000) { while (entry.display.value != Offered("fr")) delay(20) }
        assertEquals(Offered("fr"), entry.display.value)
    }
}
