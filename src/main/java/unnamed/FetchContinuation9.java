/*
 * Resume step for FetchWorker.fetchPage: it stores the resumed result, sets the sign bit of
 * labelState, then calls fetchPage again with itself.
 */
package unnamed;

public final class FetchContinuation9 extends du0 {
  public final FetchWorker owner;
  public int state;
  public Object result;
  public int labelState;

  public FetchContinuation9(FetchWorker owner, du0 continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only labelState receives the sign bit here; the separate state field is left unchanged.
    labelState |= 0x80000000;
    return owner.fetchPage(this);
  }
}
