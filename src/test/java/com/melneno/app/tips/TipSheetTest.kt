package com.melneno.app.tips

import com.melneno.app.appGraph
import com.melneno.app.click
import com.melneno.app.openAccountPage
import com.melneno.app.MainActivity
import com.melneno.app.publish
import com.melneno.app.screenNode
import com.melneno.app.screenText
import com.melneno.app.settle
import com.melneno.app.shown
import com.melneno.app.startAccount
import com.melneno.app.stopMain
import com.melneno.app.type
import com.melneno.app.StartHost
import com.melneno.stubs.relay.LoopbackRelay
import com.melneno.stubs.watcher.WatcherServer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import unnamed.AddressParser
import unnamed.AndroidKeyStoreStandIn
import unnamed.SessionLoggedIn

/**
 * Jobs 34, 35 and 37 through the start, with two accounts of the app: the first sets up Monero tips
 * with an address (monero-setup announces its kind 10037 with the watcher) and answers its Monero
 * page's "Show tip amounts?" with "Show amounts" (the amounts row leaves "Checking…"); the second refuses a 0
 * preset on its Monero page and saves one in XMR, opens the tip sheet on the first's note (presets
 * in XMR, no amount refused), types an amount and pays: the kind-9738 intent reaches the relay and
 * the wallet gets the integrated address of the announced one; the card's tip button shows it
 * pending. The watcher's receipt (kind 9739) turns the tip arrived in the sheet, the card's tips chip
 * shows it with its unit on a 411 dp screen and opens the tippers sheet, and the first account's
 * notifications show it.
 */
