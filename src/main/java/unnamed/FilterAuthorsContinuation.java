/*
 * Holds the suspended state of NoteFeed.filterAuthors. On resume it records the result, sets the
 * top bit of flags, and calls filterAuthors again with null arguments and itself.
 */
package unnamed;

import java.util.List;

public final class FilterAuthorsContinuation extends ContinuationImpl {
   public List items;
   public Object result;
   public int flags;
   public final NoteFeed owner;

   public FilterAuthorsContinuation(NoteFeed owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.flags |= Integer.MIN_VALUE;
      return this.owner.filterAuthors(null, null, this);
   }
}
