/*
 * Static holders the shell's decompiled screens call under R8's names (each name held members of
 * several merged files; these are the ones the screens call): composables run with the composer
 * the Java caller holds, and the locals the screens read.
 */
@file:Suppress("ClassName")

package unnamed

import androidx.compose.material.icons.Icons
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.util.Consumer
import com.melneno.app.MainActivity
import unnamed.shell.ProfileHandler

// Runs a composable with the composer a Java caller holds: composable lambdas are
// (Composer, Int) -> Unit functions once compiled.
@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The shell's locals and composables around the activity and the Tor overlays. */
object k37 {
    /** Whether the built-in Tor is on (TorSetupContent provides it). */
    @JvmField val b: ProvidableCompositionLocal<Boolean> = TorUiKt.torEnabledLocal as ProvidableCompositionLocal<Boolean>

    /** The Tor overlays' controller (TorOverlayController; TorSetupContent provides it). */
    @JvmField val c: ProvidableCompositionLocal<Any?> = TorUiKt.torStateLocal as ProvidableCompositionLocal<Any?>

    /**
     * Hands every intent that reaches the activity while this is composed to [onNewIntent] (the
     * activity's new-intent listener, removed when this leaves the composition).
     */
    @JvmStatic
    fun q(onNewIntent: Function1<Intent, *>, composer: Composer, changed: Int) = compose(composer) {
        val activity = LocalContext.current.findActivity()
        val current = rememberUpdatedState(onNewIntent)
        DisposableEffect(activity) {
            val listener = Consumer<Intent> { intent -> current.value.invoke(intent) }
            activity?.addOnNewIntentListener(listener)
            onDispose { activity?.removeOnNewIntentListener(listener) }
        }
    }

    /** The app's background behind the logged-out start and login screens. */
    @JvmStatic
    fun r(changed: Int, composer: Composer) = compose(composer) {
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background))
    }

    /**
     * The composable under the search row of ScreenContentLambda case 0 (inside its column, no
     * arguments): the line that parts the search bar from the results under it.
     */
    @JvmStatic
    fun g(changed: Int, composer: Composer) = compose(composer) {
        HorizontalDivider()
    }

    private tailrec fun Context.findActivity(): ComponentActivity? = when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}

/** The shell's pending-open handling and the local its screens read the handler from. */
object TranslationTools {
    /** The shell's ProfileHandler. */
    @JvmField val LocalProfileHandler = ShellLocal()

    /**
     * Takes the conversation a notification asked to open for the logged-in account (posted to
     * MainActivity.PENDING_OPEN, taken with compareAndSet so it acts once): the screen goes back to
     * the feed ([onHandled]) and the conversation's route waits in the handler's store until the
     * account's navigation opens it.
     */
    @JvmStatic
    fun HandlerEffects(handler: ProfileHandler, onHandled: Function0<*>, composer: Composer, changed: Int) = compose(composer) {
        val done = rememberUpdatedState(onHandled)
        LaunchedEffect(handler) {
            MainActivity.PENDING_OPEN.collect { request ->
                if (request != null && request.pubkeyHex == handler.activeAccount() &&
                    MainActivity.PENDING_OPEN.compareAndSet(request, null)
                ) {
                    done.value.invoke()
                    handler.navStore.k.value = wg6.of(request)
                }
            }
        }
    }
}

/**
 * Selection around note text; the Tor banner's chevron; kotlinx.coroutines' Flow.first and
 * first(predicate) for the hand-driven state machines (StateMachineContinuation2 bodies 1 and 14,
 * LoginFlowContinuation, DelayedActionContinuation).
 */
object j02 {
    /**
     * [flow]'s first value (Flow.first), for a caller that drives its own continuation:
     * COROUTINE_SUSPENDED while it waits (the caller is then resumed with the value).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun r(flow: Flow<*>, continuation: Continuation<*>): Any? =
        (suspend { flow.first() }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

    /**
     * The first value of [flow] that [predicate] accepts (Flow.first(predicate)); [predicate] is a
     * suspend function of the value as R8 passes it (a Function2 of the value and a continuation).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(flow: Flow<*>, predicate: Any, continuation: Continuation<*>): Any? {
        val test = predicate as Function2<Any?, Continuation<Boolean>, Any?>
        return (suspend {
            flow.first { value -> suspendCoroutineUninterceptedOrReturn<Boolean> { c -> test.invoke(value, c) } }
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** The chevron at the end of the Tor banner (TorUiKt.TorBannerChevron): the mirrored right arrow. */
    @JvmStatic fun u(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight

    /** Makes [content]'s text selectable (SelectionContainer); [modifier] may be null. */
    @JvmStatic
    fun b(modifier: Modifier?, content: Any, composer: Composer, changed: Int) = compose(composer) {
        @Suppress("UNCHECKED_CAST")
        SelectionContainer(modifier ?: Modifier, content as @Composable () -> Unit)
    }
}

/** The content scales avatars and media are drawn with. */
object ot0 {
    /** Fills the bounds, cropping what overflows (avatars). */
    @JvmField val a: ContentScale = ContentScale.Crop

    /** Fits inside the bounds. */
    @JvmField val b: ContentScale = ContentScale.Fit
}