@RunWith(StartHost::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
class TipSheetTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aTipGoesToAnAccountThatSetUpTipsAndArrives() = LoopbackRelay().start().use { relay ->
        val (recipient, sender, watcherKeys) = List(3) { Keys.generate() }
        val recipientHex = recipient.publicKey().toHex()
        WatcherServer(watcherKeys.publicKey().toHex(), "mainnet", "0.5.1", emptyList(), 3_100_000L).start().use { watcher ->
            val note = publish(relay, recipient, EventBuilder(Kind(0u), """{"name":"Tipped Author"}"""),
                EventBuilder(Kind(1u), "A note worth a tip"))
            publish(relay, sender, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", recipientHex)))))
            val short = note.id().toHex().take(8)
            val session = appGraph().stateHolder()
            val active = { (session.state.value as? SessionLoggedIn)?.session?.pubkey }

            // The first account sets up tips with an address, from its Monero settings page.
            val activity = startAccount(relay.url, recipient)
            openMoneroPage(activity)
            tap(activity, "settings-monero-setup", "#setup-watcher-url")
            type(activity, "setup-watcher-url", watcher.url)
            tap(activity, "setup-load-watcher", "#setup-address")
            type(activity, "setup-address", ADDRESS)
            tap(activity, "setup-publish", "#setup-registered-address")
            back(activity, "#settings-preset-add")
            shown(activity, 20, "#amounts-prompt")
            click(activity, "amounts-prompt-show")
            settle(20) { "#amounts-prompt" !in screenText(activity) }
            assertTrue(screenText(activity), "#amounts-prompt" !in screenText(activity) && "Checking…" !in screenText(activity))
            back(activity, "#settings-search")

            // The second account logs in beside it and keeps a preset: 0 is refused, 0.005 XMR saved.
            back(activity, "#feed-list")
            openAccountPage(activity)
            tap(activity, "accounts-add", "#login-secret")
            type(activity, "login-secret", sender.secretKey().toBech32())
            click(activity, "login-secret-button")
            settle(30) { active() == sender.publicKey().toHex() }
            openMoneroPage(activity)
            click(activity, "settings-preset-add")
            type(activity, "settings-preset-0", "0")
            click(activity, "settings-presets-save")
            shown(activity, 5, "Amounts could not be saved for XMR")
            type(activity, "settings-preset-0", "0.005")
            click(activity, "settings-presets-save")
            settle(5) { "#settings-presets-save" !in screenText(activity) }
            back(activity, "#settings-search")
            back(activity, "#feed-list")

            // Its tip sheet on the first's note: the preset in XMR, no amount refused, a typed one sent.
            shown(activity, 30, "#note-tip-$short")
            click(activity, "note-tip-$short")
            shown(activity, 10, "#tip-preset-0")
            assertTrue(screenText(activity), "\"0.005\"" in screenText(activity))
            click(activity, "tip-pay")
            shown(activity, 5, "Enter a valid amount")
            type(activity, "tip-amount", "0.002")
            click(activity, "tip-pay")
            shown(activity, 15, "#tip-pending")
            assertEquals("Tip pending", tipState(activity, short))
            val intent = relay.events().single { it.kind().asU16().toInt() == 9738 }
            val tags = intent.tags().toVec().map { it.asVec() }
            assertEquals(sender.publicKey().toHex(), intent.author().toHex())
            assertTrue(tags.toString(), listOf("e", note.id().toHex()) in tags && listOf("p", recipientHex) in tags &&
                listOf("amount", "2000000000") in tags && listOf("type", "tip") in tags)
            val pid = tags.single { it[0] == "pid" }[1].chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            val announced = AddressParser.parse(ADDRESS)
            val integrated = announced.encode(announced.network.integratedPrefix, pid)
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val wallet = generateSequence { app.nextStartedActivity }.first { it.data?.scheme == "monero" }.dataString!!
            assertTrue(wallet, wallet.startsWith("monero:$integrated?tx_amount=0.002&"))

            // The watcher's receipt turns the tip arrived.
            publish(relay, watcherKeys, EventBuilder(Kind(9739u), "").tags(listOf(listOf("p", recipientHex),
                listOf("e", note.id().toHex()), listOf("description", intent.asJson())).map { Tag.parse(it) }))
            shown(activity, 30, "#tip-arrived")
            assertTrue(screenText(activity), "#tip-pending" !in screenText(activity))

            // The card's tip button no longer waits, and its tips chip shows the tip and opens the tippers sheet.
            shown(activity, 30, "#note-tips-$short")
            settle(2)
            assertTrue(screenText(activity), tipState(activity, short) == null && "#note-tips-$short \"0.002 XMR (1)\"" in screenText(activity))
            click(activity, "note-tips-$short")
            shown(activity, 20, "tipped 0.002 XMR")
            assertTrue(screenText(activity), "#tippers-sheet" in screenText(activity))

            // The first account's notifications show the tip once it is switched back to.
            click(activity, "tip-close")
            openAccountPage(activity)
            tap(activity, "account-switch-$recipientHex", "#feed-list")
            settle(30) { active() == recipientHex }
            shown(activity, 10, "#tab-notifications")
            click(activity, "tab-notifications")
            shown(activity, 60, "tipped 0.002 XMR")
            assertTrue(screenText(activity), "A note worth a tip" in screenText(activity))
        }
    }

    /** The state the card of the note [short] shows on its tip button ("Tip pending" while the account's tip waits). */
    private fun tipState(activity: MainActivity, short: String): String? =
        screenNode(activity, "note-tip-$short")?.config?.getOrNull(SemanticsProperties.StateDescription)

    /** From the feed, the settings hub's Monero page. */
    private fun openMoneroPage(activity: MainActivity) {
        shown(activity, 10, "#pinned-header-settings")
        tap(activity, "pinned-header-settings", "#settings-page-monero")
        tap(activity, "settings-page-monero", "#settings-preset-add")
    }

    /** Taps [tag], as a user does once the screen is still, then waits for [then]. */
    private fun tap(activity: MainActivity, tag: String, then: String) {
        settle(3)
        click(activity, tag)
        shown(activity, 20, then)
    }

    private fun back(activity: MainActivity, then: String) {
        settle(3)
        activity.onBackPressedDispatcher.onBackPressed()
        shown(activity, 10, then)
    }

    private companion object {
        const val ADDRESS = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    }
}
