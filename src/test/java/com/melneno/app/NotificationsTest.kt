package com.melneno.app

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
import unnamed.NsecInput
import unnamed.SessionLoggedIn

/**
 * Job 30's notifications, through the program's start: another account mentions the logged-in
 * account, replies to its note, quotes it and likes it, a third likes the same note; the
 * Notifications tab shows the first commit's rows, the accounts by their profiles' names: the
 * mention (its npub as @name), the reply and the quote about the note, and the two likes grouped
 * into one row, which opens the note's thread; back from the thread shows the list again.
 * The badge counts the five, and once the list is seen it counts none (mark read).
 */
@RunWith(StartHost::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
class NotificationsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aMentionAndLikesShowGroupedInTheNotificationsTab() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val bob = Keys.generate()
        val alice = Keys.generate()
        val carol = Keys.generate()
        val note = publish(relay, bob, EventBuilder(Kind(0u), """{"name":"Bob Builder"}"""), EventBuilder(Kind(1u), "bob's note"))
        val bobTag = Tag.parse(listOf("p", bob.publicKey().toHex()))
        val noteTag = Tag.parse(listOf("e", note.id().toHex()))
        val mention = publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Wonder"}"""), EventBuilder(Kind(1u), "hello nostr:" + bob.publicKey().toBech32()).tags(listOf(bobTag)))
        val reply = publish(relay, alice, EventBuilder(Kind(1u), "a fine reply").tags(listOf(noteTag, bobTag)))
        val quote = publish(relay, alice, EventBuilder(Kind(1u), "look at this").tags(listOf(Tag.parse(listOf("q", note.id().toHex())), bobTag)))
        publish(relay, alice, EventBuilder(Kind(7u), "+").tags(listOf(noteTag, bobTag)))
        publish(relay, carol, EventBuilder(Kind(7u), "+").tags(listOf(noteTag, bobTag)))
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(bob.secretKey().toBech32()), null)
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        settle(10) { screenNode(activity, "tab-notifications") != null }
        // The badge counts the five before the tab is opened.
        settle(60) { "#tab-notifications \"5\"" in screenText(activity) }
        assertTrue(screenText(activity), "#tab-notifications \"5\"" in screenText(activity))
        click(activity, "tab-notifications")
        val group = "notification-REACTION:" + note.id().toHex()
        settle(60) { screenText(activity).let { "#$group" in it && "Replied: bob's note" in it && "Quoted: bob's note" in it && "Alice Wonder" in it } }
        val screen = screenText(activity)
        // A row's texts are its own (its about line included).
        fun row(id: String) = screen.lines().firstOrNull { it.trim().startsWith("#notification-$id ") }.orEmpty()
        // The rows name the accounts by their profiles' names, the mention names the account as @name, not as its npub.
        assertTrue(screen, "Alice Wonder" in row(mention.id().toHex()) && "mentioned you" in row(mention.id().toHex()) && "hello @Bob Builder" in row(mention.id().toHex()) && "nostr:npub" !in screen)
        assertTrue(screen, "Replied: bob's note" in row(reply.id().toHex()) && "Quoted: bob's note" in row(quote.id().toHex()))
        assertTrue(screen, row("REACTION:" + note.id().toHex()).let { "Alice Wonder" in it && " and " in it && "liked your note" in it })

        // The group's row opens the liked note's thread.
        click(activity, group)
        settle(30) { screenText(activity).let { "#thread-list" in it && "bob's note" in it } }
        assertTrue(screenText(activity), "#thread-list" in screenText(activity) && "#notifications-list" !in screenText(activity))
        // Back from the thread shows the list it was opened from; back from the list the feed.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(10) { screenText(activity).let { "#notifications-list" in it && "#thread-list" !in it } }
        assertTrue(screenText(activity), "#notifications-list" in screenText(activity) && "#thread-list" !in screenText(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        settle(10) { "#notifications-list" !in screenText(activity) }
        // What the open list showed is read: back on the feed the badge counts nothing.
        click(activity, "tab-feed")
        settle(10) { "#tab-notifications \"" !in screenText(activity) }
        assertTrue(screenText(activity), "#tab-notifications \"" !in screenText(activity) && "#tab-feed" in screenText(activity))
    }
}
