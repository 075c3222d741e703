package com.melneno.app

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.work.WorkManager
import com.melneno.stubs.relay.LoopbackRelay
import rust.nostr.sdk.Keys
import unnamed.AndroidKeyStoreStandIn
import unnamed.BackgroundCheckScheduler
import unnamed.NsecInput
import unnamed.SessionLoggedIn

/**
 * Job 1, through the program's start (MainActivity with MelnenoApp and its graph, StartHost): with
 * no saved account the start shows the login screen, and logging in there with an nsec opens the
 * shell on the feed; a saved account is restored into the shell.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun withNoSavedAccountTheStartShowsTheLoginScreenWhoseNsecLoginOpensTheShell() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        runOnApp { session.applyRelays(listOf(relay.url)) }
        val activity = startMain()
        val screen = screenText(activity)
        assertTrue(screen, "#login-secret-button" in screen)
        assertTrue(screen, "#feed-list" !in screen)
        // MelnenoApp scheduled the background check with WorkManager.
        assertTrue(WorkManager.getInstance(activity).getWorkInfosForUniqueWork(BackgroundCheckScheduler.WORK_NAME).get().isNotEmpty())

        screenNode(activity, "login-secret")!!.config[SemanticsActions.SetText].action!!(AnnotatedString(Keys.generate().secretKey().toBech32()))
        settle(1)
        screenNode(activity, "login-secret-button")!!.config[SemanticsActions.OnClick].action!!()
        settle(30) { session.state.value is SessionLoggedIn && "#feed-list" in screenText(activity) }
        val shell = screenText(activity)
        assertTrue(shell, "#feed-list" in shell && "#tab-feed" in shell)
    }

    @Test
    fun aSavedAccountIsRestoredIntoTheShellOnTheFeedOnItsRelays() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val activity = startSavedAccount(relay.url)
        settle(5) { "#feed-list" in screenText(activity) }
        val screen = screenText(activity)
        assertTrue(screen, session.state.value is SessionLoggedIn)
        for (tag in listOf("#feed-list", "#tab-feed", "#tab-search", "#tab-bookmarks", "#tab-notifications", "#tab-messages")) assertTrue(screen, tag in screen)
        // The relays set before the login are the restored account's own (it publishes nowhere without them).
        val relays = runOnApp { (session.state.value as SessionLoggedIn).session.engine.currentRelays() }
        assertTrue(relays.toString(), relay.url in relays)
    }
}
