package com.melneno.app

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys
import unnamed.AccountsViewModel
import unnamed.AndroidKeyStoreStandIn
import unnamed.KeyValueStore
import unnamed.NsecInput
import unnamed.SessionInfo
import unnamed.SessionLoggedIn
import unnamed.SessionPrefs
import unnamed.SignerType
import unnamed.StorageKeys

/**
 * Job 8, through the program's start: the Account page's other accounts (AccountsViewModel as the
 * graph builds it) switch to a second saved account, and remove the first, which leaves the saved
 * accounts with the second alone.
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
    fun aSecondSavedAccountIsSwitchedToAndTheFirstRemoved() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val first = Keys.generate()
        val second = Keys.generate()
        val secondHex = second.publicKey().toHex()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(first.secretKey().toBech32()), null)
            (appGraph().binding(SessionPrefs::class.java) as SessionPrefs).edit { it + SessionInfo(secondHex, SignerType.LOCAL, null) }
            (appGraph().binding(KeyValueStore::class.java) as KeyValueStore).putString("nsec." + StorageKeys.forPubkey(secondHex), second.secretKey().toBech32())
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        shown(activity, 5, "#feed-list")
        val accounts = appGraph().viewModelFactory(ViewModelProvider.NewInstanceFactory())
            .create(AccountsViewModel::class.java, CreationExtras.Empty)
        settle(5) { accounts.accounts.value.size == 2 }
        assertEquals(2, accounts.accounts.value.size)

        accounts.switchTo(secondHex) {}
        settle(30) { (session.state.value as? SessionLoggedIn)?.session?.pubkey == secondHex }
        assertEquals(secondHex, (session.state.value as SessionLoggedIn).session.pubkey)

        accounts.remove(first.publicKey().toHex())
        settle(20) { accounts.accounts.value.map { it.pubkey } == listOf(secondHex) }
        assertEquals(listOf(secondHex), accounts.accounts.value.map { it.pubkey })
        assertEquals(secondHex, (session.state.value as SessionLoggedIn).session.pubkey)
    }
}
