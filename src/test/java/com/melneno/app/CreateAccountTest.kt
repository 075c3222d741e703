package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn

/**
 * Job 6, through the program's start: the login screen's "Create account" overlay, its key backed
 * up with a password (the backup step's ncryptsec), a name, then the account logged in and its
 * setup (profile, relay list, DM relays, follows) published to the relay: the feed's header names
 * the account within a few seconds, and Settings › Relays counts the message relay it published.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreateAccountTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aNewAccountBackedUpWithAPasswordIsLoggedInAndItsSetupReachesTheRelay() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        runOnApp { session.applyRelays(listOf(relay.url)) }
        val activity = startMain()
        shown(activity, 5, "#login-create")
        click(activity, "login-create")
        shown(activity, 5, "#create-npub")
        click(activity, "create-next")
        click(activity, "create-backup-password")
        type(activity, "show-key-backup-password", "correct horse")
        type(activity, "show-key-backup-confirm", "correct horse")
        click(activity, "show-key-backup")
        shown(activity, 30, "#show-key-ncryptsec")
        assertTrue(text(activity, "show-key-ncryptsec").startsWith("ncryptsec1"))
        click(activity, "create-next")
        type(activity, "create-name", "Dora")
        click(activity, "create-next")
        click(activity, "create-finish")
        settle(30) { session.state.value is SessionLoggedIn }
        shown(activity, 10, "#pinned-header-account \"Dora\"")
        val pubkey = (session.state.value as SessionLoggedIn).session.pubkey
        val kinds = { relay.events().filter { it.author().toHex() == pubkey }.map { it.kind().asU16().toInt() }.toSet() }
        settle(60) { kinds().containsAll(listOf(0, 3, 10002, 10050)) }
        assertTrue(kinds().toString(), kinds().containsAll(listOf(0, 3, 10002, 10050)))
        click(activity, "pinned-header-settings")
        click(activity, "settings-page-relays")
        shown(activity, 5, "#settings-open-dm-relays \"Message relays Where you receive direct messages 1\"")
    }
}
