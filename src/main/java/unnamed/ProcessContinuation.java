/*
 * Resume step for NoteReferenceResolver.fetchMatchingEntries: it stores the resumed result, sets
 * the sign bit of labelState, then calls that method again with null and itself.
 */
package unnamed;

public final class ProcessContinuation extends du0 {
  public final NoteReferenceResolver owner;
  public Object result;
  public int labelState;

  public ProcessContinuation(NoteReferenceResolver owner, du0 continuation) {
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
