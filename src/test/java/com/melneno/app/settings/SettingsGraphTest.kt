package com.melneno.app.settings

import com.melneno.app.appGraph
import com.melneno.app.navController
import com.melneno.app.publish
import com.melneno.nostr.model.AddressRef
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Kind
import rust.nostr.sdk.Tag
import androidx.compose.ui.text.TextLayoutResult
import com.melneno.app.startAccount
import com.melneno.app.runOnApp
import com.melneno.app.screenNode
import com.melneno.app.screenNodeByTagOrText
import com.melneno.app.screenText
import com.melneno.app.settle
import com.melneno.app.startMain
import com.melneno.app.startSavedAccount
import com.melneno.app.stopMain
import com.melneno.app.StartHost
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import com.melneno.app.MainActivity
import com.melneno.app.TorProcessService
import com.melneno.app.HostServices
import org.robolectric.shadow.api.Shadow
import unnamed.NewnymScheduler
import unnamed.TorState
import org.robolectric.RuntimeEnvironment
import com.melneno.stubs.relay.LoopbackRelay
import org.junit.After
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import rust.nostr.sdk.Keys
import unnamed.AndroidKeyStoreStandIn
import unnamed.FeedTabsStore
import unnamed.HighlightElement
import unnamed.TranslateConfig
import unnamed.TranslateServer
import unnamed.TabsSnapshot
import unnamed.NsecInput
import unnamed.QuickReactions
import unnamed.SettingsFlows
import unnamed.SessionLoggedIn

/**
 * Job 29 (settings), through the start: the feed's header (PinnedListContent) shows the account's
 * header with the settings gear, and the gear opens the settings hub (the settings graph's search
 * screen over the settings view model) with the catalogue's pages; searching "relay" there finds
 * the Relays page, where an invalid address is refused with its message and a relay added reaches
 * the running session and, published, the relays as the account's relay list (kind 10002); the
 * Help page shows the about section; the account's pinned lists (its feed tabs naming lists) show
 * under the header; the Privacy page's Tor switch, confirmed in its dialog, starts the Tor stand-in
 * (the bound :tor service) and restarts the session, whose relays go through tor's SOCKS port once
 * it has bootstrapped (a new identity is answered), and turned off they connect directly;
 * dark chosen on the Appearance page darkens the running theme and the feed behind it, and the custom accent colours it; a quick reaction added on
 * the Reactions page (opened from the Media page's row) is kept where the reaction sheet reads it;
 * the Messages page's relay hint adds the app's message relay, published as kind 10050; the text
 * zoom and the sepia colours chosen on the Appearance page draw an article; a relay set to read
 * only in its mode menu is published with the "read" marker. The pages
 * are drawn by RouteContentRenderer's kinds 13 and 14. Jobs 29, 47, 54 and 56: the inbox relays an
 * account published (kind 10050) show on the Relays page after its login, and a message relay added on
 * the Messages page is published with them as the account's inbox relays; a custom translation
 * server chosen on the Translation page is the translator's server; a German word in the settings
 * search opens the setting's page with its row marked; the Privacy page's client tag reaches the
 * notes the account publishes.
 */
