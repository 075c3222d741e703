package unnamed;

import java.util.concurrent.locks.AbstractOwnableSynchronizer;

public final class OwnedRunnable extends AbstractOwnableSynchronizer implements Runnable {
   public final TaskHandle task;

   public final void setOwner(Thread thread) {
      this.setExclusiveOwnerThread(thread);
   }

   @Override
   public final String toString() {
      return this.task.toString();
   }

   @Override
   public final void run() {
   }

   public OwnedRunnable(TaskHandle task) {
      super();
      this.task = task;
   }
}
