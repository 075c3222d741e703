/*
 * One-argument function whose behaviour depends on kind. Kind 0 stores a ValueSnapshot into the
 * target's state, forwards it to next and returns ec7.a. Any other kind adds next to the target's
 * listeners and returns a ListenerAction built from both with kind 8.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.DisposableEffectScope;

public final class StateUpdateFunction implements Function1 {
    public final byte kind;
    public final ObservableValue target;
    public final Function1 next;

    public StateUpdateFunction(ObservableValue target, Function1 next, byte kind) {
        this.kind = kind;
        this.target = target;
        this.next = next;
    }

    @Override
    public final Object invoke(Object obj) {
        ObservableValue observableValue = this.target;
        Function1 nextFunction = this.next;
        switch (this.kind) {
            case 0:
                ValueSnapshot snapshot = (ValueSnapshot) obj;
                if (observableValue != null) {
                    observableValue.state.setValue(snapshot);
                }
                if (nextFunction != null) {
                    nextFunction.invoke(snapshot);
                }
                return Unit.INSTANCE;
            default:
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                // Unlike kind 0, neither target nor next is null-checked here, and the EffectScope
                // argument is only cast.
                observableValue.listeners.add(nextFunction);
                return new ListenerAction(observableValue, nextFunction, (byte) 8);
        }
    }
}
