package unnamed

import com.melneno.app.R
import com.melneno.nostr.model.Note
import com.melneno.nostr.model.Profile
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag

/** NotificationSync's load, refresh and wake-time rules, and which rows SubscriptionStateUpdater keeps. */
class NotificationSyncRulesTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val ready = object : ReadyState { override suspend fun awaitReady() {} }

    @After
    fun stop() = scope.cancel()

    private class Reader(var notes: () -> List<FeedEvent>) : NotificationReader {
        var eventIds: Set<String>? = null
        var ownChecked: Set<String>? = null
        var since: Any? = "unset"
        override val changes = emptyFlow<Unit>()
        override suspend fun fetchNotes() = notes()
        override suspend fun fetchEvents(ids: Set<String>): Map<String, EventState> {
            eventIds = ids
            return mapOf("t2" to EventState.Loaded(note("t2", "me")), "m1" to EventState.NotFound)
        }
        override suspend fun findOwnEvents(ids: Set<String>): Set<String> = ids.also { ownChecked = it }
        override suspend fun fetchNotesSince(since: Long?) {
            this.since = since
            error("relay down")
        }
        override suspend fun fetchLatestEventId(): String? = null
    }

    private class Profiles : ProfileClient {
        var asked: List<String>? = null
        override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long): Map<String, Profile> {
            asked = pubkeys
            error("profiles unavailable")
        }
    }

    private fun sync(reader: NotificationReader, profiles: ProfileClient = Profiles()) =
        NotificationSync(reader, profiles, emptyFlow<Unit>(), scope, emptyFlow<Unit>(), "me", ready)

    /**
     * Only unknown or NotFound targets are looked up, only reaction/repost targets not yet known as
     * own are checked, placeholder profiles are fetched again, and a profile failure still stores
     * the notes; an id neither loaded nor known is listed as missing.
     */
    @Test
    fun syncLooksUpOnlyWhatIsUnknown() = runBlocking {
        val reader = Reader {
            listOf(event("r1", NotificationKind.REACTION, "x", "t1"), event("p1", NotificationKind.REPOST, "y", "t2"),
                event("m1", NotificationKind.MENTION, "z", "m1"))
        }
        val profiles = Profiles()
        val sync = sync(reader, profiles)
        val known = EventState.Loaded(note("t1", "me"))
        val x = Profile("x", "X", null, null, null, null, null, null)
        sync.dataState.value = NotificationData(null, mapOf("t1" to known, "t2" to EventState.NotFound), setOf("t1"),
            mapOf("x" to x, "y" to Profile.Companion.fromPubkey("y")), emptySet(), false)

        sync.syncNotifications()

        assertEquals(setOf("t2", "m1"), reader.eventIds)
        assertEquals(setOf("t2"), reader.ownChecked)
        assertEquals(listOf("y", "z"), profiles.asked)
        val data = sync.dataState.value
        assertEquals(3, data.notes!!.size)
        assertEquals(mapOf("t1" to known, "t2" to EventState.Loaded(note("t2", "me"))), data.events)
        assertEquals(setOf("t1", "t2"), data.ownEventIds)
        assertEquals(setOf("m1"), data.missingEventIds)
        assertEquals(x, data.profiles["x"])
    }

    /** A failed load ends loading with an error; refresh still runs after it and clears its flag. */
    @Test
    fun failedLoadShowsErrorAndRefreshStillSyncs() = runBlocking {
        var calls = 0
        val now = System.currentTimeMillis() / 1000
        val reader = Reader {
            if (calls++ == 0) error("offline")
            listOf(event("m1", NotificationKind.MENTION, "z", "m1", now - 100))
        }
        val sync = sync(reader)
        sync.syncNotifications()
        assertEquals(false, sync.state.value.isLoading)
        assertEquals(StringResource(R.string.notifications_error_load, emptyList<Any>()), sync.state.value.error)

        sync.refresh()
        assertNull(reader.since)
        assertEquals(false, sync.state.value.isRefreshing)
        assertEquals(1, sync.dataState.value.notes!!.size)
        assertTrue(sync.dataState.value.refreshed)
    }

    /**
     * A failed look-up of the notes' targets ends the first sync with an error, so refresh doesn't
     * wait forever, and the next good sync takes the error away.
     */
    @Test
    fun failedTargetLookupEndsTheSyncAndAGoodSyncClearsTheError() = runBlocking {
        var relayDown = true
        val reader = object : NotificationReader {
            override val changes = emptyFlow<Unit>()
            override suspend fun fetchNotes() = listOf(event("r1", NotificationKind.REPLY, "z", "t1"))
            override suspend fun fetchEvents(ids: Set<String>): Map<String, EventState> =
                if (relayDown) error("relay down") else mapOf("t1" to EventState.Loaded(note("t1", "me")))
            override suspend fun findOwnEvents(ids: Set<String>): Set<String> = ids
            override suspend fun fetchNotesSince(since: Long?) {}
            override suspend fun fetchLatestEventId(): String? = null
        }
        val sync = sync(reader)
        sync.syncNotifications()
        assertEquals(false, sync.state.value.isLoading)
        assertEquals(StringResource(R.string.notifications_error_load, emptyList<Any>()), sync.state.value.error)

        relayDown = false
        withTimeout(10_000) { sync.refresh() }
        assertNull(sync.state.value.error)
        assertEquals(EventState.Loaded(note("t1", "me")), sync.dataState.value.events["t1"])
    }

    /** Notes dated beyond ten minutes from now are ignored, later dates are capped at now, and the result is never negative. */
    @Test
    fun nextWakeTimeCapsAndClamps() {
        val sync = sync(Reader { emptyList() })
        val now = System.currentTimeMillis() / 1000
        fun wakeWith(vararg at: Long): Long? {
            sync.dataState.value = sync.dataState.value.copy(notes = at.map { event("n$it", NotificationKind.MENTION, "z", null, it) })
            return sync.nextWakeTime()
        }
        assertNull(sync.nextWakeTime())
        assertNull(wakeWith(now + 5000))
        val capped = wakeWith(now + 300, 100, now + 5000)!!
        assertTrue(capped in (now - 600)..(now - 598))
        assertEquals(now - 1600, wakeWith(now - 1000))
        assertEquals(0L, wakeWith(100))
    }

    /**
     * Muted authors are left out except for tips, a reaction group on a note that is not the user's
     * is dropped, and only the profiles of pubkeys being looked up are merged.
     */
    @Test
    fun rowsDropForeignGroupsAndMutedAuthors() = runBlocking {
        val sync = sync(Reader { emptyList() })
        val data = NotificationData(
            listOf(event("a", NotificationKind.REACTION, "x", "mine", 30), event("b", NotificationKind.REACTION, "y", "other", 40),
                event("c", NotificationKind.REPLY, "muted", "c", 50), event("d", NotificationKind.TIP, "muted", null, 20)),
            mapOf("mine" to EventState.Loaded(note("mine", "me"))), emptySet(), emptyMap(), emptySet(), false)
        SubscriptionStateUpdater(sync, 3).emit(FeedSnapshot(data, setOf("muted"), null, emptySet()))

        val rows = sync.state.value.items.map { it.data }
        assertEquals(2, rows.size)
        assertEquals("mine", (rows[0] as GroupedNotification).id)
        assertEquals("d", (rows[1] as SingleNotification).event.id)
        assertEquals(listOf("a", "d"), sync.state.value.events.map { it.id })

        sync.pendingKeys.add("x")
        val x = Profile("x", "X", null, null, null, null, null, null)
        SubscriptionStateUpdater(sync, 1).emit(mapOf("x" to x, "y" to Profile.Companion.fromPubkey("y")))
        assertEquals(mapOf("x" to x), sync.dataState.value.profiles)
    }

    /**
     * The notes NotificationSync looks up (NotificationFetcher's lookup): a repost of a note its author
     * deleted comes back withdrawn, a deletion by someone else is ignored, and an id no relay holds
     * comes back not found.
     */
    @Test
    fun deletedTargetsComeBackWithdrawn() = runBlocking {
        val relay = LoopbackRelay().start()
        val (me, a, b) = listOf(Keys.generate(), Keys.generate(), Keys.generate())
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), LocalSigner(me.secretKey().toBech32()),
            scope, null, ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            suspend fun sign(keys: Keys, builder: EventBuilder) = builder.sign(NostrSigner.keys(keys))
            val gone = sign(a, EventBuilder(Kind(1u), "gone"))
            val kept = sign(a, EventBuilder(Kind(1u), "kept"))
            val repost = sign(b, EventBuilder.repost(gone))
            suspend fun deletion(by: Keys, id: String) = sign(by, EventBuilder(Kind(5u), "").tags(listOf(Tag.parse(listOf("e", id)))))
            for (event in listOf(gone, kept, repost, deletion(a, gone.id().toHex()), deletion(b, kept.id().toHex()))) {
                manager.publishToRelays(event)
            }
            val ids = listOf(gone, kept, repost).map { it.id().toHex() }
            val reader = RelayNotificationReader(manager, NotificationFetcher(manager, LocalSigner(me.secretKey().toBech32())))
            val out = reader.fetchEvents((ids + "0".repeat(64)).toSet())
            // The relay drops the deleted note itself; the repost is judged by the reposted note's author.
            assertEquals(mapOf(ids[0] to EventState.NotFound, ids[2] to EventState.Withdrawn, "0".repeat(64) to EventState.NotFound), out - ids[1])
            assertEquals("kept", (out[ids[1]] as EventState.Loaded).event.content)
        } finally {
            manager.close()
            relay.stop()
        }
    }

    private companion object {
        fun note(id: String, author: String) = Note(id, author, "text", 1, 1, null, null, null, emptyList())

        fun event(id: String, kind: NotificationKind, author: String, target: String?, at: Long = 10) =
            FeedEvent(id, kind, author, at, target, null, if (kind == NotificationKind.REACTION) "+" else "hi", null)
    }
}
