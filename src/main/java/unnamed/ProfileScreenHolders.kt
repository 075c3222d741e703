/*
 * Library calls the profile and list screens' decompiled files (ProfileComposablesKt,
 * ListComposablesKt, ListActionLambda) make under holder names R8 or the decompiler gave them,
 * each handed to the library member it stands for, with the composer their Java caller holds; a
 * defaults mask marks the arguments the caller left at their default (bit n for argument n).
 * TipperSheets shows the tippers of a note (TippersListContent over the sheet's loader).
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.melneno.nostr.model.Note
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

private fun <T> value(composer: Composer, body: @Composable () -> T): T = (body as (Composer, Int) -> T)(composer, 0)

private fun on(mask: Int, bit: Int) = mask and (1 shl bit) == 0

private fun content(f: Function2<Composer, Int, *>): @Composable () -> Unit = { f.invoke(currentComposer, 0) }

object StringConcat {
    @JvmStatic fun i(a: String?, b: String?, c: String?): String = a + b + c
}

object ComposeNodes {
    @JvmField val companion: Any = ComposeUiNode.Companion
}

/** The label style the npub row reads. */
class TextStyleHolder(@JvmField val label: TextStyle)

object TextStyleKeys {
    @JvmField val local = compositionLocalOf { TextStyleHolder(TextStyle(fontSize = 12.sp)) }
}

/** The muted colour (packed) the npub row's text takes. */
class DurationHolder(@JvmField val tint: Long)

object Durations {
    @JvmField val local = compositionLocalOf { DurationHolder(Color.Gray.value.toLong()) }

    /** The colours the list header reads (its member count's muted text). */
    @JvmField val LOCAL_COLORS = compositionLocalOf {
        val gray = Color.Gray.value.toLong()
        ColorPalette(gray, gray, gray, gray, gray, gray, gray, gray, gray, gray, gray, gray)
    }
}

object ButtonComposables {
    /** A material button; [content] is its label. */
    @JvmStatic
    fun button(
        onClick: Function0<Unit>, modifier: Modifier?, enabled: Boolean, shape: androidx.compose.foundation.shape.CornerBasedShape?, colors: Any?, elevation: Any?, border: Any?,
        contentPadding: PaddingValues, content: androidx.compose.runtime.internal.ComposableLambda, composer: Composer, changed: Int, defaults: Int,
    ) = runComposable(composer) {
        if (shape != null) {
            Button(onClick, modifier ?: Modifier, enabled, shape = shape, contentPadding = contentPadding) { content.invoke(this, currentComposer, 0) }
        } else {
            Button(onClick, modifier ?: Modifier, enabled, contentPadding = contentPadding) { content.invoke(this, currentComposer, 0) }
        }
    }

    /** IconButton(onClick, modifier, enabled, colors, interactionSource, content); bit 2 leaves enabled on. */
    @JvmStatic
    fun iconAction(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, colors: Any?, interaction: Any?, content: Function2<Composer, Int, *>,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        IconButton({ onClick.invoke() }, modifier ?: Modifier, !on(mask, 2) || enabled, content = content(content))
    }

    /** A chip with [content] as its label; the caller passes no defaults mask, and the chip stays enabled. */
    @JvmStatic
    fun contentAction(
        onClick: Function0<*>, modifier: Modifier?, selected: Boolean, leading: Any?, colors: Any?, border: Any?,
        content: Function2<Composer, Int, *>, composer: Composer, changed: Int,
    ) = runComposable(composer) {
        AssistChip({ onClick.invoke() }, content(content), modifier ?: Modifier)
    }

    /** Shows each message of [messages] (a string resource or a UI text) on [host]'s snackbar. */
    @JvmStatic
    fun messageEffect(messages: Flow<*>, host: MessageHost, composer: Composer, changed: Int) = runComposable(composer) {
        val context = LocalContext.current
        LaunchedEffect(messages, host) {
            messages.collect { message ->
                val text = when (message) {
                    is Int -> context.getString(message)
                    is NotificationText -> resolveText(message, context)
                    else -> message.toString()
                }
                host.state.showSnackbar(text)
            }
        }
    }
}

object ComposableSingletons {
    @JvmField val followContent: Function2<Composer, Int, Unit> = { composer, _ -> runComposable(composer) { Text(stringResource(com.melneno.app.R.string.profile_follow)) } }
    @JvmField val unfollowContent: Function2<Composer, Int, Unit> = { composer, _ -> runComposable(composer) { Text(stringResource(com.melneno.app.R.string.profile_following)) } }
    @JvmField val inactiveContent: Function2<Composer, Int, Unit> = { composer, _ -> runComposable(composer) { Text(stringResource(com.melneno.app.R.string.profile_follow)) } }
    @JvmField val copyIcon: Function2<Composer, Int, Unit> = { composer, _ -> runComposable(composer) { Text(stringResource(com.melneno.app.R.string.create_copy)) } }
}

object LocalViewModelStore {
    @JvmStatic fun resolve(composer: Composer): ViewModelStoreOwner? = value(composer) { LocalViewModelStoreOwner.current }
}

