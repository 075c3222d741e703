/*
 * Runs one of three captured jobs as a Runnable, chosen by kind. Kinds 0 and 1 forward a start or
 * a stop call to the tracker's dispatcher, using the Integer and ItemKey taken from the Pair. Any
 * other kind cancels a work spec on every handle and then runs cleanup. The four Object fields
 * hold that branch's values and are cast back inside run.
 */
package unnamed;

import android.util.Pair;

import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class WorkRunnable implements Runnable {
   public final byte kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public WorkRunnable(Object first, Object second, Object third, Object fourth, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      switch (kind) {
         case 0: {
            WorkStarter starter = (WorkStarter)this.first;
            Pair pair = (Pair)this.second;
            WorkRequest request = (WorkRequest)this.third;
            CompletionToken token = (CompletionToken)this.fourth;
            starter.tracker.dispatcher.start((Integer)pair.first, (ItemKey)pair.second, request, token);
            break;
         }
         case 1: {
            WorkStarter starter = (WorkStarter)this.first;
            Pair pair = (Pair)this.second;
            WorkRequest request = (WorkRequest)this.third;
            CompletionToken token = (CompletionToken)this.fourth;
            starter.tracker.dispatcher.stop((Integer)pair.first, (ItemKey)pair.second, request, token);
            break;
         }
         default: {
            List handles = (List)this.first;
            Source2 generationalId = (Source2)this.second;
            CleanupTracker cleanupTracker = (CleanupTracker)this.third;
            WorkDatabase workDatabase = (WorkDatabase)this.fourth;
            // Every handle is asked to cancel the same work spec id before cleanup runs over the
            // database with that same handle list.
            for (WorkerHandle handle : (List<WorkerHandle>)handles) {
               handle.cancel(generationalId.workSpecId);
            }

            CleanupUtils.cleanup(cleanupTracker, workDatabase, handles);
         }
      }
   }
}
