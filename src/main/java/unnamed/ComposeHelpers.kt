@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.melneno.nostr.model.RelayMode
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.get
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.generationalId
import com.google.common.util.concurrent.MoreExecutors
import java.util.concurrent.ExecutorService
import kotlin.reflect.KClass

// Static forms of library code that the Java screens call: R8 outlined the inlined bodies of
// Compose's Updater members (their JVM names carry '-', so javac can't call them), and a few
// library calls were gathered here.
object ComposeHelpers {
    /** The Relays page (RouteContentRenderer's settings page 3), [openPage] opening the DM and search relay pages. */
    @JvmStatic
    fun settingsPageWithAction(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, openPage: Function1<*, *>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.RELAYS, viewModel, focus, onBack, openPage, null, composer)

    /** The Notifications page (RouteContentRenderer's settings page 7). */
    @JvmStatic
    fun settingsPage(viewModel: DirectMessagesViewModel, focus: String?, onBack: Function0<*>, composer: Composer, changed: Int) =
        SettingsPages.scaffold(SettingsPage.NOTIFICATIONS, viewModel, focus, onBack, null, null, composer)

    /**
     * A relay list's editor (the account's relays, the search relays): its [urls] with their
     * [modes] (null: none shown), each removable ([onRemove]: the relay and its index), the
     * address field whose add goes to [onAdd], and [error], the list's refusal; where [modes] and
     * [onMode] are given, each row's mode menu ([modeSetting]) hands a relay's new RelayMode to
     * [onMode]. [relays] (the session's relays), [pending] and [onRestore] (a removed relay put
     * back at its index) are the editor's other inputs.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun relayEditor(
        urls: List<*>, relays: List<*>?, error: ErrorCode?, onAdd: Function1<*, *>, onRemove: Function2<*, *, *>, tag: String,
        modes: Map<*, *>?, pending: Map<*, *>?, onMode: Function2<*, *, *>?, onRestore: Function3<*, *, *, *>?,
        composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) { RelayEditorBody(urls, error, onAdd, onRemove, tag, modes, com.melneno.app.R.string.settings_relay_add, onMode) }

    /**
     * A relay row's mode control (RelayListContent's call): a button naming the relay's [current]
     * mode (tagged "relay-mode-<url>") opens the menu of modes, ComposeBlockLambda kind 12,
     * whose item hands the relay and the mode chosen to [onMode].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun modeSetting(url: String, current: RelayMode, onMode: Function2<*, *, *>, composer: Composer, changed: Int) = runComposable(composer) {
        val open = remember { mutableStateOf(false) }
        Box {
            TextButton({ open.value = true }, Modifier.testTag("relay-mode-$url")) { Text(stringResource(RelayEditorParts.modeLabel(current))) }
            DropdownMenu(open.value, { open.value = false }) {
                (ComposeBlockLambda(url, current, onMode, open, 12.toByte()) as Function3<ColumnScope, Composer, Int, Any?>).invoke(this, currentComposer, 0)
            }
        }
    }

    /** The suggested relays ([suggestions], RelaySuggestion), each with its add ([onAdd]). */
    @JvmStatic
    fun relaySuggestions(suggestions: List<*>, onAdd: Function1<*, *>, composer: Composer, changed: Int) =
        runComposable(composer) { RelaySuggestionsBody(suggestions, onAdd) }

    // Updater.set: writes the value onto the node when inserting or when it changed.
    @JvmStatic fun <T, V> set(setter: Function2<T, V, Unit>, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, setter)
        }
    }

    // Updater.set with an int value (the composite key hash).
    @JvmStatic fun <T> setKeyHash(hash: Int, composer: Composer, setter: Function2<T, Int, Unit>, target: Composer) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            target.apply(hash, setter)
        }
    }

    // Updater.reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion), which later Compose
    // versions run between the key hash and the modifier: fails when the node was deactivated.
    private val assertActive: ComposeUiNode.(Unit) -> Unit = {
        check((this as? LayoutNode)?.isDeactivated != true) { "Apply is called on deactivated node $this" }
    }
    @JvmStatic fun initNode(composer: Composer) = composer.apply(Unit, assertActive)

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materializeModifier(modifier)

    // Constraints' maxWidth and maxHeight of a packed Constraints value (mangled getters).
    @JvmStatic fun maxWidth(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxWidth
    @JvmStatic fun maxHeight(constraints: Long): Int = androidx.compose.ui.unit.Constraints(constraints).maxHeight

    // The body of the inlined viewModel(kClass, owner, key = null, factory, extras).
    @JvmStatic fun <VM : ViewModel> viewModel(
        kClass: KClass<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer
    ): VM = owner.get(kClass, null, factory, extras)
    @JvmStatic fun <VM : ViewModel> getViewModel(
        kClass: KClass<VM>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras, composer: Composer
    ): VM = viewModel(kClass, owner, factory, extras, composer)

    @JvmStatic fun toId(workSpec: WorkSpec) = workSpec.generationalId()

    /** The first http or https url in [text] (up to whitespace), or null when there is none. */
    @JvmStatic fun extractUrl(text: String): String? =
        Regex("""https?://[^\s]+""", RegexOption.IGNORE_CASE).find(text)?.value
    @JvmStatic fun wrap(executor: ExecutorService) = MoreExecutors.listeningDecorator(executor)
}
