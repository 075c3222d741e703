package com.melneno.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.lang.reflect.Method
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import com.melneno.stubs.relay.LoopbackRelay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import rust.nostr.sdk.ClientBuilder
import rust.nostr.sdk.Event
import rust.nostr.sdk.EventBuilder
import rust.nostr.sdk.Keys
import rust.nostr.sdk.NostrSigner
import unnamed.AccountSettingsStore
import unnamed.AppComponent
import unnamed.FeedPageLoader
import unnamed.ProfileStore
import unnamed.RelayListFetcher
import unnamed.NsecInput
import unnamed.SessionLoggedIn
import unnamed.StoreFactory

/**
 * Robolectric as the program's host: it installs the manifest's content providers before
 * MelnenoApp.onCreate, as a device does, so androidx.startup's InitializationProvider starts
 * WorkManager before the app schedules its background check. Robolectric 4.18 can do this but
 * only through its test environment's setter, which no annotation reaches.
 */
class StartHost(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // androidx.startup and WorkManager keep their instances in statics, which outlive a test in
        // the sandbox: each test's app starts its own, as each process does.
        val loader = sandbox.robolectricClassLoader
        for ((owner, name) in listOf("androidx.startup.AppInitializer" to "sInstance",
            "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance", "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance")) {
            loader.loadClass(owner).getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /** A device's bound services and Unix sockets, which the Tor stand-in needs (HostShadows.kt). */
    override fun getExtraShadows(frameworkMethod: FrameworkMethod): Array<Class<*>> =
        arrayOf(HostServices::class.java, HostLocalSocket::class.java)
}

/**
 * Runs [block] off the main thread while the main looper keeps turning, so work the app hands to
 * the main thread meanwhile gets done (runBlocking on the main thread would wait for it forever).
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> runOnApp(block: suspend () -> T): T {
    val work = CoroutineScope(Dispatchers.IO).async { block() }
    while (!work.isCompleted) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    return work.getCompleted()
}

/** The running MelnenoApp's graph. */
fun appGraph(): AppComponent = (RuntimeEnvironment.getApplication() as MelnenoApp).generatedComponent() as AppComponent

private var started: ActivityController<MainActivity>? = null

/**
 * Launches MainActivity with [extras] as its launcher intent's extras and lets it settle: up to
 * [seconds] of clock time, or until [until] holds.
 */
fun startMain(extras: Map<String, Any> = emptyMap(), seconds: Int = 5, until: () -> Boolean = { false }): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
    // Frames come every 16 ms of the looper's clock, which only settle moves on: a spinner's
    // endless animation would otherwise ask for its next frame at the same instant (or, with
    // frames that move the clock themselves, at ever later instants), and the looper would never
    // become idle.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    repostComposeDispatch()
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    started = controller
    val activity = controller.get()
    settle(seconds, until)
    return activity
}

/**
 * Compose's main dispatcher is one per process and posts its next run only once the one it posted
 * has run: a post that a previous test's leftover work made after that test's last idle went with
 * the looper Robolectric cleared, and this test's compositions would never run. It posts again.
 */
private fun repostComposeDispatch() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    synchronized(ReflectionHelpers.getField<Any>(dispatcher, "lock")) {
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    }
    dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
}

private var searchRelaysWatch: Job? = null

/**
 * The start's relay setting: the app's relay list points at [relayUrl], this machine's relay, and so
 * do the relays the app names for other queries, which a run can't reach: the profile relays
 * ProfileStore names (a profile's followers are asked of them), those RelayListFetcher asks for an
 * account's message relays (kind 10050) found nowhere else, and each account's search relays
 * (Settings › Relays › Search; RelayConfig3's remote defaults while the account has none), set as
 * the account logs in, until [stopMain].
 */
suspend fun useRelay(relayUrl: String) {
    ProfileStore.defaultRelays = listOf(relayUrl)
    RelayListFetcher.lookupRelays = listOf(relayUrl)
    val session = appGraph().stateHolder()
    session.applyRelays(listOf(relayUrl))
    val settings = appGraph().accountSettingsStoreProvider.get() as AccountSettingsStore
    searchRelaysWatch?.cancel()
    searchRelaysWatch = CoroutineScope(Dispatchers.IO).launch {
        session.state.filterIsInstance<SessionLoggedIn>().collect { loggedIn ->
            settings.getAccountScope(loggedIn.session.pubkey).invokeInAccount {
                transform { if (FeedPageLoader.SEARCH_RELAYS !in it) it[FeedPageLoader.SEARCH_RELAYS] = relayUrl }
            }
        }
    }
}

/** Logs [keys]'s account in on [relayUrl] and launches MainActivity; returns once it is logged in. */
fun startAccount(relayUrl: String, keys: Keys = Keys.generate()): MainActivity {
    val session = appGraph().stateHolder()
    runOnApp {
        useRelay(relayUrl)
        session.loginWithNsec(NsecInput(keys.secretKey().toBech32()), null)
    }
    return startMain(seconds = 30) { session.state.value is SessionLoggedIn }
}

