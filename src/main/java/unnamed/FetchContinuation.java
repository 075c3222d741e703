/*
 * Resumes the static SessionState3.fetch: invokeSuspend saves the delivered result, sets the sign
 * bit of label and calls fetch with null, false and 0 arguments plus this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class FetchContinuation
  extends ContinuationImpl
{
  public SessionState3 string;
  public Ref.ObjectRef client;
  public Function1 optionalStore;
  public SuspendLambda optionalRequest;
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
  
  public FetchContinuation(Continuation completion) {
    super(completion);
  }
}
