/*
 * Resumes the static SessionState3.fetch: invokeSuspend saves the delivered result, sets the sign
 * bit of label and calls fetch with null, false and 0 arguments plus this continuation.
 */
package unnamed;

public final class FetchContinuation
  extends du0
{
  public SessionState3 string;
  public ValueHolder client;
  public b72 optionalStore;
  public SuspendLambda2 optionalRequest;
  public boolean attempt;
  public short refresh;
  public Object result;
  public int label;
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 0x80000000;
    return SessionState3.fetch(null, null, false, 0, null, null, this);
  }
  
  public FetchContinuation(cu0 completion) {
    super(completion);
  }
}
