/*
 * Tests ComposeViewModel in two setups. The first uses a RelayManager connected to a loopback
 * relay, where a parent note by another author is published first and a reply composer then loads
 * it and sends. The second runs offline, with a closed network gate and a DraftStore backed by
 * DataStore files in a temporary directory. There, the tests check how attachments, reply targets
 * and drafts behave before and after restoreDraft. Both tests share a checkpoint store that never
 * reports a previous sync.
 */
package unnamed

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.melneno.app.R
import com.melneno.app.data.Draft
import com.melneno.app.data.DraftStore
import com.melneno.app.media.UploadedMedia
import java.io.File
import java.nio.file.Files
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl

/**
 * Job 14: the compose view model refuses an empty note with its message and publishes a reply,
 * once its target is loaded, through NostrEventPublisher to the loopback relay with the NIP-10
 * e-tag and the parent author's p-tag.
 */
class ComposeViewModelTest {
    /**
     * Never reports a previous sync for any key and drops every mark.
     */
    private val noCheckpoints = object : SyncCheckpointStore {
        override fun lastSyncedAt(key: String): Long? = null
        override fun markSynced(key: String, at: Long) {}
    }

    @Test
    fun replyIsPublishedWithThreadTagsAndAnEmptyNoteIsRefused() = runBlocking {
        val relay = LoopbackRelay().start()
        val me = Keys.generate()
        val author = Keys.generate()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), LocalSigner(me.secretKey().toHex()),
            scope, NostrSigner.keys(me), ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            // The parent is signed by a different key and published straight to the relays, so the
            // reply's p-tag must name that author, not the sender.
            val parent = EventBuilder(Kind(1u), "root note").sign(NostrSigner.keys(author))
            manager.publishToRelays(parent)
            val notes = NostrRepository(manager, Supplier { emptySet<String>() }, noCheckpoints)
            val publisher = NostrEventPublisher(manager, emptyList(), { false }, { 0 })
            val torReady = object : NetworkState {
                override val sendAllowed: StateFlow<Boolean> = MutableStateFlow(true)
            }
            fun composer(replyTo: String?) = ComposeViewModel(replyTo, notes, publisher, scope, null,
                LocalSigner(me.secretKey().toHex()), null, {}, null, me.publicKey().toHex(), null, null, { emptyMap() },
                null, null, null, null, torReady, null, object : ComposeSettings {})

            val empty = composer(null)
            // Only spaces and newlines: send() treats this as empty, sets the message, never
            // starts publishing and leaves sendJob null.
            empty.text = "  \n "
            empty.send()
            assertEquals(StringResource(R.string.compose_error_empty, emptyList<Any>()), empty.uiState.value.message)
            assertFalse(empty.uiState.value.publishing)
            assertNull(empty.sendJob)

            val reply = composer(parent.id().toHex())
            // loadTargets fetches the parent from the relay; without a loaded target send()
            // refuses a reply, as the second test shows.
            reply.loadTargets()
            reply.text = "agreed"
            reply.send()
            // Joining the send job makes sure the relay holds the reply before it is looked up by
            // publishedNoteId.
            reply.sendJob!!.join()

            assertTrue(reply.uiState.value.published)
            val sent = relay.events().single { it.id().toHex() == reply.publishedNoteId }
            val tags = sent.tags().toVec().map { it.asVec() }
            assertEquals("agreed", sent.content())
            // Exactly one e-tag, made of the parent id, an empty relay hint, the marker root and
            // the parent's author, because the parent is a top-level note.
            assertEquals(listOf(listOf("e", parent.id().toHex(), "", "root", author.publicKey().toHex())),
                tags.filter { it[0] == "e" })
            assertEquals(listOf(author.publicKey().toHex()), tags.filter { it[0] == "p" }.map { it[1] })
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }

    /**
     * While the Tor gate is closed picked media goes straight back; a reply whose target isn't
     * loaded is refused; a draft is not saved before restoreDraft has run, and text typed before
     * the restore wins over the stored text.
     */
    @Test
    fun closedGateHandsMediaBackAndRestoreKeepsTypedText() = runBlocking {
        val me = Keys.generate()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // Each DataStore below gets its own file in this temporary directory, one default file
        // plus one per account id.
        val dir = Files.createTempDirectory("drafts").toFile()
        val settings = AccountSettingsStore(
            SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "d.preferences_pb") }),
            AccountFactory { id, _ -> SettingsApi(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "$id.preferences_pb") }) },
        ) {}
        val drafts = DraftStore(settings)
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), LocalSigner(me.secretKey().toHex()),
            scope, NostrSigner.keys(me), ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        // The gate starts closed and stays closed for the whole test.
        val gate = MutableStateFlow(false)
        val handedBack = mutableListOf<String>()
        val owner = me.publicKey().toHex()
        // The draft key for a reply is "reply:" followed by the target id, the same id every
        // composer() here is built with.
        val key = "reply:" + "f".repeat(64)
        fun composer() = ComposeViewModel("f".repeat(64), NostrRepository(manager, Supplier { emptySet<String>() }, noCheckpoints),
            NostrEventPublisher(manager, emptyList(), { false }, { 0 }), scope, null, LocalSigner(me.secretKey().toHex()), null,
            { handedBack += it }, drafts, owner, null, null, { emptyMap() }, null, null, null, null,
            object : NetworkState { override val sendAllowed: StateFlow<Boolean> = gate }, null, object : ComposeSettings {})
        try {
            val blocked = composer()
            // With the gate closed, the picked uri goes straight back through the callback instead
            // of being attached.
            blocked.addAttachments(arrayListOf("content://pic/1"))
            assertEquals(listOf("content://pic/1"), handedBack)
            blocked.text = "hello"
            // flushDraft before restoreDraft must store nothing; the 200 ms wait leaves time for
            // any asynchronous save to land before the check.
            blocked.flushDraft()
            delay(200)
            assertNull(drafts.loadDraft(owner, key))
            // loadTargets was never called and no note has this id, so the reply is refused.
            blocked.send()
            assertEquals(StringResource(R.string.compose_error_reply_target, emptyList<Any>()), blocked.uiState.value.message)

            // A stored draft is put under the same key, so the next two composers have text to
            // restore.
            drafts.saveDraft(owner, key, Draft("stored", false, ArrayList<UploadedMedia>(), 1L))
            val typed = composer()
            // Text typed before restoreDraft wins, and no restored text is offered in the UI
            // state.
            typed.text = "typed first"
            typed.restoreDraft(drafts)
            assertEquals("typed first", typed.text)
            assertNull(typed.uiState.value.restoredText)
            val fresh = composer()
            fresh.restoreDraft(drafts)
            // With nothing typed, restoreDraft fills in the stored text and completes draftReady.
            assertEquals("stored", fresh.text)
            assertTrue(fresh.draftReady.isCompleted)
        } finally {
            scope.cancel()
        }
    }
}
