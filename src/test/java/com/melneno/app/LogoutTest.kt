package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.PublicKey
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn
import unnamed.SessionLoggedOut

/**
 * Jobs 7 and 9, through the program's start, as a user goes: the feed header's gear, the Account
 * page, its "Show secret key" (the nsec shown), back, its logout row and the confirmation with
 * "keep settings" checked: the account's settings are wiped and the start is back on the login
 * screen; logging in again with the shown key brings the kept settings back, and the feed's header
 * shows the relays connected and the account's name.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LogoutTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theAccountPagesLogoutKeepingTheSettingsWipesThemAndTheNextLoginBringsThemBack() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        val session = appGraph().stateHolder()
        val pubkey = (session.state.value as SessionLoggedIn).session.pubkey
        val setting = stringPreferencesKey("settings.reader_font")
        val store = { (appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore).accountDataStore(pubkey) }
        runOnApp { store().edit { it[setting] = "serif" } }

        openAccountPage(activity)
        click(activity, "settings-show-key")
        pageShown(activity, "#show-key-nsec", "Logged in as")
        val nsec = text(activity, "show-key-nsec")
        // The account's profile, and two relays out of reach among its own.
        publish(relay, Keys.parse(nsec), EventBuilder(Kind(0u), """{"name":"Kept Name"}"""))
        runOnApp { session.applyRelays(listOf(relay.url, "wss://relay.two.example", "wss://relay.three.example")) }
        activity.onBackPressedDispatcher.onBackPressed()
        pageShown(activity, "#account-remove", "#show-key-nsec")
        click(activity, "account-remove")
        shown(activity, 5, "#settings-logout-keep")
        click(activity, "settings-logout-confirm")
        shown(activity, 20, "#login-secret-button")
        assertTrue(session.state.value is SessionLoggedOut)
        assertNull(runOnApp { store().data.first()[setting] })

        type(activity, "login-secret", nsec)
        click(activity, "login-secret-button")
        settle(30) { session.state.value is SessionLoggedIn }
        shown(activity, 5, "#feed-list")
        assertEquals(pubkey, (session.state.value as SessionLoggedIn).session.pubkey)
        assertEquals("serif", runOnApp { store().data.first()[setting] })
        // The kept relays come back with them: the new session connects to them.
        val relays = { runOnApp { (session.state.value as SessionLoggedIn).session.engine.currentRelays() } }
        settle(10) { relay.url in relays() }
        assertTrue(relays().toString(), relay.url in relays())
        // The header says what the engine's connections are (its sheet: the relays out of reach
        // aren't) and names the account; the relays out of reach hold neither back.
        shown(activity, 10, "(Relays: Connected)")
        shown(activity, 10, "#pinned-header-account \"Kept Name\"")
        screenNodeByTagOrText(activity, "Relays: Connected")!!.config[SemanticsActions.OnClick].action!!()
        shown(activity, 5, "1 of 3 relays connected")
    }
}

/**
 * Opens the Account settings page as a user does: the feed header's gear, then the hub's header
 * (the account's profile: its short npub without a name), which opens the page.
 */
internal fun openAccountPage(activity: MainActivity) {
    val npub = PublicKey.parse((appGraph().stateHolder().state.value as SessionLoggedIn).session.pubkey).toBech32()
    val header = npub.take(9) + "\u2026" + npub.takeLast(4)
    shown(activity, 10, "#pinned-header-settings")
    click(activity, "pinned-header-settings")
    pageShown(activity, "#settings-search", "#feed-list")
    val node = screenNodeByTagOrText(activity, header)
    assertTrue(screenText(activity), node != null)
    node!!.config[SemanticsActions.OnClick].action!!()
    pageShown(activity, "Logged in as", "#settings-search")
}

/**
 * Settles until [what] is shown and the page before it, which [gone] marks, has left: a page
 * takes taps only once its entrance has ended (KeyWriteAction acts only on a resumed page).
 */
internal fun pageShown(activity: MainActivity, what: String, gone: String) {
    shown(activity, 10, what)
    settle(10) { gone !in screenText(activity) }
    shown(activity, 1, what)
}
