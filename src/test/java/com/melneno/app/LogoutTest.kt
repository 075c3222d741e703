package com.melneno.app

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
import rust.nostr.sdk.Keys
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.NsecInput
import unnamed.SessionLoggedIn
import unnamed.SessionLoggedOut
import unnamed.keepSettings

/**
 * Job 9, through the program's start: a logout that keeps the settings wipes the account's
 * settings and brings the start back to the login screen; logging in again with the same key
 * brings the kept settings back.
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
    fun aLogoutThatKeepsTheSettingsWipesThemAndTheNextLoginBringsThemBack() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val keys = Keys.generate()
        val nsec = keys.secretKey().toBech32()
        val pubkey = keys.publicKey().toHex()
        val setting = stringPreferencesKey("settings.reader_font")
        val store = { (appGraph().binding(AccountSettingsStore::class.java) as AccountSettingsStore).accountDataStore(pubkey) }
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(nsec), null)
            session.closeSession()
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        shown(activity, 5, "#feed-list")
        runOnApp { store().edit { it[setting] = "serif" } }

        runOnApp {
            assertTrue(session.keepSettings())
            session.signOut()
        }
        shown(activity, 10, "#login-secret-button")
        assertTrue(session.state.value is SessionLoggedOut)
        assertNull(runOnApp { store().data.first()[setting] })

        type(activity, "login-secret", nsec)
        click(activity, "login-secret-button")
        settle(30) { session.state.value is SessionLoggedIn }
        shown(activity, 5, "#feed-list")
        assertEquals("serif", runOnApp { store().data.first()[setting] })
    }
}
