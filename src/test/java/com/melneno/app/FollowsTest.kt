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

/**
 * Job 24, through the program's start: a followed account's profile, opened from its note's avatar,
 * shows its followers (ComposeBlockLambda kind 1 on the followers page), and following one of them
 * there reaches the relay in the account's contact list; back on the feed, its header names the
 * account.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FollowsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aProfilesFollowersShowAndOneIsFollowedFromThere() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val aliceKey = alice.publicKey().toHex()
        val bobKey = bob.publicKey().toHex()
        val note = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Popular"}"""), EventBuilder(Kind(1u), "Follow me for tea"))
        publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Follower"}"""), EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", aliceKey)))))
        publish(relay, keys, EventBuilder(Kind(0u), """{"name":"Tea Keeper"}"""), EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", aliceKey)))))
        val short = note.id().toHex().take(8)
        val activity = startAccount(relay.url, keys)
        settle(30) { "#note-avatar-$short" in screenText(activity) }

        click(activity, "note-avatar-$short")
        settle(20) { "#profile-followers" in screenText(activity) }
        click(activity, "profile-followers")
        // The followers are asked of the profile relays too, which the start points at its relay.
        settle(10) { "Bob Follower" in screenText(activity) }
        val followers = screenText(activity)
        assertTrue(followers, "#follows-screen" in followers && "#follows-followers" in followers && "Bob Follower" in followers)

        click(activity, "follows-follow-" + bobKey.take(8))
        settle(20) { bobKey in followed(relay, keys) }
        assertTrue(relay.events().toString(), followed(relay, keys).containsAll(listOf(aliceKey, bobKey)))

        // Back on the feed, its header names the account at once: the profile known is kept (the
        // profile relays asked for the followers, out of reach here, don't hold it).
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); settle(1) }
        shown(activity, 3, "#pinned-header-account \"Tea Keeper\"")
    }

    /** The pubkeys [keys]'s newest contact list (kind 3) on [relay] follows. */
    private fun followed(relay: LoopbackRelay, keys: Keys): List<String> =
        relay.events().filter { it.kind().asU16().toInt() == 3 && it.author().toHex() == keys.publicKey().toHex() }
            .maxByOrNull { it.createdAt().asSecs() }
            ?.tags()?.toVec()?.map { it.asVec() }?.filter { it.size > 1 && it[0] == "p" }?.map { it[1] }.orEmpty()
}
