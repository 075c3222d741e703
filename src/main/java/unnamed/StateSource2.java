/* The lifecycle a lifecycle-event effect listens to. */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface StateSource2 extends LifecycleOwner {
}
