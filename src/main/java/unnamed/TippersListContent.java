/*
 * Renders tipper-list content as a Compose-style lambda that takes a composer and a flag word,
 * with the byte variant choosing which view is drawn from the same shared state. Variant 0 shows
 * the text of a ProfileState held in state. Every other variant reads a List from state and shows
 * a progress indicator while the list is null, an empty-state message when it is empty, or a list
 * driven by a remembered callback otherwise. In each branch, when the composer reports no need to
 * execute, the body is skipped through skipToGroupEnd.
 */
package unnamed;

import com.melneno.app.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class TippersListContent implements Function2 {
    /**
     * Chooses the branch in invoke: 0 draws the single text view, and any other value draws the
     * list view.
     */
    public final byte variant;
    /**
     * Read through getValue as a ProfileState in variant 0 and as a nullable List in the other
     * variants, so the holder's content must match the variant.
     */
    public final State state;

    public TippersListContent(State state, byte variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        byte variant = this.variant;
        Unit unit = Unit.INSTANCE;
        boolean unchanged = false;
        State state = this.state;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                // The second argument is true unless the low two flag bits equal exactly 2; for
                // example, flags 2 gives false and flags 3 gives true.
                if (composer.shouldExecute((flags & 3) != 2 ? true : unchanged, flags & 1)) {
                    TextViews.text(((ProfileState) state.getValue()).text, null, 0L, null, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 24960, 241662);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                int flags = (Integer) flagsArg;
                if (composer2.shouldExecute((flags & 3) != 2, flags & 1)) {
                    List list = (List) state.getValue();
                    // A null list means the data is not there yet, which is kept apart from an
                    // empty list that shows the tippers_empty message.
                    if (list == null) {
                        composer2.startReplaceGroup(849749784);
                        CircularProgress.render(null, 0L, 0.0f, 0L, 0, 0.0f, composer2, 0, 63);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(849752425);
                        if (list.isEmpty()) {
                            composer2.startReplaceGroup(849752105);
                            TextViews.text(StringResources_androidKt.stringResource(R.string.tippers_empty, composer2, 0), null, 0L, null, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 262142);
                        } else {
                            composer2.startReplaceGroup(849754595);
                            // The ListCallback is rebuilt only when the list differs from the one
                            // seen last time or nothing has been remembered yet, so an unchanged
                            // list keeps the same callback object across recompositions.
                            boolean changed = composer2.changed(list);
                            Object value = composer2.rememberedValue();
                            if (changed || value == Composer.Companion.getEmpty()) {
                                ListCallback listCallback = new ListCallback(list, (byte) 3);
                                composer2.updateRememberedValue(listCallback);
                                value = listCallback;
                            }
                            ActionHelperAlt.render(null, null, null, false, null, null, null, false, null, (Function1) value, composer2, 0, 511);
                        }
                        // This closes the inner group opened for the empty or non-empty case, and
                        // the following call closes the outer group opened before the isEmpty
                        // check, so both paths leave the groups balanced.
                        composer2.endReplaceGroup();
                        composer2.endReplaceGroup();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
