package com.melneno.app.tips

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.state.ToggleableState
import com.melneno.app.MainActivity
import com.melneno.app.appGraph
import com.melneno.app.click
import com.melneno.app.publish
import com.melneno.app.runOnApp
import com.melneno.app.screenNode
import com.melneno.app.screenText
import com.melneno.app.settle
import com.melneno.app.startAccount
import com.melneno.app.startSavedAccount
import com.melneno.app.stopMain
import com.melneno.app.StartHost
import com.melneno.stubs.relay.LoopbackRelay
import com.melneno.stubs.watcher.WatcherServer
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.KeyValueStore
import unnamed.ViewKeyPublisher
import org.junit.Assert.assertNull
import unnamed.MoneroAccount
import unnamed.TipRepository

/**
 * Job 37, through the start: the settings hub's Monero page offers the wallet setup and the tip
 * presets; a preset typed there and saved is stored in piconero, and the amount unit switched to
 * mXMR shows it in that unit; a pay-to address kept without a watched account shows with its
 * rows (SettingsContent 2's pay-to section), and changing it opens the wallet setup. Job 37's
 * danger section: a view key kept by the setup is deleted from the device keychain once its
 * confirmation is confirmed, and the page says so; removing the pay-to address, confirmed,
 * publishes an announcement without it and turns the tips off. The amounts row: once the watcher
 * is found supporting public amounts the row leaves "Checking…", the "Show tip amounts?" prompt
 * asks (the announcement states no choice) and "Keep hidden" publishes the announcement with
 * "amounts" "hidden"; the switch publishes each change (a watcher below 0.5 is named unsupported).
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MoneroSettingsTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun aPresetSavedOnTheMoneroPageIsStoredAndFollowsTheUnit() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        openMoneroPage(activity)
        settle(10) { "#settings-preset-add" in screenText(activity) }
        val page = screenText(activity)
        assertTrue(page, "#settings-monero-setup" in page && "Tip amounts (XMR)" in page)

        click(activity, "settings-preset-add")
        settle(5) { "#settings-preset-0" in screenText(activity) }
        screenNode(activity, "settings-preset-0")!!.config[SemanticsActions.SetText].action!!(AnnotatedString("0.002"))
        settle(2) { "#settings-presets-save" in screenText(activity) }
        click(activity, "settings-presets-save")
        val pubkey = appGraph().stateHolder().currentAccount().pubkey
        val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(pubkey))
        settle(10) { runOnApp { tips.tipPresets.first() } == "2000000000" }
        assertEquals("2000000000", runOnApp { tips.tipPresets.first() })

        click(activity, "settings-amount-unit-milli_xmr")
        settle(10) { "Tip amounts (mXMR)" in screenText(activity) }
        assertEquals("2", screenNode(activity, "settings-preset-0")!!.config[SemanticsProperties.EditableText].text)

        // With a pay-to address kept (no watcher), the page shows it and its pay-to rows;
        // "Change pay-to address" opens the wallet setup.
        runOnApp { tips.saveSettings(MoneroAccount(ADDRESS, "", "", "mainnet", 0L, emptyList(), false)) }
        settle(10) { "#settings-monero-payto-change" in screenText(activity) }
        assertTrue(screenText(activity), "#settings-monero-address \"$ADDRESS\"" in screenText(activity) && "#settings-monero-payto-remove" in screenText(activity))
        click(activity, "settings-monero-payto-change")
        settle(10) { activity.window.decorView.requestLayout(); "#setup-watcher-url" in screenText(activity) }
        assertTrue(screenText(activity), "#setup-watcher-url" in screenText(activity))
    }

    @Test
    fun theMoneroPageDeletesTheViewKeyAfterItsConfirmation() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        // The account and the view key as the wallet setup keeps them.
        val pubkey = appGraph().stateHolder().currentAccount().pubkey
        val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(pubkey))
        runOnApp { tips.saveSettings(MoneroAccount(ADDRESS, "http://127.0.0.1:1", "cd".repeat(32), "mainnet", 0L, emptyList(), false)) }
        val keychain = appGraph().keyValueStoreProvider.get() as KeyValueStore
        keychain.putString(ViewKeyPublisher.VIEW_KEY, "ab".repeat(32))
        openMoneroPage(activity)
        settle(10) { "#settings-monero-delete-view-key" in screenText(activity) }

        click(activity, "settings-monero-delete-view-key")
        settle(5) { "#settings-monero-delete-view-key-dialog" in screenText(activity) }
        assertEquals("ab".repeat(32), keychain.getString(ViewKeyPublisher.VIEW_KEY))
        click(activity, "settings-monero-delete-view-key-dialog-confirm")
        settle(5) { "View key deleted" in screenText(activity) }
        assertNull(keychain.getString(ViewKeyPublisher.VIEW_KEY))
        val page = screenText(activity)
        assertTrue(page, "#settings-monero-delete-view-key" !in page && "#settings-monero-address" in page)
    }

    @Test
    fun removingThePaytoAddressPublishesItsRemovalAndTurnsTheTipsOff() = LoopbackRelay().start().use { relay ->
        val activity = startAccount(relay.url)
        val pubkey = appGraph().stateHolder().currentAccount().pubkey
        val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(pubkey))
        runOnApp { tips.saveSettings(MoneroAccount(ADDRESS, "", "", "mainnet", 0L, emptyList(), false)) }
        openMoneroPage(activity)
        settle(10) { "#settings-monero-payto-remove" in screenText(activity) }

        click(activity, "settings-monero-payto-remove")
        settle(5) { "#settings-monero-payto-remove-dialog" in screenText(activity) }
        click(activity, "settings-monero-payto-remove-dialog-confirm")
        settle(10) { "Monero tips turned off" in screenText(activity) }
        val removal = relay.events().single { it.kind().asU16().toInt() == 10037 }
        assertTrue(removal.asJson(), removal.tags().toVec().none { it.asVec().first() == "address" })
        assertNull(runOnApp { tips.moneroAddress.first() })
        assertTrue(screenText(activity), "#settings-monero-setup" in screenText(activity))
    }

    @Test
    fun theAmountsRowFollowsTheWatcherAndTheSwitchPublishesTheChoice() = LoopbackRelay().start().use { relay ->
        val (keys, watcherKeys) = List(2) { Keys.generate() }
        val watcherKey = watcherKeys.publicKey().toHex()
        WatcherServer(watcherKey, "mainnet", "0.5.1").start().use { watcher ->
            // The announcement and the account the wallet setup leaves.
            publish(relay, keys, EventBuilder(Kind(10037u), "").tags(listOf(listOf("address", ADDRESS), listOf("network", "mainnet"),
                listOf("watcher", watcherKey, "3100000")).map { Tag.parse(it) }))
            val activity = startAccount(relay.url, keys)
            val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(keys.publicKey().toHex()))
            runOnApp { tips.saveSettings(MoneroAccount(ADDRESS, watcher.url, watcherKey, "mainnet", 0L, emptyList(), false)) }
            openMoneroPage(activity)
            settle(20) { "#amounts-prompt" in screenText(activity) }
            assertTrue(screenText(activity), "Show tip amounts?" in screenText(activity) && "Checking…" !in screenText(activity))

            val announced = { relay.events().single { it.kind().asU16().toInt() == 10037 }.tags().toVec().map { it.asVec() } }
            val switchOn = { screenNode(activity, "settings-monero-amounts")!!.config[SemanticsProperties.ToggleableState] == ToggleableState.On }
            click(activity, "amounts-prompt-hide")
            settle(20) { listOf("amounts", "hidden") in announced() && !switchOn() }
            assertTrue(announced().toString(), listOf("amounts", "hidden") in announced() && listOf("watcher", watcherKey, "3100000") in announced())
            assertTrue(screenText(activity), "#amounts-prompt" !in screenText(activity) && "Others can see the amounts you receive" in screenText(activity))
            click(activity, "settings-monero-amounts")
            settle(20) { listOf("amounts", "hidden") !in announced() && switchOn() }
            assertTrue(announced().toString(), switchOn() && announced().none { it[0] == "amounts" } && listOf("address", ADDRESS) in announced())
            click(activity, "settings-monero-amounts")
            settle(20) { listOf("amounts", "hidden") in announced() && !switchOn() }
            assertTrue(announced().toString(), listOf("amounts", "hidden") in announced() && !switchOn())
        }
    }

    @Test
    fun aWatcherBelowTheVersionOfPublicAmountsIsNamedUnsupported() = LoopbackRelay().start().use { relay ->
        WatcherServer("cd".repeat(32), "mainnet", "0.4.2").start().use { watcher ->
            val activity = startSavedAccount(relay.url)
            val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(appGraph().stateHolder().currentAccount().pubkey))
            runOnApp { tips.saveSettings(MoneroAccount(ADDRESS, watcher.url, "cd".repeat(32), "mainnet", 0L, emptyList(), false)) }
            openMoneroPage(activity)
            settle(20) { "Your watcher does not support public amounts" in screenText(activity) }
            assertTrue(screenText(activity), "Your watcher does not support public amounts" in screenText(activity))
        }
    }

    /** From the feed, the settings hub's Monero page. */
    private fun openMoneroPage(activity: MainActivity) {
        settle(10) { "#pinned-header-settings" in screenText(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { "#settings-page-monero" in screenText(activity) }
        click(activity, "settings-page-monero")
    }

    private companion object {
        const val ADDRESS = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"
    }
}
