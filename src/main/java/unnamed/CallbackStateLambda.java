/*
 * The seed-copy dialog's confirm button (SeedCopyUi, kind 26), a composable body
 * (Composer, changed flags): a text button labelled "Copy seed" whose click hands the seed to the
 * copy callback (which puts it on the clipboard and notes the copy time) and closes the dialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackStateLambda implements Function2 {
    /** The copy callback, given the seed. */
    public final Function1 onConfirmed;
    public final String mnemonic;
    /** The dialog's visibility flag. */
    public final MutableState visible;
    public final byte kind;

    public CallbackStateLambda(Function1 onConfirmed, String mnemonic, MutableState visible, byte kind) {
        this.onConfirmed = onConfirmed;
        this.mnemonic = mnemonic;
        this.visible = visible;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        if (kind != 26) {
            throw new IllegalStateException("CallbackStateLambda kind " + kind + " is not created");
        }
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The click is rebuilt when the callback or the seed changes, so it never copies an
            // earlier seed.
            boolean inputsChanged = composer.changedInstance(onConfirmed) | composer.changed(mnemonic);
            Object onClick = composer.rememberedValue();
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                Function1 copy = onConfirmed;
                String seed = mnemonic;
                MutableState shown = visible;
                onClick = (Function0<Unit>) () -> {
                    copy.invoke(seed);
                    shown.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            Buttons.textButton((Function0) onClick, TestTagKt.testTag(Modifier.Companion, "seed-copy-confirm"),
                    false, null, null, null, SeedCopyTypes.ThreadContext.confirmButtonLabel, composer, 805306422, 508);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
