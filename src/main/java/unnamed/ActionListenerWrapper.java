/*
 * Adapts a holder observer to Function0: each change calls trigger on the delegate and passes nothing
 * from the event.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Observer;

/**
 * Forwards each received event to the wrapped delegate.
 */
public final class ActionListenerWrapper implements Observer {
    public final Function0 delegate;

    public ActionListenerWrapper(Function0 wrapped) {
        this.delegate = wrapped;
    }

    @Override
    public final void onChanged(Object event) {
        event.getClass();
        this.delegate.invoke();
    }
}
