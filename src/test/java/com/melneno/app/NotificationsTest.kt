package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * account and likes its note, a third likes the same note; the Notifications tab shows the mention
 * on its own and the two likes grouped into one row, its badge counts the three, and once the list is seen it counts none (mark read).
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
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
        val note = publish(relay, bob, EventBuilder(Kind(1u), "bob's note"))
        val bobTag = Tag.parse(listOf("p", bob.publicKey().toHex()))
        publish(
            relay, alice,
            EventBuilder(Kind(1u), "hello nostr:" + bob.publicKey().toBech32()).tags(listOf(bobTag)),
            EventBuilder(Kind(7u), "+").tags(listOf(Tag.parse(listOf("e", note.id().toHex())), bobTag)),
        )
        publish(relay, carol, EventBuilder(Kind(7u), "+").tags(listOf(Tag.parse(listOf("e", note.id().toHex())), bobTag)))
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(bob.secretKey().toBech32()), null)
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        settle(10) { screenNode(activity, "tab-notifications") != null }
        // The badge counts the three before the tab is opened.
        settle(60) { "#tab-notifications \"3\"" in screenText(activity) }
        val tab = screenNode(activity, "tab-notifications")
        assertTrue(screenText(activity), "#tab-notifications \"3\"" in screenText(activity))
        tab!!.config[SemanticsActions.OnClick].action!!()
        settle(60) { screenText(activity).split("#notification-row").size >= 3 }
        val screen = screenText(activity)
        assertEquals(screen, 2, screen.split("#notification-row").size - 1)
        assertTrue(screen, "mentioned you" in screen && "hello nostr:" in screen)
        assertTrue(screen, "liked your note" in screen && " and " in screen)
        // What the open list showed is read: back on the feed the badge counts nothing.
        screenNode(activity, "tab-feed")!!.config[SemanticsActions.OnClick].action!!()
        settle(10) { "#tab-notifications \"3\"" !in screenText(activity) }
        assertTrue(screenText(activity), "#tab-notifications \"" !in screenText(activity) && "#tab-feed" in screenText(activity))
    }
}
