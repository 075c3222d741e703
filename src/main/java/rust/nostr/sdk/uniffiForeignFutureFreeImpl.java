/*
 * A single shared instance that native code calls to drop a foreign future by handle: it removes
 * the job from the handle map and cancels the job unless it has already completed.
 */
package rust.nostr.sdk;

import unnamed.Job;

public final class uniffiForeignFutureFreeImpl implements UniffiForeignFutureFree {
   public static final uniffiForeignFutureFreeImpl INSTANCE = new uniffiForeignFutureFreeImpl();

   private uniffiForeignFutureFreeImpl() {
   }

   @Override
   public void callback(long handle) throws InternalException {
      Job job = (Job)Nostr_sdkKt.getUniffiForeignFutureHandleMap().remove(handle);
      if (!job.isCompleted()) {
         job.cancel(null);
      }
   }
}
