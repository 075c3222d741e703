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
 * other accounts then remove the first and switch to the second, whose shell shows (its
 * Notifications tab loads in the session switched back to) and which the next start restores.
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

        for (added in listOf(second, third)) {
            openAccountPage(activity)
            click(activity, "accounts-add")
            shown(activity, 5, "#login-secret")
            type(activity, "login-secret", added.secretKey().toBech32())
            click(activity, "login-secret-button")
            settle(30) { active() == added.publicKey().toHex() }
            assertEquals(added.publicKey().toHex(), active())
            shown(activity, 10, "#feed-list")
        }
        assertEquals(setOf(first, secondHex, thirdHex), saved())

        openAccountPage(activity)
        click(activity, "account-delete-$first")
        settle(20) { saved() == setOf(secondHex, thirdHex) }
        assertEquals(setOf(secondHex, thirdHex), saved())
        assertEquals(thirdHex, active())

        click(activity, "account-switch-$secondHex")
        settle(30) { active() == secondHex }
        assertEquals(secondHex, active())
        assertEquals(setOf(secondHex, thirdHex), saved())
        // The shell draws the account switched to (not its loading indicator): its feed, and its
        // npub on the Account page.
        shown(activity, 10, "#feed-list")
        openAccountPage(activity)
        val npub = second.publicKey().toBech32()
        shown(activity, 5, npub.take(9) + "\u2026" + npub.takeLast(4))
        // Its Notifications tab loads in the session switched back to (its mention shows).
        publish(relay, third, EventBuilder(Kind(1u), "hello second").tags(listOf(Tag.parse(listOf("p", secondHex)))))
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
