package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn

/**
 * Jobs 22 and 35, through the program's start: a followed account's profile, opened from its note
 * in the feed, is the first commit's profile screen with the account's notes in its tab; a note a
 * tip receipt (kind 9739) names shows its tips chip, which opens the tippers sheet with the tipper
 * and the amount. Job 24's unfollow: after its confirmation the contact list without the account
 * reaches the relay, and the account's notes leave the feed; her empty Reposts tab says so.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProfileTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aProfileShowsItsNotesAndItsTippers() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val watcher = Keys.generate()
        val note = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Teapot","about":"Tea every day"}"""), EventBuilder(Kind(1u), "Tea at four"))
        val aliceKey = alice.publicKey().toHex()
        // Bob's tip intent (kind 9738) for the note, confirmed by the watcher's receipt.
        val intent = runBlocking {
            EventBuilder(Kind(9738u), "Lovely tea").tags(
                listOf(listOf("p", aliceKey), listOf("e", note.id().toHex()), listOf("amount", "1500000000"), listOf("type", "tip")).map { Tag.parse(it) },
            ).sign(NostrSigner.keys(bob))
        }
        publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Tipper"}"""))
        publish(relay, keys, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", aliceKey)))))
        publish(
            relay, watcher,
            EventBuilder(Kind(9739u), "").tags(
                listOf(listOf("p", aliceKey), listOf("e", note.id().toHex()), listOf("description", intent.asJson())).map { Tag.parse(it) },
            ),
        )
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }

        click(activity, "note-avatar-$short")
        settle(20) { "#note-tips-$short" in screenText(activity) }
        val profile = screenText(activity)
        assertTrue(profile, "#profile-name \"Alice Teapot\"" in profile && "Tea every day" in profile && "Tea at four" in profile)
        assertTrue(profile, "#profile-follow \"Following\"" in profile && "#profile-tab-posts" in profile)

        click(activity, "note-tips-$short")
        settle(20) { "Bob Tipper" in screenText(activity) }
        val tippers = screenText(activity)
        assertTrue(tippers, "#tippers-sheet" in tippers && "Bob Tipper tipped 0.0015 XMR" in tippers && "Lovely tea" in tippers)
    }

    @Test
    fun anUnfollowedAccountsNotesLeaveTheFeed() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val aliceKey = alice.publicKey().toHex()
        val note = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Teapot"}"""), EventBuilder(Kind(1u), "Tea at four"))
        publish(relay, keys, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", aliceKey)))))
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }

        click(activity, "note-avatar-$short")
        settle(20) { "#profile-follow \"Following\"" in screenText(activity) }
        // Alice has no reposts: the tab says the profile's own empty text, not the list screen's.
        click(activity, "profile-tab-reposts")
        settle(20) { "#profile-empty" in screenText(activity) }
        assertTrue(screenText(activity), "#profile-empty \"No notes yet\"" in screenText(activity))
        click(activity, "profile-follow")
        settle(5) { "#profile-unfollow-confirm" in screenText(activity) }
        click(activity, "profile-unfollow-confirm")
        settle(20) { "#profile-follow \"Follow\"" in screenText(activity) }
        assertTrue(relay.events().toString(), followed(relay, keys) == emptyList<String>())

        click(activity, "profile-back")
        settle(20) { "#feed-list" in screenText(activity) && "#note-avatar-$short" !in screenText(activity) }
        val feed = screenText(activity)
        assertTrue(feed, "#feed-list" in feed && "Tea at four" !in feed)
    }

    /** The pubkeys [keys]'s newest contact list (kind 3) on [relay] follows; null without one. */
    private fun followed(relay: LoopbackRelay, keys: Keys): List<String>? =
        relay.events().filter { it.kind().asU16().toInt() == 3 && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() }
            ?.tags()?.toVec()?.map { it.asVec() }?.filter { it.size > 1 && it[0] == "p" }?.map { it[1] }
}
