/*
 * Callback interface whose methods all default to no-ops; onEvent returns Unit.INSTANCE unless
 * overridden.
 */
package unnamed;

public interface LifecycleCallbacks {
    default void close() {
    }

    default void start() {
    }

    default Object onEvent(Message message) {
        return Unit.INSTANCE;
    }
}
