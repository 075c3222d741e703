package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.melneno.app.data.DraftStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.ComposePage
import unnamed.NsecInput
import unnamed.SessionLoggedIn
import unnamed.StringResource
import unnamed.ThreadPage
import unnamed.focus
import unnamed.replies

/**
 * Jobs 13 and 14 through the program's start, on the models of the graph's "thread/{id}" and
 * "compose?..." routes over the logged-in account: a note's thread holds its reply from the relay
 * and a note no relay holds gives no thread ("thread not found"); the composer refuses an empty
 * reply with its message and publishes a written one to the relay, tagged to the note; a new note with a poll goes to
 * the relay with its choices.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NoteRoutesTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    /** Job 14's drafts: text written in the composer is stored when the page goes and restored by the next one. */
    @Test
    fun aDraftComesBackAfterLeavingTheComposer() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
        }
        startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        val account = session.currentAccount()
        val drafts = DraftStore(appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore)
        val pages = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ComposePage(account, drafts, null, null, null) as T
        }
        val left = ViewModelStore()
        val first = ViewModelProvider(left, pages)[ComposePage::class.java].composer
        runOnApp { first.draftReady.await() }
        first.text = "kept for later"
        left.clear()
        runOnApp { while (drafts.loadDraft(account.pubkey, "note") == null) delay(50) }

        val again = ViewModelProvider(ViewModelStore(), pages)[ComposePage::class.java].composer
        runOnApp { again.draftReady.await() }
        assertEquals("kept for later", again.text)
    }

    @Test
    fun aNotesThreadShowsItsReplyAndItsReplyIsRefusedEmptyThenPublished() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val root = runOnApp {
            val author = NostrSigner.keys(Keys.generate())
            val root = EventBuilder(Kind(1u), "the thread's root").sign(author)
            val client = ClientBuilder().build()
            client.addRelay(relay.url)
            client.connect()
            client.sendEvent(root)
            client.sendEvent(EventBuilder.textNoteReply("a reply on the relay", root).sign(NostrSigner.keys(Keys.generate())))
            client.disconnect()
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
            root
        }
        assertEquals(2, relay.events().size)
        startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        val account = session.currentAccount()

        val thread = ThreadPage(account, root.id().toHex())
        runOnApp { thread.load() }
        val shown = thread.thread.value!!
        assertEquals("the thread's root", shown.focus.text)
        assertEquals(listOf("a reply on the relay"), shown.replies.map { it.text })

        val missing = ThreadPage(account, "f".repeat(64))
        runOnApp { missing.load() }
        assertNull(missing.thread.value)

        val reply = ComposePage(account, null, root.id().toHex(), null, null).composer
        runOnApp { reply.uiState.first { it.replyTarget != null } }
        reply.send()
        assertEquals(StringResource(R.string.compose_error_empty, emptyList<Any>()), reply.uiState.value.message)
        assertFalse(reply.uiState.value.publishing)

        reply.text = "agreed"
        reply.send()
        runOnApp { reply.sendJob!!.join() }
        assertTrue(reply.uiState.value.published)
        val sent = relay.events().single { it.content() == "agreed" }
        assertEquals(listOf(root.id().toHex()), sent.tags().toVec().map { it.asVec() }.filter { it[0] == "e" }.map { it[1] })
        // Shown again, the thread holds the reply just sent.
        runOnApp { thread.load() }
        assertEquals(setOf("a reply on the relay", "agreed"), thread.thread.value!!.replies.map { it.text }.toSet())

        // A new note with a poll: two choices, published as a poll event to the relay.
        val poll = ComposePage(account, null, null, null, null).composer
        poll.addPoll()
        poll.updatePoll { it.copy(options = listOf("tea", "coffee")) }
        poll.text = "which one?"
        poll.send()
        runOnApp { poll.sendJob!!.join() }
        val published = relay.events().single { it.content() == "which one?" }
        assertEquals(listOf("tea", "coffee"), published.tags().toVec().map { it.asVec() }.filter { it[0] == "option" }.map { it[2] })
    }
}
