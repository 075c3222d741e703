/*
 * Suspension frame for NostrClient2.collectEvents. On resume it stores the result, sets the sign
 * bit of stateFlags and re-enters collectEvents with null arguments and this frame. The pending,
 * sinceTimestamp, filter and timeout fields are not touched here.
 */
package unnamed;

import java.time.Duration;
import java.util.List;

import rust.nostr.sdk.Filter;

public final class FilterQueryContinuation extends Continuation2 {
   public List pending;
   public long sinceTimestamp;
   public Filter filter;
   public Duration timeout;
   public Object result;
   public int stateFlags;
   public final NostrClient2 owner;

   public FilterQueryContinuation(NostrClient2 owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.owner.collectEvents(null, null, this);
   }
}
