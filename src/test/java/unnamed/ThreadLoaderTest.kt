package unnamed

import com.melneno.nostr.model.Note
import com.melneno.nostr.model.NoteParser
import com.melneno.nostr.model.RefHint
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp

/**
 * Job 13: the thread view's loader (ThreadLoader over the chain store NoteChainResolver). Opening a
 * reply fetches it, its missing parent (the ancestor chain) and the thread's replies from the relay;
 * a note no relay has is not found and its thread is gone; a parent that stays missing after the
 * retries is settled as missing.
 */
class ThreadLoaderTest {
    private val author = Keys.generate()

    private suspend fun note(text: String, at: Long, vararg tags: List<String>): Event =
        EventBuilder(Kind(1u), text).tags(tags.map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(author))

    private suspend fun withLoader(vararg stored: Event, body: suspend (ThreadLoader) -> Unit) {
        val relay = LoopbackRelay().start()
        val writer = ClientBuilder().build()
        writer.addRelay(relay.url)
        writer.connect()
        stored.forEach { writer.sendEvent(it) }
        writer.shutdown()
        val manager = RelayManager(ClientBuilder().build(), null, CoroutineScope(SupervisorJob() + Dispatchers.IO),
            null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        // No author has known relays, so hinted fetches never leave the loopback relay.
        val noRelays = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventSource::class.java)) { _, m, _ ->
            if (m.name == "relaysFor") emptyList<String>() else throw AssertionError("unexpected ${m.name}")
        } as EventSource
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            manager.ensureConnected(listOf(relay.url))
            val fetcher = RelayMetadataCache(manager, noRelays, RelaySubscriptionCache(manager)) { true }
            body(ThreadLoader(manager, NoteChainResolver(LocalNoteStore(manager), fetcher, Dispatchers.Default), fetcher))
        } finally {
            manager.close()
            relay.stop()
        }
    }

    /** The state NoteRepliesLoader opens a thread with: root key and the ids the reply queries name. */
    private fun stateOf(note: Note): FilterState {
        val rootKey = (note.rootId ?: note.id).lowercase()
        return FilterState(note, rootKey, listOf(rootKey, note.id).distinct())
    }

    @Test
    fun replyOpensWithItsFetchedParentAndReplies() = runBlocking {
        val root = note("root", 1000)
        val rootId = root.id().toHex()
        val focus = note("focus", 1010, listOf("e", rootId, "", "root"))
        val focusId = focus.id().toHex()
        val reply = note("reply", 1020, listOf("e", rootId, "", "root"), listOf("e", focusId, "", "reply"))
        withLoader(root, focus, reply) { loader ->
            val note = loader.findEvent(focusId)!!
            val state = stateOf(note)
            val updates = ArrayList<Boolean>()
            loader.loadThread(state, LoadRequest(emptyList(), null), null) { updates.add(it) }

            // The root was fetched (false), then the ancestors were published (true).
            assertEquals(listOf(false, true), updates)
            assertEquals(listOf(rootId), state.items.map { (it as LoadedChainItem).note.id })

            val thread = loader.buildThread(state)
            assertEquals(rootId, thread.root!!.id)
            assertEquals(focusId, thread.focus.id)
            // Replies are the thread's notes below the root, oldest first.
            assertEquals(listOf(focusId, reply.id().toHex()), thread.replies.map { it.id })
            assertEquals(false, thread.d)
        }
    }

    @Test
    fun noteNoRelayHasIsNotFoundAndItsThreadIsGone() = runBlocking {
        val unknown = note("never sent", 1000)
        withLoader(note("other", 1000)) { loader ->
            assertNull(loader.findEvent(unknown.id().toHex()))
            val thread = loader.buildThread(stateOf(NoteParser.fromNostrEvent(unknown, 6)))
            assertTrue(thread.d)
            assertNull(thread.root)
            assertTrue(thread.replies.isEmpty())
        }
    }

    @Test
    fun parentStillMissingAfterRetriesIsSettledAsMissing() = runBlocking {
        val lost = "c".repeat(64)
        val other = Keys.generate().publicKey().toHex()
        val focus = note("reply to a lost note", 1000, listOf("e", lost, "", "reply"), listOf("p", other))
        withLoader(focus) { loader ->
            val state = stateOf(loader.findEvent(focus.id().toHex())!!)
            val published = ArrayList<List<ChainItem>>()
            loader.loadThread(state, LoadRequest(emptyList(), null), null) { if (it) published.add(state.items) }

            // First published with a fetch hint naming the tagged author, then settled once.
            val hinted = published.first().single() as HintedChainItem
            assertEquals(listOf(other, focus.author().toHex()), hinted.hint.writers)
            assertEquals(listOf(MissingChainItem(lost)), published.last())
            assertEquals(listOf(MissingChainItem(lost)), state.items)
        }
    }

    @Test
    fun rootAuthorFallsBackToTheRootHint() = runBlocking {
        val manager = RelayManager(ClientBuilder().build(), null, CoroutineScope(SupervisorJob() + Dispatchers.IO),
            null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        val loader = ThreadLoader(manager, NoteChainResolver(LocalNoteStore(manager), null, Dispatchers.Default),
            RelayMetadataCache(manager, java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
                arrayOf(EventSource::class.java)) { _, _, _ -> null } as EventSource, RelaySubscriptionCache(manager)) { false })
        val own = NoteParser.fromNostrEvent(note("root", 1000), 6)
        val reply = own.copy(id = "d".repeat(64), rootId = "e".repeat(64), rootHint = RefHint(null, "f".repeat(64)))
        try {
            // A root note answers with its own author; a root not stored falls back to the hint.
            assertEquals(own.pubkey, loader.resolveParentTag(FilterState(own, own.id, listOf(own.id))))
            assertEquals("f".repeat(64), loader.resolveParentTag(FilterState(reply, reply.rootId!!, listOf(reply.rootId!!))))
        } finally {
            manager.close()
        }
    }
}
