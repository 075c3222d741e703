/*
 * Robolectric tests for SettingsStore, which writes an account's preferences and view key to a
 * file under keptDir and later reads them back into the account store. The round-trip test logs in
 * through SessionManager against a loopback relay and fills one preference of each DataStore type.
 * It then saves, signs out (which clears the preferences), removes the view key, and logs in
 * again. Finally it expects restoreSettings to bring every value back with its type. The other
 * tests check several failure paths: no salt is created when nothing was saved, and a changed
 * payload or higher version is refused without touching current settings. An unreadable salt is
 * left alone while the save fails, and an unwritable folder fails the save. A last test checks
 * that applyJson applies entries in order and keeps unknown types as strings.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.melneno.stubs.relay.LoopbackRelay
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys

/**
 * "Keep settings" on logout with the account's preferences: SettingsStore seals an
 * account's settings and view key before logout wipes them, and brings them back for the same key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsBackupTest {
    /**
     * A fresh temp folder per test instance holds both the preference files and the kept
     * subfolder.
     */
    private val dir: File = Files.createTempDirectory("kept").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$name.preferences_pb") }

    private val context = RuntimeEnvironment.getApplication().also { AndroidKeyStoreStandIn.install() }
    /**
     * This factory has no cache of its own: each call opens a store over the file account-<id>.
     */
    private val settings = AccountSettingsStore(SettingsApi(store("default")), AccountFactory { id, _ -> SettingsApi(store("account-$id")) }) {}
        .also { it.setActiveAccount(null) }
    private val logins = SessionPrefs(store("app"))
    private val secrets = KeyValueStore(context)
    /**
     * The kept folder is created up front. The unwritable-folder test instead points SettingsStore
     * at a folder that was never made and expects the save to fail, so SettingsStore does not
     * create its folder.
     */
    private val keptDir = File(dir, "kept").also { it.mkdirs() }
    private val kept = SettingsStore(keptDir, secrets, settings)
    /**
     * One generated key serves every test in the instance; prefs is a getter, so each use looks up
     * that key's account store afresh.
     */
    private val signer = LocalSigner(Keys.generate().secretKey().toHex())
    private val prefs get() = settings.accountDataStore(signer.pubkey)

    /**
     * Same wiring as the session tests, except that the tabs store is opened inside each call.
     */
    private fun sessionManager() = SessionManager(
        context, logins, NostrStorage(settings), secrets, SignerBridge(), AppSettings(settings),
        SettingsRepository(settings), ProfileSource(settings), HintFlags(settings), RelayConfig(settings),
        AccountCache(settings, File(context.cacheDir, "accounts"), logins), LocalStore(settings),
        RelayDirectory(settings), FeedTabsStore(store("tabs")), ListStore(settings),
    )

    @Test
    fun keptSettingsComeBackAfterLogoutForTheSameKey() = runBlocking {
        val relay = LoopbackRelay().start()
        try {
            NostrStorage(settings).saveRelays(listOf(relay.url))
            val manager = sessionManager()
            manager.loginWithNsec(NsecInput(signer.nsec), null)
            // One key of each preference type, including float, double, long and string set,
            // checks that the backup keeps types and not just text. The quick-reactions string
            // holds JSON with a non-ASCII character.
            prefs.edit {
                it[stringPreferencesKey("ui.theme_mode")] = "BLACK"
                it[floatPreferencesKey("ui.custom_hue")] = 120.5f
                it[booleanPreferencesKey("ui.blur_sensitive")] = false
                it[intPreferencesKey("ui.pow_bits")] = 16
                it[stringPreferencesKey("ui.quick_reactions")] = "[\"+\",\"🔥\"]"
                it[longPreferencesKey("app.first_seen")] = 1_700_000_000_000L
                it[doublePreferencesKey("app.text_zoom")] = 1.25
                it[stringSetPreferencesKey("settings.muted_words")] = setOf("a", "b")
            }
            // The view key lives in secrets under a name built from the public key, outside the
            // preference store, so the backup has to carry it separately.
            secrets.putString("monero.view_key.${signer.pubkey}", "viewkey")

            // The save must come before signOut, because signOut wipes the preferences it reads.
            kept.saveSettings(signer)
            manager.signOut()
            assertNull(prefs.data.first()[stringPreferencesKey("ui.theme_mode")])
            // The view key is removed by hand, so its presence after restore can only come from
            // the backup.
            secrets.remove("monero.view_key.${signer.pubkey}")
            assertTrue(kept.exists(signer.pubkey))

            // Logging in again comes before restoreSettings, so restored values go into the
            // freshly opened account store.
            manager.loginWithNsec(NsecInput(signer.nsec), null)
            assertTrue(kept.restoreSettings(signer))
            val back = prefs.data.first()
            assertEquals("BLACK", back[stringPreferencesKey("ui.theme_mode")])
            assertEquals(120.5f, back[floatPreferencesKey("ui.custom_hue")])
            assertEquals(false, back[booleanPreferencesKey("ui.blur_sensitive")])
            assertEquals(16, back[intPreferencesKey("ui.pow_bits")])
            assertEquals("[\"+\",\"🔥\"]", back[stringPreferencesKey("ui.quick_reactions")])
            assertEquals(1_700_000_000_000L, back[longPreferencesKey("app.first_seen")])
            // A delta of 0.0 demands the exact double back; for example, 1.25 coming back as
            // 1.2500001 would fail.
            assertEquals(1.25, back[doublePreferencesKey("app.text_zoom")]!!, 0.0)
            assertEquals(setOf("a", "b"), back[stringSetPreferencesKey("settings.muted_words")])
            assertEquals("viewkey", secrets.getString("monero.view_key.${signer.pubkey}"))
        } finally {
            relay.stop()
        }
    }

    @Test
    fun nothingKeptMeansNoSaltAndNothingRestored() = runBlocking {
        assertFalse(kept.exists(signer.pubkey))
        assertFalse(kept.restoreSettings(signer))
        // Neither call creates the salt every backup file name hangs on.
        assertNull(secrets.getString("kept.salt"))
        // With no salt stored, keyFile with false as its second argument gives null instead of a
        // path.
        assertNull(kept.keyFile(signer.pubkey, false))
    }

    @Test
    fun anAlteredOrNewerBackupIsRefusedAndSettingsStay() = runBlocking {
        // TEAL is saved and then overwritten with ROSE, so a restore that wrongly succeeds would
        // show TEAL.
        prefs.edit { it[stringPreferencesKey("ui.accent")] = "TEAL" }
        kept.saveSettings(signer)
        prefs.edit { it[stringPreferencesKey("ui.accent")] = "ROSE" }
        val file = kept.keyFile(signer.pubkey, false)!!
        val text = file.readText()
        // Captures the first character of the data field's value. Swapping it between A and B
        // changes the sealed payload while keeping its length.
        val data = Regex("\"data\":\"(.)").find(text)!!.groups[1]!!
        file.writeText(text.replaceRange(data.range, if (data.value == "A") "B" else "A"))
        assertFalse(kept.restoreSettings(signer))
        // This write starts from the original text, so only the version field differs; a backup
        // claiming version 2 is refused.
        file.writeText(text.replace("\"v\":1", "\"v\":2"))
        assertFalse(kept.restoreSettings(signer))
        // Both refusals left ROSE in place, so a failed restore writes nothing into the account
        // store.
        assertEquals("ROSE", prefs.data.first()[stringPreferencesKey("ui.accent")])
        // The untouched backup still opens, and a second save keeps one file per account.
        file.writeText(text)
        assertTrue(kept.restoreSettings(signer))
        assertEquals("TEAL", prefs.data.first()[stringPreferencesKey("ui.accent")])
        kept.saveSettings(signer)
        assertEquals(1, keptDir.listFiles()!!.size)
    }

    @Test
    fun aSaltThatCanNotBeReadIsKeptSoEarlierBackupsStayFound() = runBlocking {
        kept.saveSettings(signer)
        // Reading the raw shared preferences lets the test corrupt the stored salt directly,
        // without going through KeyValueStore.
        val sealed = context.getSharedPreferences("secrets", Context.MODE_PRIVATE)
        val salt = sealed.getString("kept.salt", null)!!
        // commit writes synchronously, so the save below sees the corrupted value.
        sealed.edit().putString("kept.salt", "unreadable").commit()
        try {
            // The save must fail with SettingsException rather than make a new salt, because a new
            // salt would give new file names and lose track of the earlier backup.
            kept.saveSettings(signer)
            fail("saved under a new salt")
        } catch (e: SettingsException) {
            assertEquals("settings not kept", e.message)
        }
        assertEquals("unreadable", sealed.getString("kept.salt", null))
        // With the old salt put back, the first backup is found and restores again.
        sealed.edit().putString("kept.salt", salt).commit()
        assertTrue(kept.restoreSettings(signer))
    }

    @Test
    fun aBackupThatCanNotBeWrittenFailsTheKeep() = runBlocking {
        // This SettingsStore points at dir/missing, a folder that is never created, so writing the
        // backup file fails.
        val nowhere = SettingsStore(File(dir, "missing"), secrets, settings)
        try {
            nowhere.saveSettings(signer)
            fail("saved into a missing folder")
        } catch (e: SettingsException) {
            assertEquals("settings not kept", e.message)
        }
    }

    @Test
    fun entriesApplyInOrderAndUnknownTypesComeBackAsText() {
        // Two entries name ui.pow_bits, with 8 and then 12; the third uses the type name bytes,
        // which applyJson has no typed key for.
        val entries = Json.parseToJsonElement(
            """[{"name":"ui.pow_bits","type":"int","value":8},{"name":"ui.pow_bits","type":"int","value":12},
               {"name":"ui.gif_mode","type":"bytes","value":"x"}]""").jsonArray
        val target = mutablePreferencesOf()
        // applyJson writes into the mutable preferences it is given. The later entry wins, so
        // ui.pow_bits ends as 12, and the unknown type lands under a string key holding x.
        SettingsStore.applyJson(target, entries)
        assertEquals(12, target[intPreferencesKey("ui.pow_bits")])
        assertEquals("x", target[stringPreferencesKey("ui.gif_mode")])
    }
}
