package com.melneno.app.tips

import androidx.datastore.preferences.core.edit
import com.melneno.app.appGraph
import com.melneno.app.click
import com.melneno.app.runOnApp
import com.melneno.app.screenText
import com.melneno.app.settle
import com.melneno.app.startMain
import com.melneno.app.stopMain
import com.melneno.app.StartHost
import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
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
import rust.nostr.sdk.Tag
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.NsecInput
import unnamed.SessionLoggedIn
import unnamed.TipRepository

/**
 * Job 34, through the start: the tip button of a followed author's card opens the tip sheet with
 * the account's saved presets; paying with no amount (0) is refused with its message, and a preset
 * paid to an author who announced no Monero address gets the no-Monero notice; once the author has
 * announced one, paying sends the tip intent and opens the monero: link, and the tip shows pending.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class TipSheetTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theCardsTipButtonOpensTheSheetWhichRefusesANoughtAmountAndSendsATip() = LoopbackRelay().start().use { relay ->
        val reader = Keys.generate()
        val author = Keys.generate()
        val note = runOnApp {
            val writer = ClientBuilder().build()
            writer.addRelay(relay.url)
            writer.connect()
            writer.sendEvent(EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", author.publicKey().toHex()))))
                .sign(NostrSigner.keys(reader)))
            writer.sendEvent(EventBuilder(Kind(0u), """{"name":"Tipped Author"}""").sign(NostrSigner.keys(author)))
            EventBuilder(Kind(1u), "A note worth a tip").sign(NostrSigner.keys(author)).also {
                writer.sendEvent(it)
                writer.shutdown()
            }
        }
        val short = note.id().toHex().take(8)
        val session = appGraph().stateHolder()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(reader.secretKey().toBech32()), null)
            val stores = appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore
            stores.accountDataStore(reader.publicKey().toHex()).edit { it[TipRepository.TIP_PRESETS] = "1000000000,5000000000" }
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        settle(30) { "#note-tip-$short" in screenText(activity) }

        click(activity, "note-tip-$short")
        settle(10) { "#tip-preset-1" in screenText(activity) }
        val sheet = screenText(activity)
        assertTrue(sheet, "#tip-sheet-$short" in sheet && "5000000000" in sheet && "Pay in wallet" in sheet)

        click(activity, "tip-pay")
        settle(5) { "#tip-notice" in screenText(activity) }
        assertTrue(screenText(activity), "Enter a valid amount" in screenText(activity))

        click(activity, "tip-preset-1")
        click(activity, "tip-pay")
        settle(15) { "cannot receive Monero tips" in screenText(activity) }
        assertTrue(screenText(activity), "This account cannot receive Monero tips" in screenText(activity))

        // Once the author announces an address, the same preset sends the tip: the kind-9738
        // intent reaches the relay, the monero: link goes to the wallet and the tip shows pending.
        runOnApp {
            val writer = ClientBuilder().build()
            writer.addRelay(relay.url)
            writer.connect()
            writer.sendEvent(EventBuilder(Kind(10038u), "").tags(listOf(listOf("p", author.publicKey().toHex()),
                listOf("address", ADDRESS), listOf("network", "mainnet")).map { Tag.parse(it) }).sign(NostrSigner.keys(author)))
            writer.shutdown()
        }
        click(activity, "tip-pay")
        settle(15) { "#tip-pending" in screenText(activity) }
        val intent = relay.events().single { it.kind().asU16().toInt() == 9738 }
        assertTrue(intent.asJson(), note.id().toHex() in intent.asJson() && "\"5000000000\"" in intent.asJson())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val wallet = generateSequence { app.nextStartedActivity }.first { it.data?.scheme == "monero" }
        assertTrue(wallet.dataString, wallet.dataString!!.startsWith("monero:4") && "tx_amount=0.005&" in wallet.dataString!!)
    }

    private companion object {
        const val ADDRESS = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    }
}
