/*
 * Resumes owner.load: invokeSuspend saves the delivered result, sets the sign bit of label and
 * calls load on the SearchViewModel with a null argument and this continuation.
 */
package unnamed;

import java.util.List;

public final class ListContinuation2
  extends du0
{
  public List items;
  public Object result;
  public int label;
  public final SearchViewModel owner;
  
  public ListContinuation2(SearchViewModel owner, du0 completion)
  {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label |= 0x80000000;
    return owner.load(null, this);
  }
}
