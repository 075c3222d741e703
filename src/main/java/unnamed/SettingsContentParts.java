/*
 * SettingsContent's own lambda classes under names other classes hold (imported there by added
 * lines): StateLambda kind 18 closes the Monero page's confirmation (its dialog state back to
 * none; the StateLambda file is a video screen's lambda), TaskContinuation kind 0 is the effect the
 * Account page launches for its accounts' view model (TaskContinuation.java's kind 0 runs a
 * Worker's run(); the built AccountsViewModel loads its accounts as they change and has nothing to
 * run).
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class SettingsContentParts {
    private SettingsContentParts() {
    }

    public static final class StateLambda implements Action {
        public final MutableState state;
        public final byte kind;

        public StateLambda(MutableState state, byte kind) {
            this.state = state;
            this.kind = kind;
        }

        @Override
        public Object invoke() {
            if (kind != 18) {
                throw new IllegalStateException("StateLambda: no creator makes kind " + kind);
            }
            state.setValue(null);
            return Unit.INSTANCE;
        }
    }

    public static final class TaskContinuation implements Function2<Object, Continuation<? super Unit>, Object> {
        public final AccountsViewModel target;
        public final byte kind;

        public TaskContinuation(AccountsViewModel target, Continuation<? super Unit> completion, byte kind) {
            this.target = target;
            this.kind = kind;
        }

        @Override
        public Object invoke(Object scope, Continuation<? super Unit> completion) {
            return Unit.INSTANCE;
        }
    }
}
