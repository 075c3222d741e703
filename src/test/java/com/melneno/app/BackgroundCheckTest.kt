package com.melneno.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.melneno.app.work.BackgroundCheckWorker
import com.melneno.stubs.relay.LoopbackRelay
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.NostrSigner
import rust.nostr.sdk.RelayUrl
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn
import unnamed.DirectMessageFetcher
import unnamed.LocalSigner
import unnamed.NsecInput
import unnamed.RelayManager
import unnamed.SessionLoggedIn

/**
 * The background checks and a notification's tap, through the program's start: the background check, run by
 * WorkManager while MainActivity is not started, posts a DM notification per sender and a tip
 * notification and wakes the live notifications; the DM notification's tap opens that chat for the
 * account, and reading the chat clears the DM notifications.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackgroundCheckTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() {
        stopMain()
        MainActivity.PENDING_OPEN.value = null
    }

    /** Runs the background check once through WorkManager and waits for it to finish. */
    private fun runCheck() {
        val request = OneTimeWorkRequest.from(BackgroundCheckWorker::class.java)
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        work.enqueue(request)
        settle(60) { work.getWorkInfoById(request.id).get()?.state?.isFinished == true }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get()?.state)
    }

    @Test
    fun theBackgroundCheckNotifiesAndItsTapOpensTheChat() = LoopbackRelay().start().use { relay ->
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val session = appGraph().stateHolder()
        val alice = Keys.generate()
        val bob = Keys.generate()
        val bobHex = bob.publicKey().toHex()
        val aliceClient = RelayManager(
            ClientBuilder().signer(NostrSigner.keys(alice)).build(), LocalSigner(alice.secretKey().toHex()),
            CoroutineScope(SupervisorJob() + Dispatchers.IO), NostrSigner.keys(alice), ConcurrentHashMap.newKeySet(),
            Dispatchers.IO, null, false, null,
        )
        try {
            runOnApp {
                aliceClient.addRelays(listOf(RelayUrl.parse(relay.url)))
                aliceClient.start()
                session.applyRelays(listOf(relay.url))
                session.loginWithNsec(NsecInput(bob.secretKey().toBech32()), null)
            }
            // The first check only sets where the next ones start.
            runCheck()
            val account = session.currentAccount()
            runOnApp { account.notificationStore.load() }
            Thread.sleep(1100)
            runOnApp {
                val dms = DirectMessageFetcher(aliceClient)
                assertTrue(dms.sendDirectMessage(bobHex, "hello bob", listOf(relay.url), listOf(relay.url)).sentToPeer)
                Thread.sleep(1100)
                assertTrue(dms.sendDirectMessage(bobHex, "are you there", listOf(relay.url), listOf(relay.url)).sentToPeer)
                val bobTag = listOf("p", bobHex)
                val tip = EventBuilder(Kind(9738u), "").tags(listOf(bobTag, listOf("type", "tip"), listOf("amount", "5000")).map { Tag.parse(it) })
                    .sign(NostrSigner.keys(alice))
                val watcher = ClientBuilder().signer(NostrSigner.keys(Keys.generate())).build()
                watcher.addRelay(relay.url)
                watcher.connect()
                watcher.sendEvent(EventBuilder(Kind(9739u), "").tags(listOf(bobTag, listOf("description", tip.asJson())).map { Tag.parse(it) })
                    .sign(NostrSigner.keys(Keys.generate())))
                watcher.sendEvent(EventBuilder(Kind(1u), "a mention").tags(listOf(Tag.parse(bobTag))).sign(NostrSigner.keys(alice)))
                watcher.shutdown()
            }
            runCheck()

            // One notification for Alice's two messages, with the newest, and one for the tip.
            val posted = notifications.activeNotifications
            val dm = posted.single { it.tag == "dm" }.notification
            assertEquals("are you there", dm.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
            assertEquals(1, posted.count { it.tag == "tip" })
            // The tip check's wake loaded the live notifications again: the mention is there.
            settle(30) { account.notificationSync!!.dataState.value.notes.orEmpty().any { it.content == "a mention" } }
            assertTrue(account.notificationSync!!.dataState.value.notes.orEmpty().any { it.content == "a mention" })

            // The tap opens Bob's chat with Alice, and reading it clears the DM notifications.
            val tap = shadowOf(dm.contentIntent).savedIntent
            assertEquals(bobHex, tap.getStringExtra("account"))
            val extras = tap.extras!!.keySet().associateWith { tap.extras!!.get(it)!! }
            val activity = startMain(extras)
            settle(20) { "#chat-received \"are you there\"" in screenText(activity) }
            assertTrue(screenText(activity), "#chat-received \"are you there\"" in screenText(activity))
            settle(5) { notifications.activeNotifications.none { it.tag == "dm" } }
            assertTrue(notifications.activeNotifications.none { it.tag == "dm" })
        } finally {
            runOnApp { aliceClient.close() }
        }
    }
}
