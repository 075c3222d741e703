package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import rust.nostr.sdk.Timestamp
import unnamed.AndroidKeyStoreStandIn
import unnamed.FeedTabsStore

/**
 * Job 25, through the program's start, on the first commit's list screen (ListComposablesKt) and
 * the list editor's parts: the account's own list opens from its profile's lists tab with its
 * members, and a member added in the editor reaches the relay in the list (kind 30000); another
 * account's profile menu adds it to a new list, which keeps it beside a member typed there; a
 * private list is made (a key that isn't one is refused first), pinned as a feed tab (it shows under
 * the feed's header beside the tabs pinned before) and deleted after its confirmation (kind 5),
 * which takes it out of the feed tabs (published again without it, kind 30078); an
 * own list moved up on the profile's lists tab keeps its place there; the lists pinned on another
 * device (the account's feed tabs, kind 30078, on its relay) show under the feed's header at login.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ListsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun anOwnListOpensAndAMemberIsAdded() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Member"}"""))
        publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Newcomer"}"""))
        val note = publish(
            relay, keys,
            EventBuilder(Kind(30000u), "").tags(listOf(listOf("d", "friends"), listOf("title", "Tea friends"), listOf("p", alice.publicKey().toHex())).map { Tag.parse(it) }),
            EventBuilder(Kind(1u), "My own words"),
        )
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }

        click(activity, "note-avatar-$short")
        settle(20) { "#profile-tab-lists" in screenText(activity) }
        click(activity, "profile-tab-lists")
        settle(20) { "#profile-list-friends" in screenText(activity) }
        click(activity, "profile-list-friends")
        settle(20) { "#list-tab-members" in screenText(activity) }
        click(activity, "list-tab-members")
        settle(20) { "Alice Member" in screenText(activity) }
        val list = screenText(activity)
        assertTrue(list, "#list-screen" in list && "Tea friends" in list && "Alice Member" in list)

        click(activity, "list-edit")
        settle(20) { "#list-edit-member" in screenText(activity) }
        type(activity, "list-edit-member", bob.publicKey().toBech32())
        click(activity, "list-save")
        settle(20) { members(relay, keys, "friends").contains(bob.publicKey().toHex()) }
        assertTrue(relay.events().toString(), members(relay, keys, "friends").containsAll(listOf(alice.publicKey().toHex(), bob.publicKey().toHex())))
    }

    @Test
    fun aProfileIsAddedToANewListBesideATypedMember() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val aliceKey = alice.publicKey().toHex()
        val note = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Teapot"}"""), EventBuilder(Kind(1u), "Tea at four"))
        publish(relay, keys, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", aliceKey)))))
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }

        click(activity, "note-avatar-$short")
        settle(20) { "#profile-menu" in screenText(activity) }
        click(activity, "profile-menu")
        click(activity, "profile-menu-lists")
        settle(10) { "#profile-lists-new" in screenText(activity) }
        click(activity, "profile-lists-new")
        settle(20) { "#list-edit-member-" + aliceKey.take(8) in screenText(activity) }
        type(activity, "list-edit-name", "Tea people")
        type(activity, "list-edit-member", bob.publicKey().toBech32())
        click(activity, "list-save")
        settle(20) { ownLists(relay, keys).any { it.second.contains(bob.publicKey().toHex()) } }
        assertTrue(relay.events().toString(), ownLists(relay, keys).any { it.second.containsAll(listOf(aliceKey, bob.publicKey().toHex())) })
    }

    @Test
    fun aPrivateListIsMadePinnedAndDeleted() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val pubkey = keys.publicKey().toHex()
        val bob = Keys.generate()
        publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Secret"}"""))
        val note = publish(relay, keys, EventBuilder(Kind(1u), "My own words"))
        // Two lists pinned before, so that the feed's header lists the pinned tabs (it does from two).
        runOnApp {
            val pinned = listOf("30000:$pubkey:family", "30000:$pubkey:friends")
            (appGraph().feedTabsStoreProvider.get() as FeedTabsStore).saveTabs(pubkey, unnamed.TabsSnapshot(pinned, 1L, pinned))
        }
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }
        click(activity, "note-avatar-$short")
        settle(20) { "#profile-tab-lists" in screenText(activity) }
        click(activity, "profile-tab-lists")
        settle(20) { "#list-create" in screenText(activity) }

        click(activity, "list-create")
        settle(20) { "#list-edit-private" in screenText(activity) }
        type(activity, "list-edit-name", "Secret tea")
        click(activity, "list-edit-private")
        type(activity, "list-edit-member", "npub1notakey")
        click(activity, "list-save")
        settle(2)
        assertTrue(screenText(activity), "Invalid key" in screenText(activity) && ownLists(relay, keys).isEmpty())
        type(activity, "list-edit-member", bob.publicKey().toBech32())
        click(activity, "list-save")
        settle(20) { ownLists(relay, keys).isNotEmpty() }
        // The members and title are in the encrypted content, none in the tags.
        val (id, publicMembers) = ownLists(relay, keys).single()
        assertTrue(relay.events().toString(), publicMembers.isEmpty() && relay.events().any { it.content().isNotEmpty() && it.kind().asU16().toInt() == 30000 })

        settle(20) { "#profile-list-$id" in screenText(activity) }
        click(activity, "profile-list-$id")
        settle(20) { "#list-pin" in screenText(activity) && "Secret tea" in screenText(activity) }
        click(activity, "list-pin")
        settle(20) { "Unpin tab" in screenText(activity) }
        click(activity, "list-tab-members")
        settle(20) { "Bob Secret" in screenText(activity) }

        click(activity, "list-edit")
        settle(20) { "#list-delete" in screenText(activity) }
        click(activity, "list-delete")
        settle(5) { "#list-delete-confirm" in screenText(activity) }
        click(activity, "list-delete-confirm")
        settle(20) { deletions(relay, keys).any { it.endsWith(":$id") } }
        assertTrue(relay.events().toString(), deletions(relay, keys).contains("30000:$pubkey:$id"))

        // The deleted list leaves the feed tabs: published without it (kind 30078) and gone from the feed's header.
        val tabs = { relay.events().filter { it.kind().asU16().toInt() == 30078 }.maxByOrNull { it.createdAt().asSecs() }
            ?.let { runBlocking { NostrSigner.keys(keys).nip44Decrypt(keys.publicKey(), it.content()) } }.orEmpty() }
        settle(20) { "family" in tabs() && ":$id" !in tabs() }
        assertTrue(tabs(), "30000:$pubkey:family" in tabs() && ":$id" !in tabs())
        click(activity, "profile-back")
        settle(20) { "#pinned-unpin-friends" in screenText(activity) }
        val feed = screenText(activity)
        assertTrue(feed, "#pinned-unpin-family" in feed && "#pinned-unpin-$id" !in feed)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // both lists below the profile's header
    fun anOwnListMovesUpAndKeepsItsPlace() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        fun list(id: String, secs: Long) = EventBuilder(Kind(30000u), "").tags(listOf(listOf("d", id), listOf("title", id)).map { Tag.parse(it) })
            .customCreatedAt(Timestamp.fromSecs((System.currentTimeMillis() / 1000 - secs).toULong()))
        val note = publish(relay, keys, list("tea", 60), list("cake", 30), EventBuilder(Kind(1u), "My own words"))
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }
        fun openLists() {
            click(activity, "note-avatar-$short")
            settle(20) { "#profile-tab-lists" in screenText(activity) }
            click(activity, "profile-tab-lists")
            settle(20) { "#profile-list-tea" in screenText(activity) && "#profile-list-cake" in screenText(activity) }
            assertTrue(screenText(activity), "#profile-list-tea" in screenText(activity) && "#profile-list-cake" in screenText(activity))
        }
        fun teaFirst() = screenText(activity).let { it.indexOf("#profile-list-tea") < it.indexOf("#profile-list-cake") }

        // Newest first; the older list's "Move up" puts it first, kept as the feed tabs' order (kind 30078).
        openLists()
        assertTrue(screenText(activity), !teaFirst())
        screenNode(activity, "profile-list-tea")!!.config[SemanticsActions.CustomActions].single { it.label == "Move up" }.action()
        settle(20) { teaFirst() && relay.events().any { it.kind().asU16().toInt() == 30078 } }
        assertTrue(screenText(activity), teaFirst() && relay.events().any { it.kind().asU16().toInt() == 30078 })
        // The profile opened again shows the lists in that order.
        click(activity, "profile-back")
        settle(20) { "#note-avatar-$short" in screenText(activity) }
        openLists()
        assertTrue(screenText(activity), teaFirst())
    }

    @Test
    fun tabsPinnedOnAnotherDeviceShowAfterLogin() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val pubkey = keys.publicKey().toHex()
        fun list(id: String, title: String) = EventBuilder(Kind(30000u), "").tags(listOf(listOf("d", id), listOf("title", title)).map { Tag.parse(it) })
        // The feed tabs as FeedTabsSync publishes them: kind 30078, d "melneno/feed-tabs", NIP-44 to the account itself.
        val payload = """{"v":1,"tabs":["30000:$pubkey:tea","30000:$pubkey:cake"],"order":["30000:$pubkey:cake","30000:$pubkey:tea"]}"""
        val sealed = runBlocking { NostrSigner.keys(keys).nip44Encrypt(keys.publicKey(), payload) }
        publish(relay, keys, list("tea", "Tea time"), list("cake", "Cake club"), EventBuilder(Kind(30078u), sealed).tags(listOf(Tag.parse(listOf("d", "melneno/feed-tabs")))))
        val activity = startAccount(relay.url, keys)
        settle(30) { "#pinned-unpin-cake" in screenText(activity) && "Cake club" in screenText(activity) && "Tea time" in screenText(activity) }
        val feed = screenText(activity)
        assertTrue(feed, "#pinned-lists" in feed && "#pinned-unpin-tea" in feed && "#pinned-unpin-cake" in feed)
        // Each tab shows its list's title (the list's title tag).
        assertTrue(feed, "Tea time" in feed && "Cake club" in feed)
    }

    /** The members ("p" tags) of [keys]'s newest list [identifier] on [relay]. */
    private fun members(relay: LoopbackRelay, keys: Keys, identifier: String): List<String> =
        ownLists(relay, keys).firstOrNull { it.first == identifier }?.second.orEmpty()

    /** [keys]'s lists (kind 30000) on [relay]: each one's identifier and public members. */
    private fun ownLists(relay: LoopbackRelay, keys: Keys): List<Pair<String, List<String>>> =
        relay.events().filter { it.kind().asU16().toInt() == 30000 && it.author().toHex() == keys.publicKey().toHex() }
            .groupBy { event -> event.tags().toVec().map { it.asVec() }.first { it[0] == "d" }[1] }
            .map { (identifier, events) ->
                identifier to events.maxBy { it.createdAt().asSecs() }.tags().toVec().map { it.asVec() }.filter { it.size > 1 && it[0] == "p" }.map { it[1] }
            }

    /** The addresses ("a" tags) [keys]'s deletions (kind 5) on [relay] name. */
    private fun deletions(relay: LoopbackRelay, keys: Keys): List<String> =
        relay.events().filter { it.kind().asU16().toInt() == 5 && it.author().toHex() == keys.publicKey().toHex() }
            .flatMap { event -> event.tags().toVec().map { it.asVec() }.filter { it.size > 1 && it[0] == "a" }.map { it[1] } }
}
