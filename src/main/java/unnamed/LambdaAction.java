/*
 * A single Function1 whose kind byte picks one of five behaviours. Each behaviour reads the
 * captured first, second and flag values as different types. Kinds 0 to 3 have their own cases,
 * and any other kind value runs the default label case. The two constructors differ only in
 * argument order.
 */
package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.IntOffset;

public final class LambdaAction implements Function1 {
    public final byte kind;
    public final Object first;
    public final boolean flag;
    public final Object second;

    public LambdaAction(Object first, boolean flag, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    public LambdaAction(boolean flag, Object first, Object second, byte kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        byte type = kind;
        switch (type) {
            // Builds a StackListener from flag, the snapshot list and the state, then adds it to
            // the state's listeners. It returns a Wrapper3 over the state and the listener; the
            // argument is cast but not otherwise used.
            case 0: {
                HistoryNavigatorState state = (HistoryNavigatorState) first;
                List snapshot = (List) second;
                ScopeReceiver receiver = (ScopeReceiver) arg;
                StackListener listener = new StackListener(flag, snapshot, state);
                state.listeners.add(listener);
                return new Wrapper3(state, listener, (byte) 1);
            }
            case 1: {
                State firstState = (State) first;
                MutableState secondState = (MutableState) second;
                FocusScope it = (FocusScope) arg;

                // getClass throws NullPointerException on a null argument before any state is
                // read.
                it.getClass();

                // Sets the second state to true only when flag is set, both states read false and
                // the scope is attached. Once it is true, later calls leave it unchanged.
                boolean b = flag && !((Boolean) firstState.getValue()).booleanValue() && !((Boolean) secondState.getValue()).booleanValue() && it.isAttached();
                if (b) {
                    secondState.setValue(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ActionSource actionSource = (ActionSource) first;
                CoroutineScope scope = (CoroutineScope) second;
                Controller receiver = (Controller) arg;
                // flag picks which pair of keys gets registered: FIRST_KEY and SECOND_KEY with
                // handler kinds 0 and 1, or THIRD_KEY and FOURTH_KEY with kinds 2 and 3.
                if (flag) {
                    ItemHandler one = new ItemHandler(actionSource, scope, (byte) 0);
                    Descriptor[] descriptors = Dispatcher.descriptors;
                    Function0 action = new Action(null, one);
                    receiver.register(Keys.FIRST_KEY, action);

                    ItemHandler two = new ItemHandler(actionSource, scope, (byte) 1);
                    Function0 action2 = new Action(null, two);
                    receiver.register(Keys.SECOND_KEY, action2);
                } else {
                    ItemHandler three = new ItemHandler(actionSource, scope, (byte) 2);
                    Descriptor[] descriptors = Dispatcher.descriptors;
                    Function0 action3 = new Action(null, three);
                    receiver.register(Keys.THIRD_KEY, action3);

                    ItemHandler four = new ItemHandler(actionSource, scope, (byte) 3);
                    Function0 action4 = new Action(null, four);
                    receiver.register(Keys.FOURTH_KEY, action4);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                State offsetState = (State) first;
                IntOffset position = (IntOffset) second;
                DrawScope drawScope = (DrawScope) arg;
                Object value = offsetState.getValue();
                Number num = (Number) value;
                // Adds 5 to the state's numeric value when flag is set, so a value of 10 draws at
                // 15; otherwise it draws at 10.
                float f = num.floatValue() + (flag ? 5.0f : 0.0f);
                drawScope.drawAt(position, 0, 0, f);
                return Unit.INSTANCE;
            }
            // Reached by any kind other than 0 to 3. When flag is set, a Marker(0) is registered
            // under the default anchor. A LabelAction is then always registered under FIFTH_KEY,
            // and the label is bound to the receiver.
            default: {
                String label = (String) first;
                LabelSource labelSource = (LabelSource) second;
                Controller receiver = (Controller) arg;

                if (flag) {
                    Descriptor[] descriptors = Dispatcher.descriptors;
                    Anchor anchor = Anchors.DEFAULT_ANCHOR;
                    Descriptor descriptor = descriptors[3];
                    Marker wrapper = new Marker(0);
                    anchor.getClass();
                    receiver.register(anchor, wrapper);
                }

                LabelAction action = new LabelAction(labelSource, (byte) 0);
                Descriptor[] allDescriptors = Dispatcher.descriptors;
                Function0 wrap = new Action(null, action);
                receiver.register(Keys.FIFTH_KEY, wrap);
                Dispatcher.bind(receiver, label);
                return Unit.INSTANCE;
            }
        }
    }
}