@RunWith(StartHost::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsGraphTest {
    init {
        AndroidKeyStoreStandIn.install()
    }

    @After
    fun stop() = stopMain()

    @Test
    fun theFeedHeadersGearOpensTheSettingsHub() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        val feed = shown(activity)
        assertTrue(feed, "#pinned-header" in feed && "#feed-list" in feed)

        screenNode(activity, "pinned-header-settings")!!.config[SemanticsActions.OnClick].action!!()
        settle(10) { shown(activity).let { "#settings-page-relays" in it && "#feed-list" !in it } }
        val hub = shown(activity)
        assertTrue(hub, "#settings-search" in hub && "#settings-page-relays" in hub && "#feed-list" !in hub)
    }

    @Test
    fun theRelaysPageFoundBySearchAddsARelayToTheSessionAndPublishesTheRelayList() = LoopbackRelay().start().use { relay ->
        val added = LoopbackRelay().start()
        val session = appGraph().stateHolder()
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-search" in it && "#feed-list" !in it } }
        type(activity, "settings-search", "relay")
        settle(5) { "#settings-result-page-relays" in shown(activity) }
        click(activity, "settings-result-page-relays")
        settle(10) { "#settings-relay-input" in shown(activity) }

        type(activity, "settings-relay-input", "not a relay")
        click(activity, "settings-relay-add")
        settle(2) { "#settings-relay-invalid" in shown(activity) }
        assertTrue(shown(activity), "Not a valid relay address" in shown(activity))

        type(activity, "settings-relay-input", added.url)
        click(activity, "settings-relay-add")
        settle(20) { runOnApp { session.requireSession().engine.currentRelays() }.contains(added.url) }
        assertTrue(runOnApp { session.requireSession().engine.currentRelays() }.contains(added.url))
        // The relay's mode menu sets it to read only, which the published list marks.
        settle(5) { "#relay-mode-${added.url}" in shown(activity) }
        click(activity, "relay-mode-${added.url}")
        settle(5) { "#relay-mode-${added.url}-READ" in shown(activity) }
        click(activity, "relay-mode-${added.url}-READ")
        settle(5) { "#settings-relay-list-publish" in shown(activity) }
        click(activity, "settings-relay-list-publish")
        fun readOnly() = added.events().any { e -> e.kind().asU16().toInt() == 10002 && e.tags().toVec().any { it.asVec() == listOf("r", added.url, "read") } }
        settle(20) { readOnly() }
        assertTrue(added.events().joinToString { it.asJson() }, readOnly())
        added.stop()
    }

    @Test
    fun theHelpPageOpensAbout() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-help" in it && "#feed-list" !in it } }
        click(activity, "settings-page-help")
        settle(10) { shown(activity).let { "#settings-about" in it && "#settings-search" !in it } }
        val help = shown(activity)
        assertTrue(help, "#settings-about" in help && "#settings-search" !in help)
    }

    @Test
    fun theAccountsPinnedListsShowUnderTheFeedsHeader() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val keys = Keys.generate()
        val pubkey = keys.publicKey().toHex()
        runOnApp {
            session.applyRelays(listOf(relay.url))
            session.loginWithNsec(NsecInput(keys.secretKey().toBech32()), null)
            session.closeSession()
            val tabs = listOf("30000:$pubkey:friends", "30000:$pubkey:family")
            (appGraph().feedTabsStoreProvider.get() as FeedTabsStore).saveTabs(pubkey, TabsSnapshot(tabs, 1L, tabs))
        }
        val activity = startMain(seconds = 30) { session.state.value is SessionLoggedIn }
        settle(10) { "#pinned-unpin-family" in shown(activity) }
        val feed = shown(activity)
        assertTrue(feed, "#pinned-lists" in feed && "#pinned-unpin-friends" in feed && "#pinned-unpin-family" in feed)
    }

    @Test
    fun thePrivacyPagesTorSwitchConnectsTorAndTheRelaysGoThroughItsSocksPortUntilItIsOff() = LoopbackRelay().start().use { relay ->
        val me = Keys.generate()
        val bob = Keys.generate()
        publish(relay, me, EventBuilder(Kind(3u), "").tags(listOf(Tag.parse(listOf("p", bob.publicKey().toHex())))))
        val activity = startAccount(relay.url, me)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        assertTrue(shown(activity), "#tor-banner" !in shown(activity))
        val host = Shadow.extract<HostServices>(RuntimeEnvironment.getApplication().baseContext)
        val tor = { host.running(TorProcessService::class.java) }
        val manager = appGraph().newnymSchedulerProvider.get() as NewnymScheduler
        switchTor(activity)
        // The bound :tor service runs the stand-in's tor; the session restarts and its relays wait
        // for tor's SOCKS port. Once tor has bootstrapped the banner leaves and the row reads Connected.
        // The banner is redrawn and the relays connect after the state turns: wait for each.
        val relayAddress = relay.url.removePrefix("ws://")
        settle(30) {
            manager.state.value == TorState.Ready && shown(activity).let { "#feed-list" in it && "#tor-banner" !in it } &&
                relayAddress in (tor()?.socks?.connections ?: emptyList())
        }
        assertTrue(shown(activity), "#feed-list" in shown(activity) && "#tor-banner" !in shown(activity))
        val socks = tor()!!.socks!!
        assertTrue(socks.connections.toString(), relayAddress in socks.connections)
        // A note bob publishes now reaches the feed through that port.
        publish(relay, bob, EventBuilder(Kind(1u), "Through Tor"))
        assertTrue(shown(activity), feedShows(activity, "Through Tor"))
        // A new identity (NEWNYM) is answered.
        assertTrue(runOnApp { manager.performNewnym { System.currentTimeMillis() } })

        // Turned off, tor ends and the restarted session's relays connect directly.
        switchTor(activity)
        settle(30) { tor() == null && manager.state.value == TorState.Idle && shown(activity).let { "#feed-list" in it && "#tor-banner" !in it } }
        // Counted once tor is down: the session's fetches may go through the port until it is.
        val throughTor = socks.connections.size
        publish(relay, bob, EventBuilder(Kind(1u), "Direct again"))
        assertTrue(shown(activity), feedShows(activity, "Direct again") && "#tor-banner" !in shown(activity))
        assertEquals(throughTor, socks.connections.size)
    }

    /** Whether [text], a note just published, shows in the feed (behind the new-notes pill, tapped, or at once). */
    private fun feedShows(activity: MainActivity, text: String): Boolean {
        settle(30) { shown(activity).let { "#feed-new-notes" in it || text in it } }
        if ("#feed-new-notes" in shown(activity)) click(activity, "feed-new-notes")
        settle(5) { text in shown(activity) }
        return text in shown(activity)
    }

    /** The gear, the Privacy page, the Tor switch and its confirm dialog's Continue. */
    private fun switchTor(activity: MainActivity) {
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-privacy" in it && "#feed-list" !in it } }
        click(activity, "settings-page-privacy")
        settle(10) { "#settings-tor" in shown(activity) }
        click(activity, "settings-tor")
        // The switch asks first, in the confirm dialog's own window.
        settle(5) { screenNodeByTagOrText(activity, "Continue") != null }
        screenNodeByTagOrText(activity, "Continue")!!.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun choosingDarkOnTheAppearancePageDarkensTheRunningTheme() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-appearance" in it && "#feed-list" !in it } }
        click(activity, "settings-page-appearance")
        settle(10) { shown(activity).let { "#appearance-mode-dark" in it && "#settings-search" !in it } }
        val light = brightness(activity)
        click(activity, "appearance-mode-dark")
        settle(10) { brightness(activity) < light / 2 }
        assertTrue("$light -> ${brightness(activity)}", brightness(activity) < light / 2)
        // The feed, back from the settings, is drawn dark too.
        activity.onBackPressedDispatcher.onBackPressed()
        settle(10) { "#settings-search" in shown(activity) && "#appearance-mode-dark" !in shown(activity) }
        activity.onBackPressedDispatcher.onBackPressed()
        settle(10) { "#feed-list" in shown(activity) && "#settings-search" !in shown(activity) }
        assertTrue("$light -> ${brightness(activity)}", brightness(activity) < light / 2)
    }

    /** Job 55: the text zoom chosen on the Appearance page (the article view's 150 %) sizes an article's text; its sepia colours it. */
    @Test
    fun theTextZoomChosenOnTheAppearancePageSizesTheArticlesText() = LoopbackRelay().start().use { relay ->
        val author = Keys.generate()
        publish(relay, author, EventBuilder(Kind(30023u), "The article's body.").tags(listOf(Tag.parse(listOf("d", "zoomed")))))
        val activity = openPage(relay.url, "appearance")
        settle(10) { "#settings-text-zoom-4" in shown(activity) }
        click(activity, "settings-text-zoom-4")
        settle(5) { screenNode(activity, "settings-text-zoom-4")!!.config.getOrNull(SemanticsProperties.Selected) == true }
        click(activity, "settings-reader-swatch-sepia")
        settle(5) { screenNode(activity, "settings-reader-swatch-sepia")!!.config.getOrNull(SemanticsProperties.Selected) == true }
        navController(activity).navigate("article/" + AddressRef(30023, author.publicKey().toHex(), "zoomed").toBech32())
        // The body's size once the article shows (the account's level is read as the loaded article composes).
        fun size(): Float? = screenNode(activity, "article-body")?.let { node ->
            ArrayList<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.fontSize.value
        }
        settle(10) { size() == 27f }
        // 18 sp at the scale 1.5.
        assertEquals(27f, size()!!, 0.01f)
        assertTrue(shown(activity), "#article-reader-sepia" in shown(activity))
    }

    @Test
    fun aQuickReactionAddedOnTheReactionsPageIsKeptForTheReactionSheet() = LoopbackRelay().start().use { relay ->
        val activity = openPage(relay.url, "media")
        settle(10) { "#settings-open-reactions" in shown(activity) }
        click(activity, "settings-open-reactions")
        settle(10) { shown(activity).let { "#settings-reaction-input" in it && "#settings-open-reactions" !in it } }
        type(activity, "settings-reaction-input", "\uD83D\uDE80")
        click(activity, "settings-reaction-add")
        settle(5) { "#settings-reaction-\uD83D\uDE80" in shown(activity) }
        val flows = appGraph().settingsFlowsProvider.get() as SettingsFlows
        val kept = runOnApp { QuickReactions.of(flows).first() }
        assertEquals(QuickReactions.defaults + "\uD83D\uDE80", kept)
    }

    @Test
    fun theMessagesPagesRelayHintAddsTheAppsMessageRelay() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-search" in it && "#feed-list" !in it } }
        type(activity, "settings-search", "message")
        settle(5) { "#settings-result-page-messages" in shown(activity) }
        click(activity, "settings-result-page-messages")
        settle(10) { "#settings-dm-relay-hint" in shown(activity) }
        click(activity, "settings-dm-relay-hint-add")
        settle(5) { "#settings-dm-relay-hint" !in shown(activity) }
        assertTrue(shown(activity), "#settings-dm-relay-wss://relay.sample-app.example" in shown(activity))
        val published = { relay.events().any { it.kind().asU16().toInt() == 10050 && "wss://relay.sample-app.example" in it.asJson() } }
        settle(20) { published() }
        assertTrue(relay.events().joinToString { it.asJson() }, published())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCustomAccentColoursTheRunningTheme() = LoopbackRelay().start().use { relay ->
        val activity = openPage(relay.url, "appearance")
        settle(10) { "#settings-accent-custom" in shown(activity) }
        val before = accentPixels(activity)
        click(activity, "settings-accent-custom")
        // The hue slider shows in the theme's primary colour, the accent's.
        settle(10) { "#settings-accent-hue" in shown(activity) }
        settle(1)
        val after = accentPixels(activity)
        assertTrue("$before -> $after", after > before + 100)
    }

    @Test
    fun aGermanWordFindsTheThemeSettingAndOpensItsPageWithItsRowMarked() = LoopbackRelay().start().use { relay ->
        val activity = startSavedAccount(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-search" in it && "#feed-list" !in it } }
        type(activity, "settings-search", "dunkel")
        settle(5) { "#settings-result-settings-theme-mode" in shown(activity) }
        click(activity, "settings-result-settings-theme-mode")
        settle(10) { shown(activity).let { "#appearance-mode-dark" in it && "#settings-search" !in it } }
        val row = screenNode(activity, "settings-theme-mode")!!
        assertTrue(row.layoutInfo.getModifierInfo().joinToString { it.modifier.toString() }, row.layoutInfo.getModifierInfo().any { it.modifier is HighlightElement })
        // The accent's section beside it stays unmarked.
        val accent = generateSequence(screenNode(activity, "settings-accent-custom")!!) { it.parent }
        assertTrue(accent.none { node -> node.layoutInfo.getModifierInfo().any { it.modifier is HighlightElement } })
    }

    @Test
    fun aMessageRelayAddedOnTheMessagesPageIsPublishedAsTheAccountsInboxRelays() = LoopbackRelay().start().use { relay ->
        // The account published its inbox relays before it logged in here: the Relays page counts them.
        val keys = Keys.generate()
        publish(relay, keys, EventBuilder(Kind(10050u), "").tags(listOf(Tag.parse(listOf("relay", "wss://published.example")))))
        val activity = startAccount(relay.url, keys)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-relays" in it && "#feed-list" !in it } }
        click(activity, "settings-page-relays")
        val count = "\"Message relays Where you receive direct messages 1\""
        settle(20) { count in shown(activity) }
        assertTrue(shown(activity), count in shown(activity))
        runOnApp { activity.onBackPressedDispatcher.onBackPressed() }
        // The page found by its German name.
        settle(10) { shown(activity).let { "#settings-search" in it && "#feed-list" !in it } }
        type(activity, "settings-search", "nachrichten")
        settle(5) { "#settings-result-page-messages" in shown(activity) }
        click(activity, "settings-result-page-messages")
        settle(10) { "#settings-dm-relay-input" in shown(activity) }
        type(activity, "settings-dm-relay-input", "wss://inbox.example")
        click(activity, "settings-dm-relay-add")
        settle(5) { "#settings-dm-relay-wss://inbox.example" in shown(activity) }
        // The new list keeps the published relay.
        val published = { relay.events().any { it.kind().asU16().toInt() == 10050 && "wss://inbox.example" in it.asJson() && "wss://published.example" in it.asJson() } }
        settle(20) { published() }
        assertTrue(relay.events().joinToString { it.asJson() }, published())
    }

    @Test
    fun aCustomTranslationServerChosenOnTheTranslationPageIsTheTranslatorsServer() = LoopbackRelay().start().use { relay ->
        val activity = openPage(relay.url, "translation")
        settle(10) { "#translate-provider-custom" in shown(activity) }
        click(activity, "translate-provider-custom")
        settle(10) { "#translate-url" in shown(activity) }
        type(activity, "translate-url", "not an address")
        click(activity, "translate-url-save")
        settle(2) { "Enter a valid https address" in shown(activity) }
        assertTrue(shown(activity), "Enter a valid https address" in shown(activity))
        type(activity, "translate-url", "https://translate.example")
        click(activity, "translate-url-save")
        val config = appGraph().translateConfigProvider.get() as TranslateConfig
        runOnApp { config.giveConsent() }
        val server = { (runOnApp { config.translator.first() } as? TranslateServer)?.url }
        settle(10) { server() == "https://translate.example" }
        assertEquals("https://translate.example", server())
    }

    @Test
    fun thePrivacyPagesClientTagMarksTheNotesTheAccountPublishes() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val activity = startOnLogin(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-privacy" in it && "#feed-list" !in it } }
        click(activity, "settings-page-privacy")
        settle(10) { "#settings-client-tag" in shown(activity) }
        click(activity, "settings-client-tag")
        val on = { screenNode(activity, "settings-client-tag")!!.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }
        settle(10) { on() }
        assertTrue(on())
        val result = runOnApp { session.currentAccount().eventPublisher.publishNote("tagged", emptyList(), false, false) }
        val note = { relay.events().firstOrNull { it.kind().asU16().toInt() == 1 } }
        settle(20) { note() != null }
        assertTrue("$result ${relay.events().map { it.asJson() }}", note() != null)
        assertTrue(note()!!.asJson(), "[\"client\"," in note()!!.asJson())
    }

    @Test
    fun theProofOfWorkChosenOnTheRelaysPageIsMinedIntoTheNotesTheAccountPublishes() = LoopbackRelay().start().use { relay ->
        val session = appGraph().stateHolder()
        val activity = startOnLogin(relay.url)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-relays" in it && "#feed-list" !in it } }
        click(activity, "settings-page-relays")
        settle(10) { "Proof of work" in shown(activity) }
        screenNodeByTagOrText(activity, "Proof of work")!!.config[SemanticsActions.OnClick].action!!()
        settle(5) { "#settings-pow-slider-2" in shown(activity) }
        screenNode(activity, "settings-pow-slider-2")!!.config[SemanticsActions.SetProgress].action!!(12f)
        settle(5) { screenNode(activity, "settings-pow-value-2")?.config?.getOrNull(SemanticsProperties.Text)?.joinToString() == "12" }
        runOnApp { session.currentAccount().eventPublisher.publishNote("mined", emptyList(), false, false) }
        val note = { relay.events().firstOrNull { it.kind().asU16().toInt() == 1 } }
        settle(20) { note() != null }
        assertTrue(relay.events().map { it.asJson() }.toString(), note()?.asJson()?.contains(Regex("""\["nonce","\d+","12"]""")) == true)
        assertTrue(note()!!.id().toHex(), note()!!.id().toHex().startsWith("000"))
    }

    /**
     * The app started on the login just made on [relayUrl]: a restored session builds its engine
     * from the relays in the account's own settings, which the login here never filled (it saved
     * them before any account was active), so it publishes to no relay; the tests that publish
     * start this way.
     */
    private fun startOnLogin(relayUrl: String): MainActivity {
        return startAccount(relayUrl)
    }

    /** The app started on the saved account, the gear's hub, then the hub's entry to [page]. */
    private fun openPage(relayUrl: String, page: String): MainActivity {
        val activity = startSavedAccount(relayUrl)
        settle(10) { "#pinned-header-settings" in shown(activity) }
        click(activity, "pinned-header-settings")
        settle(10) { shown(activity).let { "#settings-page-$page" in it && "#feed-list" !in it } }
        click(activity, "settings-page-$page")
        settle(10) { "#settings-search" !in shown(activity) }
        return activity
    }

    /** How many pixels show the custom accent's blue (hue about 200). */
    private fun accentPixels(activity: MainActivity): Int {
        shown(activity)
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        var count = 0
        for (y in 0 until bitmap.height) for (x in 0 until bitmap.width) {
            val c = bitmap.getPixel(x, y)
            val r = c shr 16 and 255
            val g = c shr 8 and 255
            val b = c and 255
            if (g > r + 30 && b > g + 15) count++
        }
        return count
    }

    /** The screen's mean brightness (0 to 255), drawn as the window draws it. */
    private fun brightness(activity: MainActivity): Int {
        shown(activity)
        val root = activity.window.decorView
        val bitmap = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        var sum = 0L
        for (y in 0 until bitmap.height step 8) for (x in 0 until bitmap.width step 8) {
            val c = bitmap.getPixel(x, y)
            sum += ((c shr 16 and 255) + (c shr 8 and 255) + (c and 255)) / 3
        }
        return (sum / (((bitmap.height + 7) / 8) * ((bitmap.width + 7) / 8))).toInt()
    }

    /**
     * The screen once laid out: Compose lays out changed content when the view draws, which the
     * host doesn't do between frames, so the test lays it out as a frame would before reading it.
     */
    private fun shown(activity: MainActivity): String {
        fun layOut(view: android.view.View) {
            if (view is androidx.compose.ui.node.RootForTest) view.measureAndLayoutForTest()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) layOut(view.getChildAt(i))
        }
        layOut(activity.window.decorView)
        return screenText(activity)
    }

    private fun click(activity: MainActivity, tag: String) {
        screenNode(activity, tag)!!.config[SemanticsActions.OnClick].action!!()
    }

    private fun type(activity: MainActivity, tag: String, text: String) {
        screenNode(activity, tag)!!.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle(1)
    }
}
