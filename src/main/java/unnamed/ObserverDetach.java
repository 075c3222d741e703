/*
 * Detaches an observer from what it was registered with (SuspendFunctionAdapter kind 11).
 */
package unnamed;

public final class ObserverDetach {
    public final Observer observer;

    public ObserverDetach(Observer observer) {
        this.observer = observer;
    }
}
