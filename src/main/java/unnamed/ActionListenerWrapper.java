/*
 * Adapts a holder observer to Clock2: each change calls trigger on the delegate and passes nothing
 * from the event.
 */
package unnamed;

/**
 * Forwards each received event to the wrapped delegate.
 */
public final class ActionListenerWrapper implements HolderObserver {
    public final Clock2 delegate;

    public ActionListenerWrapper(Clock2 wrapped) {
        this.delegate = wrapped;
    }

    @Override
    public final void onChanged(ViewModelHolder event) {
        event.getClass();
        this.delegate.trigger();
    }
}
