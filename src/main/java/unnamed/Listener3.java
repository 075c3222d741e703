/*
 * The navigation controller's observer of its lifecycle owner; the controller registers it with
 * each new owner and removes it from the old one.
 */
package unnamed;

public final class Listener3 implements androidx.lifecycle.LifecycleObserver {
}
