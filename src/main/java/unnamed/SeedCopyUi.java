package unnamed;

import android.content.Context;

import com.melneno.app.R;

/**
 * Composables for the seed copy button, its confirmation dialog and the message shown after
 * copying.
 */
public abstract class SeedCopyUi {
    /**
     * Shared scope on the immediate main dispatcher under one parent job.
     */
    public static final Coroutine scope;

    static {
        ParentJob parentJob = c91.e();
        Dispatcher2 dispatcher = pz0.a;
        scope = DelayUtils.createScope(ContextOps.combine(parentJob, MainDispatcher.instance.immediate));
    }

    public static final void showSeedCopied(String mnemonic, Composer composer, int i) {
        composer.b0(343740926);
        // Adds 4 to the changed flags when the mnemonic differs from the last composition,
        // otherwise 2.
        int i2 = i | (composer.f(mnemonic) ? 4 : 2);
        if (com.melneno.app.R(i2 & 1, (i2 & 3) != 2)) {
            Context context = (Context) composer.j(ContextKeys.localContext);
            // Holds the copy time; it starts null and is created once, then reused on later
            // compositions.
            Object remembered = composer.O();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (remembered == empty) {
                remembered = Assertions.mutableStateOf(null);
                composer.k0(remembered);
            }
            MutableState copiedAt = (MutableState) remembered;
            // The copy handler is rebuilt when the context changes, so it never keeps an earlier
            // context.
            boolean contextChanged = composer.h(context);
            Object onCopy = composer.O();
            if (contextChanged || onCopy == empty) {
                onCopy = new UiActionHandler(context, copiedAt, (byte) 21);
                composer.k0(onCopy);
            }
            showSeedCopyDialog(mnemonic, (vr1) onCopy, composer, i2 & 0xe);
            Long l = (Long) copiedAt.getValue();
            // Null means nothing has been copied yet, so no message is composed.
            if (l == null) {
                // Each branch opens its own group with a distinct key, so the two layouts stay
                // apart.
                composer.a0(1184581871);
                composer.p(false);
            } else {
                composer.a0(1184581872);
                long longValue = l.longValue();
                String text = Refresher.stringResource(R.string.seed_copied, composer);
                TextStyle textStyle = ((TypographySet) composer.j(TypographyLocal.current)).textStyle;
                cu5.b(text, null, ((ColorPalette) composer.j(Durations.localColors)).textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131066);
                Object effect = composer.O();
                if (effect == empty) {
                    // The effect object is created once and shares the same copy time state.
                    effect = new IdleTimer(copiedAt, null, (byte) 1);
                    composer.k0(effect);
                }
                // keyed on the copy time so a new copy restarts the effect
                EmptySerializers.launchedEffect((Function2) effect, composer, Long.valueOf(longValue));
                composer.p(false);
            }
        } else {
            composer.U();
        }
        // Records the mnemonic and the incoming flags so this scope can be recomposed with the
        // same arguments.
        ScopeUpdater scopeUpdater = composer.t();
        if (scopeUpdater != null) {
            scopeUpdater.block = new StringIntAction(mnemonic, i, (byte) 10);
        }
    }

    /**
     * The button opens the dialog; onConfirmed is passed only into the dialog content.
     */
    public static final void showSeedCopyDialog(String mnemonic, vr1 onConfirmed, Composer composer, int i) {
        composer.b0(276172956);
        // Adds 32 for a changed callback, otherwise 16; the body is skipped only when both
        // arguments are reported unchanged.
        int i2 = i | (composer.f(mnemonic) ? 4 : 2) | (composer.h(onConfirmed) ? 32 : 16);
        if (com.melneno.app.R(i2 & 1, (i2 & 0x13) != 18)) {
            Object remembered = composer.O();
            EmptyMarker empty = RememberDefaults.EMPTY;
            if (remembered == empty) {
                // Dialog visibility starts false and survives recomposition.
                remembered = Assertions.mutableStateOf(Boolean.FALSE);
                composer.k0(remembered);
            }
            MutableState mutableState = (MutableState) remembered;
            Object onOpen = composer.O();
            if (onOpen == empty) {
                onOpen = new StateToggleAction(mutableState, (byte) 8);
                composer.k0(onOpen);
            }
            MediaViews.button((ValueProvider2) onOpen, Objects2.testTag(BaseModifier.INSTANCE, "seed-copy"), false, null, null, null, ThreadContext.copyButtonLabel, composer, 805306422, 508);
            // The dialog is composed only while the visibility flag is true.
            if ((Boolean) mutableState.getValue()) {
                composer.a0(-1688523567);
                Object onDismiss = composer.O();
                if (onDismiss == empty) {
                    onDismiss = new StateToggleAction(mutableState, (byte) 9);
                    composer.k0(onDismiss);
                }
                TagUtils.alertDialog((ValueProvider2) onDismiss, LambdaFactory.composableLambda(-1356140817, new CallbackStateLambda(onConfirmed, mnemonic, mutableState, (byte) 26), composer), null, LambdaFactory.composableLambda(-1688783955, new ComposeContentLambda(mutableState, (byte) 16), composer), ThreadContext.dialogTitle, ThreadContext.dialogText, null, 0L, 0L, 0L, 0L, null, composer, 1772598, 16276);
                composer.p(false);
            } else {
                composer.a0(-1687888346);
                composer.p(false);
            }
        } else {
            composer.U();
        }
        ScopeUpdater scopeUpdater = composer.t();
        if (scopeUpdater != null) {
            scopeUpdater.block = new RestartWithCallback((byte) 2, i, mnemonic, onConfirmed);
        }
    }
}
