/*
 * LifecycleListener with empty default pause, resume, start and stop callbacks, so implementers
 * override only the events they need.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

public interface ConnectionListener extends LifecycleEventObserver {
    default void onPause(StateSource2 source) {
    }

    default void onResume(StateSource2 source) {
    }

    default void onStart(StateSource2 source) {
    }

    default void onStop(StateSource2 source) {
    }
}
