/*
 * The prompt before a link opens (Settings > Privacy, "Ask before opening links": ui.link_always_open
 * off). The shell's link opener (LocalUriHandler, which the notes' text, link previews and cards
 * open links through) asks first while the setting says so: a dialog shows the link over the first
 * commit's button row (LinkActions: cancel, copy, open, Tor Browser where it is installed, always
 * open, which turns the prompt off); otherwise the link opens at once.
 *
 * LinkPromptNames holds the names LinkActions calls that the tree holds nowhere or under the same
 * name with another meaning (LinkAction, Shapes, CharsKt): nested here, picked by its added imports.
 */
@file:Suppress("ClassName")

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.melneno.app.R

object LinkPrompt {
    /** Tor Browser's package: the prompt offers it where it is installed. */
    private const val TOR_BROWSER = "org.torproject.torbrowser"

    /**
     * Provides the link opener to [content]: while the account asks before links open ([flows]'
     * ui.link_always_open off), a link shows the prompt; else it opens through the platform's opener.
     */
    @Composable
    fun Provide(flows: SettingsFlows, content: @Composable () -> Unit) {
        val platform = LocalUriHandler.current
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val ask = remember(flows) { SettingReads.inverseFlag(flows.section.store, "ui.link_always_open", false) }.collectAsState(true)
        val pending = remember { mutableStateOf<String?>(null) }
        val handler = remember(platform) {
            object : UriHandler {
                override fun openUri(uri: String) = if (ask.value) pending.value = uri else platform.openUri(uri)
            }
        }
        CompositionLocalProvider(LocalUriHandler provides handler) {
            content()
            val url = pending.value
            if (url != null) {
                val open = remember(platform) {
                    LinkPromptNames.Callback2 { link, always ->
                        if (always) SettingWrites.putBoolean(scope, flows.section.store, "ui.link_always_open", true)
                        platform.openUri(link)
                    }
                }
                val torBrowser = remember { mutableStateOf(TOR_BROWSER.takeIf { context.packageManager.getLaunchIntentForPackage(it) != null }) }
                val noCopyLink = remember { mutableStateOf<String?>(null) }
                Dialog({ pending.value = null }) {
                    Surface(shape = MaterialTheme.shapes.large, modifier = Modifier.testTag("link-prompt")) {
                        Column(Modifier.padding(24.dp)) {
                            Text(url, style = MaterialTheme.typography.bodyMedium, modifier = Modifier.testTag("link-prompt-url"))
                            FlowRow(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                                LinkActions(pending, {}, open, true, context, url, url, true, false, torBrowser, noCopyLink).invoke(this, currentComposer, 0)
                            }
                        }
                    }
                }
            }
        }
    }
}

object LinkPromptNames {
    /** Opens a link the prompt let through ([always]: and opens links without asking from now on). */
    fun interface Callback2 {
        fun invoke(link: String, always: Boolean)
    }

    /**
     * The prompt's buttons (kind 0 cancel; 1, 2 and 3 open; 4 always open): each closes the prompt
     * ([viewState], the link asked about, back to null); cancel runs [onCancel], the others open the
     * link through [callback].
     */
    class LinkAction(private val onCancel: () -> Unit, private val callback: Callback2, private val viewState: MutableState<String?>, private val kind: Byte) : () -> Unit {
        override fun invoke() {
            val link = viewState.value ?: return
            viewState.value = null
            when (kind.toInt()) {
                0 -> onCancel()
                1, 2, 3 -> callback.invoke(link, false)
                4 -> callback.invoke(link, true)
                else -> throw IllegalStateException("LinkAction kind $kind")
            }
        }
    }

