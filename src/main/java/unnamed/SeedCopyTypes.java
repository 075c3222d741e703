/*
 * Classes the seed-copy composables (SeedCopyUi) name under names the tree uses for other classes
 * too (LambdaFactory, ThreadContext); SeedCopyUi imports them by added lines
 * (`import unnamed.SeedCopyTypes.LambdaFactory;`, ...), which shadow the same-package classes.
 * LambdaFactory is Compose's remembered composable lambda; ThreadContext holds the seed-copy
 * button's label and the confirmation dialog's title, text and confirm label.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import com.melneno.app.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SeedCopyTypes {
    private SeedCopyTypes() {
    }

    /** Compose's composable lambdas as SeedCopyUi makes them. */
    public static final class LambdaFactory {
        private LambdaFactory() {
        }

        /**
         * rememberComposableLambda(key, tracked = true, block): the block remembered in the
         * composition under key, with the changed flags R8 dropped (54: key and block static).
         */
        public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
            return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
        }
    }

    /** The seed-copy button's and dialog's fixed contents (composable singletons). */
    public static final class ThreadContext {
        private ThreadContext() {
        }

        /** The copy button's label, a RowScope content ("Copy seed", SheetActionHandler kind 12). */
        public static final ComposableLambda copyButtonLabel =
                ComposableLambdaKt.composableLambdaInstance(1931874001, false, new SheetActionHandler((byte) 12));

        /** The dialog's confirm button's label, a RowScope content ("Copy seed", SheetActionHandler kind 13). */
        public static final ComposableLambda confirmButtonLabel =
                ComposableLambdaKt.composableLambdaInstance(1931874002, false, new SheetActionHandler((byte) 13));

        /** The dialog's title. */
        public static final ComposableLambda dialogTitle =
                ComposableLambdaKt.composableLambdaInstance(1931874003, false, new DialogText(R.string.seed_copy_title));

        /** The dialog's text: what the seed gives and how long it stays on the clipboard. */
        public static final ComposableLambda dialogText =
                ComposableLambdaKt.composableLambdaInstance(1931874004, false, new DialogText(R.string.seed_copy_text));
    }

    /** A dialog slot showing one string resource in the slot's own style (Composer, changed flags). */
    public static final class DialogText implements Function2 {
        public final int resId;

        public DialogText(int resId) {
            this.resId = resId;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            int changed = ((Integer) changedArg).intValue();
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                TextViews.text(StringResources_androidKt.stringResource(resId, composer, 0), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