object AnimationHelper {
    /** The factory the screen's view model comes from: the app graph's over the owner's own (k22.s). */
    @JvmStatic
    fun defaultFactory(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory =
        k22.s(owner, composer) ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: ViewModelProvider.NewInstanceFactory()

    /** Hands each lifecycle event of the screen's owner to [onEvent]. */
    @JvmStatic
    fun lifecycleEffect(owner: Any?, onEvent: Function1<Lifecycle.Event, *>, composer: Composer, changed: Int) = runComposable(composer) {
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        val current by rememberUpdatedState(onEvent)
        DisposableEffect(lifecycle) {
            val observer = LifecycleEventObserver { _, event -> current.invoke(event) }
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
    }
}

object ViewModelFactory {
    @JvmStatic
    fun obtain(
        kClass: kotlin.reflect.KClass<androidx.lifecycle.ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?,
        extras: androidx.lifecycle.viewmodel.CreationExtras, composer: Composer,
    ): Any = ComposeHelpers.viewModel(kClass, owner, factory, extras, composer)
}

object ProgressSpinnerHelper {
    /**
     * Shows [message] on [host]'s snackbar; an undo of a mute (the message's undoMute) offers its
     * action, which gets the pubkey to unmute. [clear] runs once the snackbar is gone.
     */
    @JvmStatic
    fun showMessage(message: UserMessage?, host: MessageHost, action: Function1<*, *>, clear: Function0<*>, composer: Composer, changed: Int) =
        runComposable(composer) {
            val context = LocalContext.current
            val undo = stringResource(com.melneno.app.R.string.unmute_account).takeIf { (message as? SnackbarMessage)?.undoMute != null }
            LaunchedEffect(message) {
                if (message == null) return@LaunchedEffect
                val text = (message as? SnackbarMessage)?.text?.let { resolveText(it, context) } ?: message.toString()
                val result = host.state.showSnackbar(text, undo)
                if (result == androidx.compose.material3.SnackbarResult.ActionPerformed) {
                    (action as Function1<Any?, Any?>).invoke((message as SnackbarMessage).undoMute)
                }
                clear.invoke()
            }
        }
}

/** The top bar's collapse as the screen scrolls (a pinned top bar: it stays). */
@OptIn(ExperimentalMaterial3Api::class)
class TopBarScroll(@JvmField val behavior: TopAppBarScrollBehavior) {
    @JvmField val connection = behavior.nestedScrollConnection
}

@OptIn(ExperimentalMaterial3Api::class)
object DataSourceBase {
    @JvmStatic fun rememberScroll(composer: Composer): TopBarScroll = value(composer) { TopBarScroll(TopAppBarDefaults.pinnedScrollBehavior()) }

    /** Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton, ..., content); the other slots left empty. */
    @JvmStatic
    fun screenScaffold(
        modifier: Modifier?, topBar: Function2<Composer, Int, *>, bottomBar: Any?, snackbarHost: Function2<Composer, Int, *>, fab: Any?,
        fabPosition: Int, containerColor: Long, contentColor: Long, insets: Any?, body: Function3<PaddingValues, Composer, Int, *>,
        composer: Composer, changed: Int, mask: Int,
    ) = runComposable(composer) {
        Scaffold(modifier ?: Modifier, topBar = content(topBar), snackbarHost = content(snackbarHost)) { padding ->
            body.invoke(padding, currentComposer, 0)
        }
    }
}

object DelayUtils {
    /**
     * The add-to-list sheet: the account's lists (ProfileScreenLambda kind 0; a tap adds the
     * profile and closes it) and "New list" ([onConfirm], a new list with the profile).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun sheet(sheet: SheetController, onConfirm: Function0<*>, onDismiss: Function0<*>, composer: Composer, changed: Int) = runComposable(composer) {
        val lists = sheet.lists.collectAsState()
        ModalBottomSheet({ onDismiss.invoke() }, Modifier.testTag("profile-lists-sheet")) {
            (ProfileScreenLambda(sheet.viewModel, onDismiss, lists, 0.toByte()) as Function3<Any, Composer, Int, Any?>)
                .invoke(this, currentComposer, 0)
            TextButton({ onConfirm.invoke() }, Modifier.testTag("profile-lists-new")) { Text(stringResource(com.melneno.app.R.string.list_create)) }
        }
    }
}

object TipperSheets {
    /** The tippers of [note] ([load], TipService.tippers) in a sheet: TippersListContent's list. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun show(note: Note, load: Function2<*, *, *>, onDismiss: Function0<*>, composer: Composer, changed: Int) = runComposable(composer) {
        val tippers: State<List<*>?> = produceState<List<*>?>(null, note.id) {
            try {
                value = (load as suspend (Note) -> List<*>).invoke(note)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failed load leaves the list unloaded (null) rather than empty.
            }
        }
        ModalBottomSheet({ onDismiss.invoke() }, Modifier.testTag("tippers-sheet")) {
            TippersListContent(tippers, 1.toByte()).invoke(currentComposer, 0)
        }
    }

    /** The same with its dismissal as the list screen hands it. */
    @JvmStatic
    fun show(note: Note, load: Function2<*, *, *>, onDismiss: ValueProvider2, composer: Composer, changed: Int) =
        show(note, load, { onDismiss.getValue() }, composer, changed)
}
