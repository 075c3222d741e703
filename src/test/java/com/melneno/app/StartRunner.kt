package com.melneno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import com.melneno.stubs.relay.LoopbackRelay
import com.melneno.stubs.watcher.WatcherServer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import unnamed.AndroidKeyStoreStandIn
import unnamed.NsecInput
import rust.nostr.sdk.Keys

/**
 * README's start command: MainActivity under Robolectric with MelnenoApp and the app graph
 * (StartHost). It prints what is on screen (the Compose semantics tree as text) and saves a
 * screenshot (app/target/start.png). -Dstart.nsec logs in first, the way the login screen does
 * (SessionManager.loginWithNsec); -Dstart.extras=key=value,... are the launch intent's extras.
 * The app's relay list points at a LoopbackRelay from stubs/ on this machine, and so do the
 * profile relays and each account's search relays (useRelay); -Dstart.relay=<file>
 * loads its events from that file first and writes them back at the end (one JSON event a line).
 * -Dstart.steps=step;step;... are a user's steps, run in order, each followed by the screen:
 * tap:<test tag, text or description>, press:<the same> (a long press), link:<the same>=<n> (the
 * n-th link in that text, from 0; the first without =<n>), type:<tag>=<text>, action:<tag>=<label>
 * (the node's accessibility action of that label, as "Move up"), back, scroll:<tag> (to the list's
 * end), wait:<seconds>. A step whose node isn't on screen stops the run; a toast the step shows
 * is printed after its screen.
 */
@RunWith(StartHost::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StartRunner {
    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val relayFile = System.getProperty("start.relay")?.takeIf { it.isNotBlank() }?.let { File(it).absoluteFile }
        // -Dstart.watcher=<port>: the Monero watcher stand-in on that port, for the wallet setup.
        val watcher = System.getProperty("start.watcher")?.toIntOrNull()
            ?.let { WatcherServer(Keys.generate().publicKey().toHex(), "mainnet", "0.5.1").start(it) }
        watcher?.let { println("watcher: ${it.url}") }
        LoopbackRelay().apply { relayFile?.let { load(it) } }.start().use { relay ->
            val session = appGraph().stateHolder()
            runOnApp {
                useRelay(relay.url)
                System.getProperty("start.nsec")?.takeIf { it.isNotBlank() }?.let { session.loginWithNsec(NsecInput(it), null) }
            }
            val extras = System.getProperty("start.extras").orEmpty().split(',').filter { '=' in it }.associate {
                val (key, value) = it.split('=', limit = 2)
                key to (value.toBooleanStrictOrNull() ?: value)
            }
            val activity = startMain(extras)
            println(screenText(activity))
            for (step in System.getProperty("start.steps").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                println("== step $step")
                val toasts = ShadowToast.shownToastCount()
                if (!runStep(activity, step)) { println("step $step: nothing on screen answers it; the run stops"); break }
                println(screenText(activity))
                if (ShadowToast.shownToastCount() > toasts) println("toast: " + ShadowToast.getTextOfLatestToast())
            }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: app/target/start.png")
            relayFile?.let { relay.save(it); println("relay events: $it") }
        }
        watcher?.let { w -> println("watcher registrations: " + w.hits("/v1/register")); w.close() }
    }

    /** Runs one user step of -Dstart.steps, then lets the app settle; false where no node on screen answers it. */
    private fun runStep(activity: MainActivity, step: String): Boolean {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "tap" -> {
                var node = screenNodeByTagOrText(activity, arg) ?: return false
                while (SemanticsActions.OnClick !in node.config) node = node.parent ?: return false
                node.config[SemanticsActions.OnClick].action!!()
            }
            "press" -> {
                var node = screenNodeByTagOrText(activity, arg) ?: return false
                while (SemanticsActions.OnLongClick !in node.config) node = node.parent ?: return false
                node.config[SemanticsActions.OnLongClick].action!!()
            }
            "link" -> {
                val text = screenNodeByTagOrText(activity, arg.substringBefore('=')) ?: return false
                val link = generateSequence(text.children) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                    .filter { SemanticsActions.OnClick in it.config }.elementAtOrNull(arg.substringAfter('=', "0").toIntOrNull() ?: 0) ?: return false
                link.config[SemanticsActions.OnClick].action!!()
            }
            "type" -> {
                val node = screenNode(activity, arg.substringBefore('=')) ?: return false
                node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(arg.substringAfter('=', ""))) ?: return false
            }
            "action" -> {
                val node = screenNode(activity, arg.substringBefore('=')) ?: return false
                val label = arg.substringAfter('=', "")
                node.config.getOrNull(SemanticsActions.CustomActions)?.firstOrNull { it.label == label }?.action?.invoke() ?: return false
            }
            "back" -> activity.onBackPressedDispatcher.onBackPressed()
            "scroll" -> repeat(30) {
                val node = screenNodeByTagOrText(activity, arg) ?: return false
                val range = node.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                if (range != null && range.value() >= range.maxValue()) return true
                node.config.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f) ?: return false
                settle(1)
            }
            "wait" -> settle(arg.toIntOrNull() ?: 1)
            else -> return false
        }
        settle(3)
        return true
    }
}
