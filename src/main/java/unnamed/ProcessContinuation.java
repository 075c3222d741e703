/*
 * Resume step for NoteReferenceResolver.fetchMatchingEntries: it stores the resumed result, sets
 * the sign bit of labelState, then calls that method again with null and itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {
  public final NoteReferenceResolver owner;
  public Object result;
  public int labelState;

  public ProcessContinuation(NoteReferenceResolver owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    labelState |= 0x80000000;
    return owner.fetchMatchingEntries(null, this);
  }
}
