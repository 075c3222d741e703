/*
 * Resume step for TipSyncRepository.scheduleDelayedSync: it stores the resumed result, sets the
 * sign bit of state, then calls that method again with itself and zero.
 */
package unnamed;

public final class RetryContinuation extends du0 {
  public final TipSyncRepository owner;
  public long timeout;
  public Object result;
  public int state;

  public RetryContinuation(TipSyncRepository owner, du0 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Setting the sign bit is how this object marks itself before scheduleDelayedSync sees it
    // again; the lower bits of state are kept.
    state |= 0x80000000;
    return owner.scheduleDelayedSync(0L, this);
  }
}
