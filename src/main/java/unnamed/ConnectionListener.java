/*
 * LifecycleListener with empty default pause, resume, start and stop callbacks, so implementers
 * override only the events they need.
 */
package unnamed;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public interface ConnectionListener extends LifecycleEventObserver {
    default void onPause(LifecycleOwner source) {
    }

    default void onResume(LifecycleOwner source) {
    }

    default void onStart(LifecycleOwner source) {
    }

    default void onStop(LifecycleOwner source) {
    }
}
