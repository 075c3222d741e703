/*
 * Pairs a state that starts as a LongHolder of 0 with a Mutex, both created once per scope.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Scope holding a state initialised to 0 and a lock.
 */
public final class ContentScopeImpl implements ContentScope {
    public final MutableState flow = StateFactory.create(new LongHolder(0L));
    public final Mutex lock = MutexKt.Mutex(false);
}
