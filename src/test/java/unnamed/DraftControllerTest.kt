/*
 * Builds DraftController over a real RelayManager, repository and publisher, but only DraftStore's
 * contents are checked. Drafts are kept per owner key and reply target under "reply:" plus the
 * parent id. scheduleSave writes later on a coroutine, so the tests poll the store instead of
 * reading it at once. DraftPruner.prune takes the loaded drafts and the current time in seconds
 * and returns those still fresh.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.app.data.Draft
import com.melneno.app.data.DraftPruner
import com.melneno.app.data.DraftStore
import com.melneno.app.media.UploadedMedia
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner

/**
 * Job 45: DraftController autosaves the text of a reply under the account and the reply target,
 * a new controller for the same target restores it (another target starts empty), and drafts
 * untouched for 30 days are pruned.
 */
class DraftControllerTest {
    private val dir: File = Files.createTempDirectory("drafts").toFile()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * One DataStore file holds default settings, plus one file per account id, all in the
     * temporary folder.
     */
    private val settings = AccountSettingsStore(
        SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "default.preferences_pb") }),
        AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
    ) {}
    /**
     * Reports that no sync was ever done and records nothing, so the repository never finds a
     * checkpoint.
     */
    private val noCheckpoints = object : SyncCheckpointStore {
        override fun lastSyncedAt(key: String): Long? = null
        override fun markSynced(key: String, at: Long) {}
    }

    @Test
    fun replyDraftIsAutosavedRestoredAndPrunedWhenOld() = runBlocking {
        val me = Keys.generate()
        val owner = me.publicKey().toHex()
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), LocalSigner(me.secretKey().toHex()),
            scope, NostrSigner.keys(me), ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        val drafts = DraftStore(settings)
        // Only the reply id differs between controllers; the owner, store and signer stay the
        // same.
        fun controller(replyId: String?) = DraftController(replyId,
            NostrRepository(manager, Supplier { emptySet<String>() }, noCheckpoints),
            NostrEventPublisher(manager, emptyList(), { false }, { 0 }), scope, null, LocalSigner(me.secretKey().toHex()),
            null, {}, drafts, owner, scope, { emptyMap() })
        val parentId = "e".repeat(64)
        try {
            val writing = controller(parentId)
            writing.loadDraft(drafts)
            writing.text = "half a reply"
            writing.scheduleSave()
            // Polls every 20 ms for up to 5 seconds until the autosave lands.
            withTimeout(5000) { while (drafts.loadDraft(owner, "reply:$parentId") == null) delay(20) }
            // Kept in seconds to match updatedAt; the old draft below is stamped 31 × 86,400 =
            // 2,678,400 seconds earlier.
            val now = System.currentTimeMillis() / 1000

            val reopened = controller(parentId)
            reopened.loadDraft(drafts)
            assertEquals("half a reply", reopened.text)
            // The state's restoredText records what loadDraft brought back, next to the editable
            // text.
            assertEquals("half a reply", reopened.state.value.restoredText)
            val other = controller(null)
            other.loadDraft(drafts)
            // A controller with no reply target does not pick up the reply draft.
            assertEquals("", other.text)

            // A draft left for 31 days goes; the fresh one, stamped in seconds, stays.
            drafts.saveDraft(owner, "quote:x", Draft("old", false, ArrayList<UploadedMedia>(), now - 31 * 86400L))
            val kept = DraftPruner.prune(drafts.loadDrafts(owner), now)
            assertEquals(listOf("half a reply"), kept.map { it.text })
            // A stamp in milliseconds would be about a thousand times larger and push the
            // difference far below 0, so this also checks the unit.
            assertTrue(now - kept.single().updatedAt in 0..5)
        } finally {
            scope.cancel()
        }
    }

    @Test
    fun autosaveWaitsForTypingToPause() = runBlocking {
        val me = Keys.generate()
        val owner = me.publicKey().toHex()
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), LocalSigner(me.secretKey().toHex()),
            scope, NostrSigner.keys(me), ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        val drafts = DraftStore(settings)
        val writing = DraftController("f".repeat(64),
            NostrRepository(manager, Supplier { emptySet<String>() }, noCheckpoints),
            NostrEventPublisher(manager, emptyList(), { false }, { 0 }), scope, null, LocalSigner(me.secretKey().toHex()),
            null, {}, drafts, owner, scope, { emptyMap() })
        try {
            writing.loadDraft(drafts)
            writing.text = "h"
            writing.scheduleSave()
            writing.text = "hi"
            writing.scheduleSave()
            // Nothing is written while the user is still typing; then the latest text is.
            delay(300)
            assertNull(drafts.loadDraft(owner, "reply:" + "f".repeat(64)))
            withTimeout(5000) { while (drafts.loadDraft(owner, "reply:" + "f".repeat(64)) == null) delay(20) }
            // Only the text from the second scheduleSave is stored, not the "h" from the first.
            assertEquals("hi", drafts.loadDraft(owner, "reply:" + "f".repeat(64))?.text)
        } finally {
            scope.cancel()
        }
    }
}