    private fun copy(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("link", text))
        Toast.makeText(context, R.string.note_copied, Toast.LENGTH_SHORT).show()
    }

    /** The copy button (kind 20): the link to the clipboard, and the prompt closes. */
    class ContextLambda(private val kind: Byte, private val context: Context, private val url: String, private val viewState: MutableState<String?>, @Suppress("unused") private val flag: Boolean) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 20) { "ContextLambda kind $kind" }
            viewState.value = null
            copy(context, url)
        }
    }

    /** Copy for Tor Browser (kind 2): the link to the clipboard and Tor Browser ([browser]) started, to paste it there. */
    class StringsContextLambda(
        private val browser: String, private val context: Context, private val url: String, @Suppress("unused") private val title: String,
        private val viewState: MutableState<String?>, private val kind: Byte,
    ) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 2) { "StringsContextLambda kind $kind" }
            viewState.value = null
            copy(context, url)
            context.packageManager.getLaunchIntentForPackage(browser)?.let { context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        }
    }

    /** Open in Tor Browser (kind 6): the link ([link]) opens in the browser [browser]. */
    class StringContextLambda(
        private val browser: String, private val context: Context, private val link: String, private val viewState: MutableState<String?>,
        private val kind: Byte,
    ) : () -> Unit {
        override fun invoke() {
            require(kind.toInt() == 6) { "StringContextLambda kind $kind" }
            viewState.value = null
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(browser).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** The shape the prompt's buttons take. */
    class Shapes(@JvmField val shape: Shape)

    object ThemeLocals {
        @JvmField
        val SHAPES = staticCompositionLocalOf { Shapes(CircleShape) }
    }

    /** The buttons' labels (ButtonContent 7 to 14). */
    object ErrorMessages {
        @JvmField val CANCEL_LABEL: ComposableLambda = label(7)
        @JvmField val COPY_LABEL: ComposableLambda = label(8)
        @JvmField val OPEN_LABEL: ComposableLambda = label(9)
        @JvmField val TOR_BROWSER_COPY_LABEL: ComposableLambda = label(10)
        @JvmField val TOR_BROWSER_LABEL: ComposableLambda = label(11)
        @JvmField val OPEN_AFTER_TOR_LABEL: ComposableLambda = label(12)
        @JvmField val OPEN_ONLY_LABEL: ComposableLambda = label(13)
        @JvmField val ALWAYS_LABEL: ComposableLambda = label(14)

        private fun label(id: Int): ComposableLambda = composableLambdaInstance(0x6c696e6b + id, false, ButtonContent(id.toByte()))
    }

    /**
     * material3's buttons as LinkActions calls them (onClick, modifier, enabled, shape, ..., label):
     * a text button, a filled button for the main action, an outlined one; bit 2 of mask leaves
     * enabled at its default (true).
     */
    object CharsKt {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun textButton(
            onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: Shape, colors: Any?, elevation: Any?, border: Any?,
            label: Any, composer: Composer, changed: Int, mask: Int,
        ) = runComposable(composer) {
            TextButton({ onClick.invoke() }, modifier, mask and 4 != 0 || enabled, shape) { label.rowContent(this) }
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun iconButton(
            onClick: Function0<*>, modifier: Modifier, enabled: Boolean, shape: Shape, colors: Any?, elevation: Any?, border: Any?,
            padding: Any?, label: Any, composer: Composer, changed: Int, mask: Int,
        ) = runComposable(composer) {
            Button({ onClick.invoke() }, modifier, mask and 4 != 0 || enabled, shape) { label.rowContent(this) }
        }

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun outlinedButton(
            onClick: Function0<*>, modifier: Modifier, enabled: Boolean, colors: Any?, elevation: Any?, border: Any?, label: Any,
            composer: Composer, changed: Int, mask: Int,
        ) = runComposable(composer) {
            OutlinedButton({ onClick.invoke() }, modifier, mask and 4 != 0 || enabled) { label.rowContent(this) }
        }

        @Suppress("UNCHECKED_CAST")
        @Composable
        private fun Any.rowContent(scope: RowScope) = asFunction<(RowScope, Composer, Int) -> Unit>()(scope, currentComposer, 0)
    }
}
