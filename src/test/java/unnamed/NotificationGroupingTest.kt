/*
 * Tests notification building. NotificationSync loads notification notes, the notes they point at
 * and profiles. SubscriptionStateUpdater either turns a FeedSnapshot of that data into rows or
 * merges looked-up notes into dataState. The first test drives the real relay path through
 * RelayNotificationReader and NotificationFetcher on a LoopbackRelay, running syncNotifications
 * and then refresh before handing a snapshot to the updater. The second test swaps the reader for
 * an in-memory stub and sets dataState directly.
 */
package unnamed

import com.melneno.nostr.model.Profile
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * Job 30: mentions, replies, reactions, reposts and a tip by others reach the user through the
 * loopback relay; NotificationSync gathers them through RelayNotificationReader with the notes they
 * point at, and SubscriptionStateUpdater groups the reactions and the reposts of the user's note
 * into one row each, newest first.
 */
class NotificationGroupingTest {

    /**
     * Signs at a fixed created_at, so the order of rows can be predicted from the timestamps.
     */
    private suspend fun signed(keys: Keys, builder: EventBuilder, at: Long): Event =
        builder.customCreatedAt(Timestamp.fromSecs(at.toULong())).sign(NostrSigner.keys(keys))

    @Test
    fun reactionsAndRepostsOfOwnNoteAreGrouped() = runBlocking {
        val relay = LoopbackRelay().start()
        val me = Keys.generate()
        val (a, b, c) = listOf(Keys.generate(), Keys.generate(), Keys.generate())
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The account's LocalSigner is built from the bech32 secret of the same keys the client
        // signs with.
        val account = LocalSigner(me.secretKey().toBech32())
        val manager = RelayManager(ClientBuilder().signer(NostrSigner.keys(me)).build(), account, scope, null,
            ConcurrentHashMap.newKeySet(), Dispatchers.IO, null, false, null)
        try {
            manager.addRelays(listOf(RelayUrl.parse(relay.url)))
            manager.start()
            val myPubkey = me.publicKey().toHex()
            val mine = signed(me, EventBuilder(Kind(1u), "my note"), 1000)
            // a and b react to mine at 1010 and 1020. The first reaction is the plain + like, the
            // second carries an emoji.
            val like = signed(a, EventBuilder.reaction(mine, "+"), 1010)
            val fire = signed(b, EventBuilder.reaction(mine, "\uD83D\uDD25"), 1020)
            val repost = signed(c, EventBuilder.repost(mine), 1030)
            val mention = signed(a, EventBuilder(Kind(1u), "hi").tags(listOf(Tag.parse(listOf("p", myPubkey)))), 1040)
            val reply = signed(b, EventBuilder.textNoteReply("nice", mine), 1050)
            // A watcher's tip receipt carrying c's tip intent for the note.
            val intent = signed(c, EventBuilder(Kind(9738u), "").tags(listOf(listOf("e", mine.id().toHex()),
                listOf("amount", "5000"), listOf("type", "tip")).map { Tag.parse(it) }), 1004)
            // Signed by a, but it embeds c's signed event as JSON in its description tag. The tip
            // row is expected under c's pubkey, with that event's e target and amount 5000, so the
            // row comes from the embedded event and not from the outer signer.
            val tip = signed(a, EventBuilder(Kind(9739u), "").tags(listOf(Tag.parse(listOf("p", myPubkey)),
                Tag.parse(listOf("description", intent.asJson())))), 1005)
            // All seven events, the user's own note included, are pushed to the relay before any
            // sync starts.
            for (event in listOf(mine, like, fire, repost, mention, reply, tip)) manager.publishToRelays(event)

            // The profile lookup returns nothing, so rows are built without any profiles.
            val profiles = object : ProfileClient {
                override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long) = emptyMap<String, Profile>()
            }
            val sync = NotificationSync(RelayNotificationReader(manager, NotificationFetcher(manager, account)), profiles,
                emptyFlow<Unit>(), scope, emptyFlow<Unit>(), myPubkey, RelayReadiness(manager))
            // The initial load, then a refresh; both finish before the updater reads dataState.
            sync.syncNotifications()
            sync.refresh()
            // The snapshot passes the synced data with empty sets, so no author is left out.
            SubscriptionStateUpdater(sync, 3).emit(FeedSnapshot(sync.dataState.value, emptySet(), null, emptySet()))

            val rows = sync.state.value.items.map { it.data }
            // Seven events give five rows. mine gives none, the two reactions fold into one group,
            // and the repost, mention, reply and tip give one row each.
            assertEquals(5, rows.size)
            // The tip comes last: its events are dated 1004 and 1005, older than the reaction
            // group's 1020.
            val tipRow = (rows[4] as SingleNotification).event
            assertEquals(listOf(NotificationKind.TIP, c.publicKey().toHex(), mine.id().toHex(), 5000L),
                listOf(tipRow.kind, tipRow.pubkey, tipRow.targetId, tipRow.amount))
            // Rows are ordered reply 1050, mention 1040, repost 1030, reactions 1020, tip.
            assertEquals(reply.id().toHex(), (rows[0] as SingleNotification).event.id)
            assertEquals(NotificationKind.MENTION, (rows[1] as SingleNotification).event.kind)
            val reposts = rows[2] as GroupedNotification
            assertEquals(NotificationKind.REPOST, reposts.kind)
            assertEquals(listOf(c.publicKey().toHex()), reposts.pubkeys)
            val reactions = rows[3] as GroupedNotification
            assertEquals(NotificationKind.REACTION, reactions.kind)
            assertEquals(mine.id().toHex(), reactions.id)
            // Newest first; the "+" is a plain like and brings no emoji.
            assertEquals(listOf(b.publicKey().toHex(), a.publicKey().toHex()), reactions.pubkeys)
            assertEquals(listOf("\uD83D\uDD25"), reactions.users)
            // The group's timestamp is that of its newest member, b's reaction at 1020, not a's at
            // 1010.
            assertEquals(1020L, reactions.timestamp)
            // The reaction group's status holds mine, loaded from the relay as its target.
            assertEquals(mine.id().toHex(), (sync.state.value.items[3].status as EventState.Loaded).event.id)
        } finally {
            manager.close()
            scope.cancel()
            relay.stop()
        }
    }
    /**
     * Looked-up notes fill in only what was unknown, every looked-up id leaves missingEventIds, and
     * the list counts as complete once nothing is missing after the first refresh.
     */
    @Test
    fun statusLookupClearsMissingIdsAndKeepsKnownNotes() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val known = EventState.Loaded(com.melneno.nostr.model.Note("a", "p", "known", 1, 1, null, null, null, emptyList()))
        val fetched = EventState.Loaded(com.melneno.nostr.model.Note("b", "p", "fetched", 2, 1, null, null, null, emptyList()))
        val repository = object : NotificationReader {
            override val changes = emptyFlow<Unit>()
            override suspend fun fetchNotes() = emptyList<FeedEvent>()
            // The stub answers a as NotFound and b as loaded. Since a is already known as loaded,
            // the expected result keeps the known note instead of replacing it with NotFound.
            override suspend fun fetchEvents(ids: Set<String>) = mapOf("a" to EventState.NotFound, "b" to fetched)
            override suspend fun findOwnEvents(ids: Set<String>) = emptySet<String>()
            override suspend fun fetchNotesSince(since: Long?) {}
            override suspend fun fetchLatestEventId(): String? = null
        }
        val profiles = object : ProfileClient {
            override suspend fun fetchProfiles(pubkeys: List<String>, maxAgeSeconds: Long) = emptyMap<String, Profile>()
        }
        val sync = NotificationSync(repository, profiles, emptyFlow<Unit>(), scope, emptyFlow<Unit>(), "p",
            object : ReadyState { override suspend fun awaitReady() {} })
        try {
            sync.dataState.value = NotificationData(emptyList(), mapOf("a" to known), emptySet(), emptyMap(),
                setOf("a", "b"), true)
            // Emitting the ids a and b makes the updater look them up through the stub's
            // fetchEvents and merge the answers into dataState.
            SubscriptionStateUpdater(sync, 0).emit(setOf("a", "b"))
            val data = sync.dataState.value
            assertEquals(mapOf("a" to known, "b" to fetched), data.events)
            assertEquals(emptySet<String>(), data.missingEventIds)
            // Rows are rebuilt from the merged data; with missingEventIds empty, the list is
            // expected to count as complete.
            SubscriptionStateUpdater(sync, 3).emit(FeedSnapshot(data, emptySet(), null, emptySet()))
            assertEquals(true, sync.state.value.isComplete)
        } finally {
            scope.cancel()
        }
    }
}
