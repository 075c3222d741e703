/*
 * Resumption object for owner.execute: it stores the value it is resumed with, sets the sign bit
 * of stateBits, and calls execute again with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation2 extends ContinuationImpl {
  public final DefaultConnectionProgress owner;
  public Object result;
  public int stateBits;

  public DelegatingContinuation2(
      DefaultConnectionProgress defaultConnectionProgress,
      ContinuationImpl continuation) {
    super(continuation);
    this.owner = defaultConnectionProgress;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.stateBits |= Integer.MIN_VALUE;
    return this.owner.execute(null, this);
  }
}
