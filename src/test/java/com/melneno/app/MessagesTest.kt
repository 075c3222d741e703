package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import rust.nostr.sdk.RelayUrl
import unnamed.AndroidKeyStoreStandIn
import unnamed.DirectMessageFetcher
import unnamed.LocalSigner
import unnamed.MessageRecord
import unnamed.MessageState
import unnamed.NsecInput
import unnamed.Ok
import unnamed.RelayManager
import unnamed.OpenTokenStore
import unnamed.SessionLoggedIn
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 28 and 29, through the program's start: another account's direct message reaches the
 * account's inbox (the session's sync), the Messages tab lists it under the message requests (the
 * sender by name), the chat shows it, an empty message can't be sent, and a reply reaches the other
 * account.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MessagesTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() {
        stopMain()
        MainActivity.PENDING_OPEN.value = null
    }

    private fun tap(activity: MainActivity, tag: String) {
        val node = screenNode(activity, tag)
        assertNotNull(screenText(activity), node)
        node!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun client(keys: Keys) = RelayManager(
        ClientBuilder().signer(NostrSigner.keys(keys)).build(), LocalSigner(keys.secretKey().toHex()),
        CoroutineScope(SupervisorJob() + Dispatchers.IO), NostrSigner.keys(keys), ConcurrentHashMap.newKeySet(),
        Dispatchers.IO, null, false, null,
    )

    /** Job 2's end: a DM notification's intent for the active account opens that conversation's chat. */
    @Test
    fun aNotificationsIntentOpensItsChat() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val peer = Keys.generate().publicKey().toHex()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
        }
        val account = (session.state.value as SessionLoggedIn).session.pubkey
        val extras = mapOf("open_token" to OpenTokenStore.token(RuntimeEnvironment.getApplication()), "account" to account, "open_dm" to peer)
        val activity = startMain(extras, 30) { session.state.value is SessionLoggedIn }
        settle(10) { screenNode(activity, "chat-input") != null }
        val screen = screenText(activity)
        assertTrue(screen, "#chat-input" in screen && "#tab-messages" in screen)
    }

    /**
     * A first message: the Messages tab's new-message button opens its sheet (its field shows the
     * search placeholder), the account's key typed there finds it by its name, and its chat sends the message (both wraps reach the relay).
     */
    @Test
    fun theNewMessageButtonStartsAConversation() = LoopbackRelay().start().use { relay ->
        val peerKeys = Keys.generate()
        val peer = peerKeys.publicKey()
        publish(relay, peerKeys, EventBuilder(Kind(0u), """{"name":"alice"}"""))
        val activity = startAccount(relay.url)
        settle(10) { screenNode(activity, "tab-messages") != null }
        tap(activity, "tab-messages")
        settle(10) { screenNode(activity, "fab-new-message") != null }
        tap(activity, "fab-new-message")
        settle(5) { screenNode(activity, "new-message-query") != null }
        assertTrue(screenText(activity), "Search settings" !in screenText(activity) && "#new-message-query \"Search\"" in screenText(activity))
        screenNode(activity, "new-message-query")!!.config[SemanticsActions.SetText].action!!(AnnotatedString(peer.toBech32()))
        // The typed key's row names its account once its profile is known.
        settle(10) { "#new-message-result-${peer.toHex()} \"alice" in screenText(activity) }
        assertTrue(screenText(activity), "#new-message-result-${peer.toHex()} \"alice" in screenText(activity))
        tap(activity, "new-message-result-" + peer.toHex())
        settle(10) { screenNode(activity, "chat-input") != null }
        screenNode(activity, "chat-input")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("hello there"))
        settle(1)
        tap(activity, "chat-send")
        settle(30) { relay.events().count { it.kind().asU16().toInt() == 1059 } == 2 && "#chat-sent \"hello there\"" in screenText(activity) }
        assertTrue(screenText(activity), "#chat-sent \"hello there\"" in screenText(activity))
        assertEquals(2, relay.events().count { it.kind().asU16().toInt() == 1059 })
    }

    /** A message whose send failed has a retry in its chat, which sends it: the row is sent, the wraps reach the relay. */
    @Test
    fun aFailedMessagesRetrySendsIt() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val peer = Keys.generate().publicKey().toHex()
        val now = System.currentTimeMillis() / 1000
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
            session.currentAccount().store!!.messages.insertMessage(
                MessageRecord("ab".repeat(32), peer, true, "try again", now, now, MessageState.FAILED, null),
            )
        }
        val account = (session.state.value as SessionLoggedIn).session.pubkey
        val extras = mapOf("open_token" to OpenTokenStore.token(RuntimeEnvironment.getApplication()), "account" to account, "open_dm" to peer)
        val activity = startMain(extras, 30) { session.state.value is SessionLoggedIn }
        settle(10) { screenNode(activity, "chat-retry") != null }
        tap(activity, "chat-retry")
        settle(30) { screenNode(activity, "chat-retry") == null }
        val chat = screenText(activity)
        assertTrue(chat, "#chat-retry" !in chat && "#chat-sent \"try again\"" in chat)
        assertEquals(2, relay.events().count { it.kind().asU16().toInt() == 1059 })
    }

    @Test
    fun aMessageFromAnotherAccountIsARequestWhoseChatReplies() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val aliceHex = alice.publicKey().toHex()
        val bobHex = bob.publicKey().toHex()
        val aliceClient = client(alice)
        val aliceDms = DirectMessageFetcher(aliceClient)
        publish(relay, alice, EventBuilder(Kind(0u), """{"name":"Alice Sender"}"""))
        try {
            runOnApp {
                aliceClient.addRelays(listOf(RelayUrl.parse(relay.url)))
                aliceClient.start()
                // On a busy machine the first send may go out before the relay has taken the new
                // connection: alice's client sends again until the relay has the message.
                withTimeout(20_000) {
                    while (!aliceDms.sendDirectMessage(bobHex, "hello bob", listOf(relay.url), listOf(relay.url)).sentToPeer) delay(250)
                }
                session.applyRelays(listOf(relay.url))
                session.loginWithNsec(NsecInput(bob.secretKey().toBech32()), null)
            }
            val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
            settle(10) { screenNode(activity, "tab-messages") != null }
            tap(activity, "tab-messages")
            settle(60) { screenNode(activity, "messages-requests") != null }
            tap(activity, "messages-requests")
            // The sender by her name, which the list asks the relays for (bob follows nobody).
            settle(10) { "Alice Sender" in screenText(activity) }
            val list = screenText(activity)
            assertTrue(list, "hello bob" in list && "#conversation-$aliceHex \"Alice Sender" in list)

            tap(activity, "conversation-$aliceHex")
            settle(10) { screenNode(activity, "chat-received") != null }
            val chat = screenText(activity)
            assertTrue(chat, "#chat-received \"hello bob\"" in chat)
            // Nothing typed: send is off.
            assertTrue(screenNode(activity, "chat-send")!!.config.contains(SemanticsProperties.Disabled))
            screenNode(activity, "chat-input")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("   "))
            settle(1)
            assertTrue(screenNode(activity, "chat-send")!!.config.contains(SemanticsProperties.Disabled))

            screenNode(activity, "chat-input")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("hi alice"))
            settle(1)
            tap(activity, "chat-send")
            settle(30) { screenNode(activity, "chat-sent") != null }
            assertTrue(screenText(activity), "#chat-sent \"hi alice\"" in screenText(activity))

            val received = runOnApp {
                aliceDms.syncMessages(listOf(relay.url), 0L).wraps
                    .mapNotNull { (aliceDms.unwrapGiftWrap(it as Event, false) as? Ok)?.message }
                    .filter { !it.isOutgoing }
            }
            assertEquals(listOf("hi alice"), received.map { it.text })
            assertEquals(bobHex, received[0].remotePubkey)
        } finally {
            runOnApp { aliceClient.close() }
        }
    }
}
