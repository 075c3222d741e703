/*
 * Represents one handler registered on a gr2 job and lets that handler remove itself. The job's
 * state field holds either a single node of this type directly, or an IncompleteState whose
 * getList is non-null once more handlers exist. detach handles both shapes with lock-free
 * compare-and-swap retry loops. A lone node reports no list and counts as active. The job field
 * must be assigned before getJob, detach or toString run.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobHandleNode extends ListNode implements Disposable, IncompleteState {
   /**
    * Owning job. It stays null until assigned, and getJob refuses to return it while unset.
    */
   public gr2 job;


   /**
    * Subclasses implement this to receive the cause of cancellation.
    */
   public abstract void onCancelled(Throwable th);


   @Override
   public final NodeListType getList() {
      return null;
   }


   @Override
   public final boolean isActive() {
      return true;
   }


   // Removes this node from its job: when it is the job's state itself, the state is swapped for the
   // empty sentinel; otherwise the node is unlinked from the job's node list.
   @Override
   public final void detach() {
      gr2 job = getJob();
      while (true) {
         // Re-read on every pass because other threads may swap the job's state between attempts.
         Object state = job.currentState();
         if (!(state instanceof JobHandleNode)) {
            // A state that is neither a node nor a list-holding IncompleteState leaves nothing to
            // unlink, so the method returns.
            if (state instanceof IncompleteState && ((IncompleteState) state).getList() != null) {
               while (true) {
                  Object next = nextNode();
                  // A Finisher in the next slot means removal has already begun, so nothing more
                  // is done.
                  if (next instanceof Finisher) {
                     return;
                  }
                  // A node whose next is itself is not linked to any other node.
                  if (next == this) {
                     return;
                  }
                  ListNode nextListNode = (ListNode) next;
                  Unsafe unsafe = UnsafeHolder.UNSAFE;
                  long finisherOffset = ListNode.FINISHER_UPDATER;
                  // The Finisher is cached on the next node and reused, so repeated attempts mark
                  // with the same object.
                  Finisher finisher = (Finisher) unsafe.getObjectVolatile(nextListNode, finisherOffset);
                  if (finisher == null) {
                     finisher = new Finisher(nextListNode);
                     unsafe.putObjectVolatile(nextListNode, finisherOffset, finisher);
                  }
                  Unsafe unsafe2;
                  long nextOffset;
                  do {
                     unsafe2 = UnsafeHolder.UNSAFE;
                     nextOffset = ListNode.NEXT_OFFSET;
                     // Swapping this node's next link to the Finisher marks it removed, and only
                     // the thread that wins the swap calls finish. A failed swap is retried while
                     // next is unchanged; otherwise the outer loop re-reads next.
                     if (unsafe2.compareAndSwapObject(this, nextOffset, next, finisher)) {
                        nextListNode.finish();
                        return;
                     }
                  } while (unsafe2.getObjectVolatile(this, nextOffset) == next);
               }
            }
            return;
         }
         // A different single node holds the state, so this one is not attached there and the loop
         // exits.
         if (state != this) {
            break;
         }
         Unsafe unsafe3;
         long stateOffset;
         do {
            unsafe3 = UnsafeHolder.UNSAFE;
            stateOffset = gr2.STATE_OFFSET;
            // Replaces this node with the sentinel. If the state has moved on, the outer loop
            // examines it again.
            if (unsafe3.compareAndSwapObject(job, stateOffset, state, JobStates.SENTINEL_STATE)) {
               return;
            }
         } while (unsafe3.getObjectVolatile(job, stateOffset) == state);
      }
   }


   /**
    * Returns the assigned job, and otherwise reports the job property as uninitialized.
    */
   public final gr2 getJob() {
      gr2 job = this.job;
      if (job != null) {
         return job;
      }
      NullSafeStrings.throwUninitialized("job");
      throw null;
   }


   public boolean needsNotify() {
      return false;
   }


   @Override
   public final String toString() {
      // Shows the identity hashes of both the node and its job. Because the job is fetched through
      // getJob, an unset job also makes toString fail.
      return getClass().getSimpleName() + '@' + PubkeyFormatter.identityHex(this) + "[job@" + PubkeyFormatter.identityHex(getJob()) + ']';
   }
}
