/*
 * Continuation that can also be completed with a value, failed with a cause, or handed a value
 * together with a three-argument callback.
 */
package unnamed;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

public interface ResultHandler extends Continuation {
    void complete(Object value);

    boolean handleFailure(Throwable cause);

    void emit(Object obj, Function3 callback);

    y21 tryEmit(Object obj, Function3 callback);
}
