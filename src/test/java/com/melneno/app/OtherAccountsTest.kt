package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn

/**
 * Job 8, through the program's start, on the Account page: "Add" opens the login in its compact
 * mode, whose login adds an account beside the saved ones and moves to it (twice here); the page's
 * other accounts then remove the first and switch to the second, whose shell shows (its feed's
 * authors by name, the other account by its name on the page, its Notifications tab loads in the
 * session switched back to) and which the next start restores.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class OtherAccountsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theAccountPageAddsAccountsRemovesOneAndSwitchesToAnother() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        val session = appGraph().stateHolder()
        val active = { (session.state.value as? SessionLoggedIn)?.session?.pubkey }
        val saved = { runOnApp { session.accounts.first().map { it.pubkey }.toSet() } }
        val first = active()!!
        val (second, third) = List(2) { Keys.generate() }
        val (secondHex, thirdHex) = listOf(second, third).map { it.publicKey().toHex() }
        val note = publish(relay, second, EventBuilder(Kind(0u), """{"name":"Second Sam"}"""), EventBuilder(Kind(1u), "second's note"))
        publish(relay, third, EventBuilder(Kind(0u), """{"name":"Third Tia"}"""))
        val authorShown = "#note-author-${note.id().toHex().take(8)} \"Second Sam\""

        for (added in listOf(second, third)) {
            openAccountPage(activity)
            click(activity, "accounts-add")
            shown(activity, 5, "#login-secret")
            type(activity, "login-secret", added.secretKey().toBech32())
            click(activity, "login-secret-button")
            settle(30) { active() == added.publicKey().toHex() }
            assertEquals(added.publicKey().toHex(), active())
            shown(activity, 10, "#feed-list")
            // The second's note by its author's name, which its feed's snapshot keeps for its next start.
            if (added == second) shown(activity, 10, authorShown)
        }
        assertEquals(setOf(first, secondHex, thirdHex), saved())

        openAccountPage(activity)
        click(activity, "account-delete-$first")
        settle(20) { saved() == setOf(secondHex, thirdHex) }
        assertEquals(setOf(secondHex, thirdHex), saved())
        assertEquals(thirdHex, active())

        publish(relay, third, EventBuilder(Kind(1u), "hello second").tags(listOf(Tag.parse(listOf("p", secondHex)))))
        click(activity, "account-switch-$secondHex")
        settle(30) { active() == secondHex }
        assertEquals(secondHex, active())
        assertEquals(setOf(secondHex, thirdHex), saved())
        // The shell draws the account switched to (not its loading indicator): its feed, and its
        // npub on the Account page.
        shown(activity, 10, "#feed-list")
        // Its feed names the note's author once the relays' notes stand for the last start's (the
        // session's profile store starts empty).
        settle(8)
        shown(activity, 1, authorShown)
        openAccountPage(activity)
        val npub = second.publicKey().toBech32()
        shown(activity, 5, npub.take(9) + "\u2026" + npub.takeLast(4))
        // The other account by its name.
        shown(activity, 5, "\"Third Tia\"")
        // Its Notifications tab loads in the session switched back to (its mention shows).
        activity.onBackPressedDispatcher.onBackPressed()
        shown(activity, 10, "#settings-search")
        activity.onBackPressedDispatcher.onBackPressed()
        shown(activity, 10, "#tab-notifications")
        click(activity, "tab-notifications")
        shown(activity, 30, "mentioned you")

        // The next start restores the account switched to.
        runOnApp {
            session.closeSession()
            session.restore()
        }
        assertEquals(secondHex, active())
    }
}
