package com.melneno.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.melneno.stubs.relay.LoopbackRelay
import com.melneno.stubs.watcher.WatcherServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import rust.nostr.sdk.Keys
import kotlinx.coroutines.flow.first
import unnamed.AccountSettingsStore
import unnamed.AndroidKeyStoreStandIn
import unnamed.Keccak256
import unnamed.KeyValueStore
import unnamed.ViewKeyPublisher
import unnamed.MnemonicWordlist
import unnamed.TipRepository
import unnamed.SyncEvents
import unnamed.SyncValue

/**
 * Job 36, through the program's start: the shell opens "monero-setup?intro=true" (the route a
 * sync asks for, as the app's own requests do), the setup loads the watcher stand-in entered, and
 * the pay-to address published there reaches the relay as the account's kind-10037 announcement
 * with the watcher and is kept in the account's tip settings; an address that doesn't parse is
 * refused on the address step. A new wallet shows its seed, asks three of its words back (a wrong
 * one refused) and registers with the watcher, which gets the view key the seed gives; once the
 * address is announced the device keychain keeps that view key (the Monero settings page reads it).
 * Skip on the watcher step moves on to the address step without a watcher: the address is announced
 * without one and kept as the pay-to address.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MoneroSetupTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    private val address = "44AFFq5kSiGBoZ4NMDwYtN18obc8AemS33DBLWs3H7otXft3XjrpDtQGv7SqSsaBYBb98uNbr2VBBEt7f2wfn3RVGQBEP3A"

    @After
    fun stop() {
        stopMain()
        SyncEvents.updates.value = null
    }

    private fun type(activity: MainActivity, tag: String, text: String) {
        screenNode(activity, tag)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(1)
    }

    private fun tap(activity: MainActivity, tag: String) {
        screenNode(activity, tag)!!.config[SemanticsActions.OnClick].action!!()
    }

    /**
     * Starts [keys]' account, opens "monero-setup?intro=true" (the route a sync asks for, as the
     * app's own requests do) and loads [watcher]; returns on the address step.
     */
    private fun openSetupWithWatcher(relay: LoopbackRelay, watcher: WatcherServer, keys: Keys): MainActivity {
        val activity = startAccount(relay.url, keys)
        settle(10) { "#feed-list" in screenText(activity) }
        SyncEvents.updates.value = SyncValue("monero-setup?intro=true&upgrade=false")
        // Under Robolectric the navigated-to destination is laid out only once a layout is
        // asked for again after the navigation (a device's next frame does it).
        settle(10) { activity.window.decorView.requestLayout(); "#setup-watcher-url" in screenText(activity) }
        type(activity, "setup-watcher-url", watcher.url)
        tap(activity, "setup-load-watcher")
        settle(15) { "#setup-address" in screenText(activity) }
        return activity
    }

    @Test
    fun theSetupAnnouncesThePaytoAddressWithTheWatcher() = LoopbackRelay().start().use { relay ->
        WatcherServer("cd".repeat(32), "mainnet", "0.5.1", emptyList(), 3_100_000L).start().use { watcher ->
            val keys = Keys.generate()
            val activity = openSetupWithWatcher(relay, watcher, keys)
            assertTrue(screenText(activity), "Receive Monero tips" in screenText(activity))
            assertEquals(1, watcher.hits("/v1/info"))

            type(activity, "setup-address", "4notAnAddress")
            tap(activity, "setup-publish")
            settle(2) { "#setup-error" in screenText(activity) }
            assertTrue(screenText(activity), "Not a valid Monero address" in screenText(activity))

            type(activity, "setup-address", address)
            tap(activity, "setup-publish")
            settle(20) { "#setup-registered-address" in screenText(activity) }
            val screen = screenText(activity)
            assertTrue(screen, "#setup-registered-address \"$address\"" in screen)
            val announcement = relay.events().single { it.kind().asU16().toInt() == 10037 }
            assertEquals(keys.publicKey().toHex(), announcement.author().toHex())
            val tags = announcement.tags().toVec().map { it.asVec() }
            assertTrue(tags.toString(), listOf("address", address) in tags && listOf("network", "mainnet") in tags)
            assertTrue(tags.toString(), listOf("watcher", "cd".repeat(32), "3100000") in tags)
            // The account is kept where the settings' Monero page reads it.
            val stores = appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore
            val stored = runOnApp { TipRepository(stores.accountDataStore(keys.publicKey().toHex())).moneroAddress.first() }
            assertEquals(address, stored)
        }
    }

    @Test
    fun aNewWalletShowsItsSeedAndRegistersWithTheWatcher() = LoopbackRelay().start().use { relay ->
        WatcherServer("cd".repeat(32), "mainnet", "0.5.1", emptyList(), 3_100_000L).start().use { watcher ->
            val activity = openSetupWithWatcher(relay, watcher, Keys.generate())
            tap(activity, "setup-new-wallet")
            settle(5) { "#setup-seed" in screenText(activity) }
            val seed = Regex("#setup-seed \"([^\"]+)\"").find(screenText(activity))!!.groupValues[1].split(" ")
            @Suppress("UNCHECKED_CAST")
            val list = MnemonicWordlist.words.value as List<String>
            assertEquals(25, seed.size)
            assertTrue(seed.toString(), seed.all { it in list } && seed[24] in seed.subList(0, 24))

            tap(activity, "setup-seed-written")
            settle(5) { "#setup-seed-word-2" in screenText(activity) }
            val asked = Regex("Word (\\d+)").findAll(screenText(activity)).map { it.groupValues[1].toInt() - 1 }.toList()
            assertEquals(3, asked.size)
            asked.forEachIndexed { i, position -> type(activity, "setup-seed-word-$i", if (i == 0) "wrong" else seed[position]) }
            tap(activity, "setup-seed-check")
            settle(5) { "These words don't match the seed" in screenText(activity) }
            assertTrue(screenText(activity), "These words don't match the seed" in screenText(activity))
            type(activity, "setup-seed-word-0", seed[asked[0]])
            tap(activity, "setup-seed-check")
            settle(20) { "#setup-registered-address" in screenText(activity) }

            val address = Regex("#setup-registered-address \"([^\"]+)\"").find(screenText(activity))!!.groupValues[1]
            // The seed's 24 words give the spend secret back (three words a 4-byte group), and the
            // watcher holds the view key derived from it.
            val n = list.size.toLong()
            val spend = ByteArray(32)
            for (group in 0 until 8) {
                val (a, b, c) = (0..2).map { list.indexOf(seed[group * 3 + it]).toLong() }
                val chunk = a + n * ((b - a + n) % n) + n * n * ((c - b + n) % n)
                for (i in 0..3) spend[group * 4 + i] = (chunk shr (8 * i)).toByte()
            }
            val viewKey = unnamed.wu5.c(Keccak256().digest(unnamed.wu5.c(spend)))
            assertEquals(viewKey.joinToString("") { "%02x".format(it) }, watcher.viewKeyOf(address))
            val announcement = relay.events().single { it.kind().asU16().toInt() == 10037 }
            assertTrue(announcement.tags().toVec().map { it.asVec() }.toString(), listOf("address", address) in announcement.tags().toVec().map { it.asVec() })
            val keychain = appGraph().keyValueStoreProvider.get() as KeyValueStore
            settle(5) { keychain.getString(ViewKeyPublisher.VIEW_KEY) != null }
            assertEquals(viewKey.joinToString("") { "%02x".format(it) }, keychain.getString(ViewKeyPublisher.VIEW_KEY))
        }
    }

    @Test
    fun skippingTheWatcherAnnouncesThePaytoAddressWithoutOne() = LoopbackRelay().start().use { relay ->
        val keys = Keys.generate()
        val activity = startAccount(relay.url, keys)
        settle(10) { "#feed-list" in screenText(activity) }
        SyncEvents.updates.value = SyncValue("monero-setup?intro=true&upgrade=false")
        settle(10) { activity.window.decorView.requestLayout(); "#setup-watcher-url" in screenText(activity) }
        tap(activity, "setup-skip")
        settle(10) { "#setup-address" in screenText(activity) }
        type(activity, "setup-address", address)
        tap(activity, "setup-publish")
        settle(20) { "#setup-registered-address" in screenText(activity) }
        val tags = relay.events().single { it.kind().asU16().toInt() == 10037 }.tags().toVec().map { it.asVec() }
        assertTrue(tags.toString(), listOf("address", address) in tags && tags.none { it[0] == "watcher" })
        val tips = TipRepository((appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore).accountDataStore(keys.publicKey().toHex()))
        assertEquals(address, runOnApp { tips.moneroAddress.first() })
        assertEquals("", runOnApp { tips.settings.data.first()[TipRepository.MONERO_WATCHER_URL] })
    }
}
