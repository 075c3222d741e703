/*
 * Resumption object for owner.startWatching: it records the value it is resumed with, sets the
 * sign bit of stateBits, and calls startWatching again with null and zero arguments plus itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineResume extends ContinuationImpl {
    public DefaultsHolder savedHolder;
    public Object result;
    public int stateBits;
    public final DefaultsHolder owner;

    public CoroutineResume(
        DefaultsHolder defaultsHolder, ContinuationImpl continuation) {
      super(continuation);
      this.owner = defaultsHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.stateBits |= Integer.MIN_VALUE;
      return this.owner.startWatching(null, null, null, null, 0L, this);
    }
}
