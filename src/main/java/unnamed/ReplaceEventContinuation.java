/*
 * Holds the suspended state of RelayManager.replaceEvent. On resume, invokeSuspend stores the
 * result, sets the top bit of stateFlags, and calls replaceEvent again with null arguments and
 * this object as the continuation.
 */
package unnamed;

import rust.nostr.sdk.Event;

public final class ReplaceEventContinuation extends ContinuationImpl {
   public Event event;
   public Object result;
   public int stateFlags;
   public final RelayManager repository;

   public ReplaceEventContinuation(RelayManager repository, ContinuationImpl completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateFlags |= Integer.MIN_VALUE;
      return this.repository.replaceEvent(null, null, this);
   }
}