/**
 * Logs a new account in on [relayUrl], closes its session, and launches MainActivity, which restores
 * it as a saved account; returns once the account is logged in again.
 */
fun startSavedAccount(relayUrl: String): MainActivity {
    val session = appGraph().stateHolder()
    runOnApp {
        useRelay(relayUrl)
        session.loginWithNsec(NsecInput(Keys.generate().secretKey().toBech32()), null)
        session.closeSession()
    }
    return startMain(seconds = 30) { session.state.value is SessionLoggedIn }
}

/** [keys]'s events, sent to [relay] as that account's client would; gives the last one. */
fun publish(relay: LoopbackRelay, keys: Keys, vararg events: EventBuilder): Event = runBlocking {
    val signer = NostrSigner.keys(keys)
    val client = ClientBuilder().signer(signer).build()
    client.addRelay(relay.url)
    client.connect()
    val signed = events.map { it.sign(signer) }
    for (event in signed) client.sendEvent(event)
    client.shutdown()
    signed.last()
}

/**
 * Ends the activity [startMain] launched and the process-wide store. Tests call it when done: the
 * sandbox outlives one test, and a live activity would go on collecting MainActivity's process-wide
 * requests with its graph.
 */
fun stopMain() {
    started?.pause()?.stop()?.destroy()
    started = null
    searchRelaysWatch?.cancel()
    // The session the test left running closes, as the process's end would take it down: its relay
    // engine would otherwise go on reconnecting beside the next tests'.
    runOnApp { withTimeoutOrNull(10_000) { appGraph().stateHolder().closeSession() } }
    // Compose's main dispatcher is one per process and posts its next run only once the one it
    // posted has run; a run left queued when Robolectric clears the looper after this test would
    // leave the next test's compositions without their effects.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    // The app's own store is one per process (StoreFactory); the next test is a new app over new files.
    StoreFactory::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, null)
}

/**
 * Runs the main looper through [seconds] of clock time, a tenth at a time, waiting a little real
 * time in between so the work on other threads (stores, relays) gets to run, and laying the
 * screen out after each step; stops early once [until] holds.
 */
fun settle(seconds: Int, until: () -> Boolean = { false }) {
    repeat(seconds * 10) {
        if (until()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // A device draws each frame, and Compose measures and lays out what changed before it
        // draws; Robolectric draws nothing, so the host lays the screen out (lazy lists compose
        // their items only then), the activity's window and each dialog's over it (a text field
        // typed into there would otherwise keep its empty layout).
        started?.get()?.let { activity -> windows(activity).forEach { findRoot(it)?.measureAndLayoutForTest() } }
    }
}

/**
 * What is on [activity]'s screen: the Compose semantics tree as indented lines of test tags, texts
 * and descriptions, the activity's window first, then each dialog's or sheet's over it.
 */
fun screenText(activity: MainActivity): String =
    roots(activity).joinToString("") { dump(it, "") }.ifEmpty { "(no Compose content)" }

/** The node tagged [tag] on [activity]'s screen (the merged semantics tree), to act on as a user would; the topmost window first. */
fun screenNode(activity: MainActivity, tag: String): SemanticsNode? =
    roots(activity).asReversed().firstNotNullOfOrNull { find(it) { node -> node.config.getOrNull(SemanticsProperties.TestTag) == tag } }

/** The node on screen whose test tag, text or description is [key]; the topmost window first. */
fun screenNodeByTagOrText(activity: MainActivity, key: String): SemanticsNode? = screenNode(activity, key) ?: roots(activity).asReversed().firstNotNullOfOrNull {
    find(it) { node ->
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
        key in texts || texts.joinToString(" ") == key || key in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }
}

/** The semantics roots of the activity's window and of the windows over it (dialogs, sheets, popups). */
private fun roots(activity: MainActivity): List<SemanticsNode> =
    windows(activity).mapNotNull { findRoot(it)?.semanticsOwner?.rootSemanticsNode }

/** The activity's window and the windows over it (dialogs, sheets, popups). */
private fun windows(activity: MainActivity): List<View> {
    val windows = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()
    return listOf(activity.window.decorView) + (windows - activity.window.decorView)
}

private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
    node.takeIf(match) ?: node.children.firstNotNullOfOrNull { find(it, match) }

private fun findRoot(v: View): RootForTest? =
    v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findRoot(g.getChildAt(it)) } }

private fun dump(node: SemanticsNode, indent: String): String {
    val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
    val tag = node.config.getOrNull(SemanticsProperties.TestTag)
    val desc = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
    // A switch's or checkbox's state, as [On] or [Off].
    val toggle = node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[$it]" }
    val line = listOfNotNull(tag?.let { "#$it" }, text?.let { "\"$it\"" }, desc?.let { "($it)" }, toggle).joinToString(" ")
    return buildString {
        if (line.isNotEmpty()) appendLine(indent + line)
        node.children.forEach { append(dump(it, if (line.isNotEmpty()) "$indent  " else indent)) }
    }
}
