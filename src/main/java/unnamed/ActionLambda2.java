/*
 * Two-argument function dispatched on opcode, with its target taken from the inherited o field.
 * Opcode 0 renders composable content. Opcode 1 launches a direct-message task in the view model's
 * scope. Opcode 2 and every other value launch a ScrollTask, with variant 2 or 3, in the
 * controller's host scope. Each branch returns Unit.INSTANCE without waiting for the launched work.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelKt;
import com.melneno.nostr.model.RelayMode;

public final class ActionLambda2 extends Delegate implements Function2 {
    public final byte opcode;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.opcode) {
            case 0:
                Composer composer = (Composer) p0;
                int i = ((Number) p1).intValue();
                throw unselected(0);
            case 1:
                String str = (String) p0;
                RelayMode action = (RelayMode) p1;
                DirectMessagesViewModel viewModel = (DirectMessagesViewModel) this.o;
                // Throws before anything is launched if o is null.
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DirectMessageTask(viewModel, str, action, null, (byte) 13));
                return Unit.INSTANCE;
            case 2:
                throw unselected(2);
                // The offset is unwrapped from the jf7 argument's a field and captured by the
                // task.
            default:
                throw unselected(3);
        }
    }

    /**
     * Kinds 0 (ComposableContent.render, the bookmarks screen's content), 2 and 3 (a
     * ScrollController's ScrollTask): nothing in the tree creates them, and ComposableContent and
     * ScrollController are out of the build or held nowhere.
     */
    private static IllegalStateException unselected(int kind) {
        return new IllegalStateException("ActionLambda2 kind " + kind + ": no creator in the tree");
    }

    /**
     * All arguments except the last go to v8 unchanged; b selects the branch in invoke.
     */
    public ActionLambda2(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.opcode = b;
    }
}
