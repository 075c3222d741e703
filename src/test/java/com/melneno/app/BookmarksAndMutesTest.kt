package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn
import unnamed.LocalSigner

/**
 * Jobs 26 and 27, through the program's start: a note bookmarked from its card shows in the
 * Bookmarks tab, and an account muted from a note's menu leaves the feed; both lists go out with
 * the entry in their encrypted private part. Job 27's muted list (Settings › Privacy) unmutes an
 * account, and its notes are back in the feed at once.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BookmarksAndMutesTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aNoteBookmarkedFromItsCardShowsInTheBookmarksTab() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val note = publish(relay, keys, EventBuilder(Kind(0u), """{"name":"Bob Marks"}"""), EventBuilder(Kind(1u), "Worth keeping for later"))
        val short = note.id().toHex().take(8)
        val activity = start(relay, keys)
        settle(30) { "#note-bookmark-$short" in screenText(activity) }

        click(activity, "note-bookmark-$short")
        settle(20) { privateEntries(relay, keys, 10003).contains(listOf("e", note.id().toHex())) }
        assertTrue(relay.events().toString(), privateEntries(relay, keys, 10003).contains(listOf("e", note.id().toHex())))

        click(activity, "tab-bookmarks")
        settle(20) { "#bookmarks-list" in screenText(activity) && "Worth keeping for later" in screenText(activity) }
        val screen = screenText(activity)
        assertTrue(screen, "Bookmarks" in screen && "#note-row-$short" in screen && "Worth keeping for later" in screen)
    }

    /** Job 26: the card's bookmark on the Bookmarks tab takes the note off the list and the tab. */
    @Test
    fun aNoteUnbookmarkedOnTheBookmarksTabLeavesItAndTheList() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val note = publish(relay, keys, EventBuilder(Kind(0u), """{"name":"Bob Marks"}"""), EventBuilder(Kind(1u), "Worth keeping for later"))
        val entry = listOf("e", note.id().toHex())
        val short = note.id().toHex().take(8)
        val activity = start(relay, keys)
        settle(30) { "#note-bookmark-$short" in screenText(activity) }
        click(activity, "note-bookmark-$short")
        settle(20) { privateEntries(relay, keys, 10003).contains(entry) }
        click(activity, "tab-bookmarks")
        settle(20) { "#bookmarks-list" in screenText(activity) && "#note-row-$short" in screenText(activity) }

        click(activity, "note-bookmark-$short")
        settle(20) { "#note-row-$short" !in screenText(activity) }
        assertTrue(screenText(activity), "Worth keeping for later" !in screenText(activity))
        settle(20) { !privateEntries(relay, keys, 10003).contains(entry) }
        assertTrue(relay.events().toString(), !privateEntries(relay, keys, 10003).contains(entry))
    }

    /**
     * Job 26: a bookmark whose note no relay has shows as the first commit's missing-note row, and
     * its remove button takes the entry off the list and the tab.
     */
    @Test
    fun aBookmarkNoRelayHasShowsTheMissingNoteRowWhoseRemoveTakesItOff() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val missing = Keys.generate().publicKey().toHex()
        val entry = listOf("e", missing)
        publish(relay, keys, EventBuilder(Kind(10003u), "").tags(listOf(Tag.parse(entry))))
        val activity = start(relay, keys)
        settle(20) { "#tab-bookmarks" in screenText(activity) }
        click(activity, "tab-bookmarks")
        val remove = "bookmark-remove-" + missing.take(8)
        settle(30) { "#$remove" in screenText(activity) }
        assertTrue(screenText(activity), "could not be found" in screenText(activity) && "#$remove" in screenText(activity))

        click(activity, remove)
        settle(20) { "#$remove" !in screenText(activity) }
        assertTrue(screenText(activity), "could not be found" !in screenText(activity))
        // The relay keeps the newest list of a kind only: the one the removal sent.
        settle(20) { entry !in listEntries(relay, keys, 10003) }
        assertTrue(relay.events().toString(), relay.events().any { it.kind().asU16().toInt() == 10003 } && entry !in listEntries(relay, keys, 10003))
    }

    @Test
    fun anAccountMutedFromANotesSheetLeavesTheFeed() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val note = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Loud"}"""), EventBuilder(Kind(1u), "Shouting into the feed"))
        publish(relay, keys, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", alice.publicKey().toHex())))))
        val short = note.id().toHex().take(8)
        val activity = start(relay, keys)
        settle(30) { "#note-menu-$short" in screenText(activity) && "Shouting into the feed" in screenText(activity) }

        click(activity, "note-menu-$short")
        click(activity, "note-menu-mute")
        settle(20) { "Shouting into the feed" !in screenText(activity) }
        assertTrue(screenText(activity), "Shouting into the feed" !in screenText(activity))
        assertTrue(relay.events().toString(), privateEntries(relay, keys, 10000).contains(listOf("p", alice.publicKey().toHex())))
    }

    @Test
    fun theMutedListFromPrivacySettingsUnmutesAnAccountWhoseNotesComeBack() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Loud"}"""), EventBuilder(Kind(1u), "Shouting into the feed"))
        val aliceTag = Tag.parse(listOf("p", alice.publicKey().toHex()))
        publish(relay, keys, EventBuilder(Kind(3u), "").tags(listOf(aliceTag)), EventBuilder(Kind(10000u), "").tags(listOf(aliceTag)))
        val activity = start(relay, keys)
        settle(20) { "#pinned-header-settings" in screenText(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { "#settings-page-privacy" in screenText(activity) }
        click(activity, "settings-page-privacy")
        settle(10) { "#settings-muted" in screenText(activity) }
        click(activity, "settings-muted")
        val unmute = "unmute-" + alice.publicKey().toHex().take(8)
        settle(20) { screenText(activity).let { "#muted-list" in it && "Alice Loud" in it } }
        assertTrue(screenText(activity), "Muted accounts" in screenText(activity) && "#$unmute" in screenText(activity))

        click(activity, unmute)
        settle(20) { "#$unmute" !in screenText(activity) }
        assertTrue(relay.events().toString(), listEntries(relay, keys, 10000).none { it == listOf("p", alice.publicKey().toHex()) })
        // Back on the feed the account's notes are there again at once.
        repeat(3) { runOnApp { activity.onBackPressedDispatcher.onBackPressed() }; settle(2) }
        settle(20) { "Shouting into the feed" in screenText(activity) }
        assertTrue(screenText(activity), "#feed-list" in screenText(activity) && "Shouting into the feed" in screenText(activity))
    }

    /**
     * Logs [keys]'s account in on [relay] and starts the program (the feed of a restored saved
     * account, StartHost.startSavedAccount, stays empty: its relays show as disconnected).
     */
    private fun start(relay: LoopbackRelay, keys: Keys): MainActivity {
        return startAccount(relay.url, keys)
    }

    /** The entries of [keys]'s newest list of [kind] on [relay], public and private. */
    private fun listEntries(relay: LoopbackRelay, keys: Keys, kind: Int): List<List<String>> {
        val list = relay.events().filter { it.kind().asU16().toInt() == kind && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() } ?: return emptyList()
        return list.tags().toVec().map { it.asVec() } + if (list.content().isEmpty()) emptyList() else privateEntries(relay, keys, kind)
    }

    /** The private entries of [keys]'s newest list of [kind] on [relay] (its content, decrypted with the account's key). */
    private fun privateEntries(relay: LoopbackRelay, keys: Keys, kind: Int): List<List<String>> {
        val list = relay.events().filter { it.kind().asU16().toInt() == kind && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() } ?: return emptyList()
        val signer = LocalSigner(keys.secretKey().toBech32())
        val json = runBlocking { signer.decryptLocal(signer.pubkey, list.content()) }
        return Regex("\\[\"([a-z]+)\",\"([0-9a-f]{64})\"]").findAll(json).map { listOf(it.groupValues[1], it.groupValues[2]) }.toList()
    }
}
