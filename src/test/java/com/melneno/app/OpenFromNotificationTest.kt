package com.melneno.app

import com.melneno.stubs.relay.LoopbackRelay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys
import unnamed.AndroidKeyStoreStandIn
import unnamed.KeyValueStore
import unnamed.NsecInput
import unnamed.OpenTokenStore
import unnamed.SessionInfo
import unnamed.SessionLoggedIn
import unnamed.SessionPrefs
import unnamed.SignerType
import unnamed.StorageKeys

/**
 * Job 2, through the program's start: a notification's intent (open_token, account, open_messages)
 * for another saved account switches the session to it through the graph's account switcher; one
 * for an account that isn't saved leaves the session and shows the account notice; one without
 * the app's token selects nothing.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class OpenFromNotificationTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val session = appGraph().stateHolder()
    private val active = Keys.generate()
    private val other = Keys.generate()

    // The activity's requests and notice are process-wide; the sandbox outlives one test.
    @After
    fun clearRequests() {
        stopMain()
        MainActivity.nameState.value = null
        MainActivity.PENDING_OPEN.value = null
    }

    private fun pubkey() = (session.state.value as? SessionLoggedIn)?.session?.pubkey

    /** Logs in [active] and saves [other] beside it with its key, as a second local account. */
    private fun twoAccounts(relay: LoopbackRelay) = runOnApp {
        session.applyRelays(listOf(relay.url))
        session.loginWithNsec(NsecInput(active.secretKey().toBech32()), null)
        val hex = other.publicKey().toHex()
        (appGraph().binding(SessionPrefs::class.java) as SessionPrefs).edit { it + SessionInfo(hex, SignerType.LOCAL, null) }
        (appGraph().binding(KeyValueStore::class.java) as KeyValueStore).putString("nsec." + StorageKeys.forPubkey(hex), other.secretKey().toBech32())
    }

    @Test
    fun aNotificationForAnotherSavedAccountSwitchesToIt() = LoopbackRelay().start().use { relay ->
        twoAccounts(relay)
        val target = other.publicKey().toHex()
        startMain(mapOf("open_token" to OpenTokenStore.token(app), "account" to target, "open_messages" to true), 30) { pubkey() == target }
        assertEquals(target, pubkey())
        assertNull(MainActivity.nameState.value)
    }

    @Test
    fun aNotificationForAnAccountNotSavedShowsTheNotice() = LoopbackRelay().start().use { relay ->
        twoAccounts(relay)
        val unknown = Keys.generate().publicKey().toHex()
        startMain(mapOf("open_token" to OpenTokenStore.token(app), "account" to unknown)) { MainActivity.nameState.value != null }
        assertEquals(active.publicKey().toHex(), pubkey())
        assertEquals(unknown, MainActivity.nameState.value)
    }

    @Test
    fun anIntentWithoutTheAppsTokenSelectsNothing() = LoopbackRelay().start().use { relay ->
        twoAccounts(relay)
        startMain(mapOf("open_token" to "forged", "account" to other.publicKey().toHex()))
        assertEquals(active.publicKey().toHex(), pubkey())
        assertNull(MainActivity.nameState.value)
    }
}
