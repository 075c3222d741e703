/*
 * A one-argument callback that writes its argument into the held state. For two kinds it instead
 * calls a function stored in that state. kind decides how the argument is cast. Most kinds call
 * getClass or booleanValue first, so a null argument throws before setValue is reached.
 */
package unnamed;

import com.melneno.nostr.model.Note;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class StateSetterLambda implements Function1 {
    /**
     * Any value above 24 runs the default branch, which stores the argument cast to LayoutCoordinates.
     */
    public final byte kind;
    public final MutableState state;

    public StateSetterLambda(MutableState state, byte b) {
        this.kind = b;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                ((Boolean) p1).booleanValue();
                this.state.setValue((Boolean) p1);
                break;
            case 1:
                // Kinds 1, 4 and 16 and the default cast to LayoutCoordinates without a null check, so a null
                // argument is stored as it is.
                this.state.setValue((LayoutCoordinates) p1);
                break;
            case 2:
                ((Float) p1).getClass();
                this.state.setValue((Float) p1);
                break;
            case 3:
                ((Note) p1).getClass();
                this.state.setValue((Note) p1);
                break;
            case 4:
                this.state.setValue((LayoutCoordinates) p1);
                break;
            case 5: {
                DualValue value = (DualValue) p1;
                // Stores alternate when useAlternate is set and primary otherwise. A null argument
                // throws when its fields are read.
                this.state.setValue(value.useAlternate ? value.alternate : value.primary);
                break;
            }
            case 6: {
                List list = (List) p1;
                // This is the only kind that tolerates a null state: it skips the write instead of
                // throwing.
                if (this.state != null) {
                    this.state.setValue(list);
                }
                break;
            }
            case 7:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 8:
                ((Note) p1).getClass();
                this.state.setValue((Note) p1);
                break;
            case 9:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 10:
                ((Note) p1).getClass();
                this.state.setValue((Note) p1);
                break;
            case 11:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 12:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 13:
                ((Boolean) p1).getClass();
                this.state.setValue((Boolean) p1);
                break;
            case 14:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 15:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 16:
                this.state.setValue((LayoutCoordinates) p1);
                break;
            case 17:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 18:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 19:
                ((Float) p1).getClass();
                // The only kind that returns something other than ec7.a. The state must hold a
                // b72, whose result is unboxed to float and returned boxed; for example, a
                // function that doubles its input returns 3.0 for 1.5.
                return ((Number) ((Function1) this.state.getValue()).invoke((Float) p1)).floatValue();
            case 20:
                ((Note) p1).getClass();
                this.state.setValue((Note) p1);
                break;
            case 21:
                ((Note) p1).getClass();
                this.state.setValue((Note) p1);
                break;
            case 22:
                ((Boolean) p1).booleanValue();
                this.state.setValue((Boolean) p1);
                break;
            case 23:
                ((String) p1).getClass();
                this.state.setValue((String) p1);
                break;
            case 24:
                ((Function1) this.state.getValue()).invoke((SelectionEvent) p1);
                break;
            default:
                this.state.setValue((LayoutCoordinates) p1);
                break;
        }
        return Unit.INSTANCE;
    }
}
