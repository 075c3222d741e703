/*
 * Renders a button that opens a confirmation dialog for a mnemonic and then shows a timed notice,
 * following Compose's restart-group protocol. showSeedCopied keeps a remembered timestamp state
 * and a handler built from the Context and that state, and passes the handler to
 * showSeedCopyDialog. While the timestamp is not null, it shows the notice text and runs an effect
 * built on the state. showSeedCopyDialog remembers an open flag, switched by the button and by
 * dismissal, and shows the alert only while the flag is true. A shared scope runs on the main
 * dispatcher's immediate variant under a job from SeedJobs.
 */
package unnamed;

import android.content.Context;

import com.melneno.app.R;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import unnamed.TextViews;
import kotlinx.coroutines.Dispatchers;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.SeedCopyTypes.LambdaFactory;
import unnamed.SeedCopyTypes.ThreadContext;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class SeedCopyUi {
    public static final CoroutineScope scope;

    static {
        CompletableJob parentJob = SeedJobs.e();
        Dispatchers dispatcher = Dispatchers.INSTANCE;
        scope = CoroutineScopeKt.CoroutineScope(parentJob.plus(Dispatchers.getMain().getImmediate()));
    }

    public static final void showSeedCopied(String mnemonic, Composer composer, int i) {
        composer.startRestartGroup(343740926);
        // Bit 4 marks a changed mnemonic and bit 2 an unchanged one; with i=0 and no change the
        // low bits read 2, so shouldExecute may skip the body unless bit 1 forces it.
        int i2 = i | (composer.changed(mnemonic) ? 4 : 2);
        if (composer.shouldExecute((i2 & 3) != 2, i2 & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // rememberedValue returns the empty sentinel only on first composition, so the null
            // timestamp state is created once and reused afterwards.
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState copiedAt = (MutableState) remembered;
            boolean contextChanged = composer.changedInstance(context);
            Object onCopy = composer.rememberedValue();
            // The handler captures the Context, so it is rebuilt when the Context instance
            // changes; otherwise the same handler is reused and the dialog sees no change.
            if (contextChanged || onCopy == empty) {
                onCopy = new UiActionHandler(context, copiedAt, (byte) 21);
                composer.updateRememberedValue(onCopy);
            }
            // Only the mnemonic's change bits (mask 0xe) are passed on, matching its
            // first-parameter slot in the callee.
            showSeedCopyDialog(mnemonic, (Function1) onCopy, composer, i2 & 0xe);
            Long l = (Long) copiedAt.getValue();
            // Each branch opens a replace group with its own key, so the composer can tell the
            // shown notice from the hidden one.
            if (l == null) {
                composer.startReplaceGroup(1184581871);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1184581872);
                long longValue = l.longValue();
                String text = StringResources_androidKt.stringResource(R.string.seed_copied, composer, 0);
                TextStyle textStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                TextViews.text(text, null, ThemeReads.onSurfaceVariant(composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                Object effect = composer.rememberedValue();
                if (effect == empty) {
                    // The effect is remembered once and holds the timestamp state; what restarts
                    // it is the key passed below.
                    effect = new IdleTimer(copiedAt, null, (byte) 1);
                    composer.updateRememberedValue(effect);
                }
                // keyed on the copy time so a new copy restarts the effect
                Effects.launchedEffect((Function2) effect, composer, Long.valueOf(longValue));
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // Re-invokes this function with the same arguments when the scope recomposes; setting
            // bit 1 makes the body run.
            scopeUpdater.updateScope((c, changed) -> { showSeedCopied(mnemonic, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }

    public static final void showSeedCopyDialog(String mnemonic, Function1 onConfirmed, Composer composer, int i) {
        composer.startRestartGroup(276172956);
        // Bits 4 or 2 describe the mnemonic, and bits 32 or 16 describe onConfirmed; masking with
        // 0x13 gives 18 only when both are unchanged and bit 1 is clear, the one case where
        // skipping is allowed.
        int i2 = i | (composer.changed(mnemonic) ? 4 : 2) | (composer.changedInstance(onConfirmed) ? 32 : 16);
        if (composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            Object onOpen = composer.rememberedValue();
            if (onOpen == empty) {
                // The button and the dismissal both use StateToggleAction on the same open flag,
                // with code 8 for opening and code 9 for dismissal.
                onOpen = new StateToggleAction(mutableState, (byte) 8);
                composer.updateRememberedValue(onOpen);
            }
            Buttons.button((Function0) onOpen, TestTagKt.testTag(Modifier.Companion, "seed-copy"), false, null, null, null, null, null, ThreadContext.copyButtonLabel, composer, 805306422, 508);
            // The dialog exists only while the flag is true; its confirm content receives
            // onConfirmed, the mnemonic and the flag.
            if ((Boolean) mutableState.getValue()) {
                composer.startReplaceGroup(-1688523567);
                Object onDismiss = composer.rememberedValue();
                if (onDismiss == empty) {
                    onDismiss = new StateToggleAction(mutableState, (byte) 9);
                    composer.updateRememberedValue(onDismiss);
                }
                TagUtils.alertDialog((ValueProvider2) onDismiss, LambdaFactory.composableLambda(-1356140817, new CallbackStateLambda(onConfirmed, mnemonic, mutableState, (byte) 26), composer), null, LambdaFactory.composableLambda(-1688783955, new ComposeContentLambda(mutableState, (byte) 16), composer), ThreadContext.dialogTitle, ThreadContext.dialogText, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1687888346);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // Re-invokes the dialog with the same mnemonic and callback when its scope recomposes,
            // with bit 1 set so the body runs.
            scopeUpdater.updateScope((c, changed) -> { showSeedCopyDialog(mnemonic, onConfirmed, c, RecomposeScopeImplKt.updateChangedFlags(i | 1)); return Unit.INSTANCE; });
        }
    }
}
