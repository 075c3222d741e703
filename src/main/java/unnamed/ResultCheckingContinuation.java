/*
 * Resumes by rethrowing a failed result and otherwise returning the result unchanged.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultCheckingContinuation extends ContinuationImpl {
  public ResultCheckingContinuation(Continuation $super) {
    super($super);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    return result;
  }
}
