/*
 * A single shared instance that native code calls when a polled future can make progress: it
 * removes the continuation stored under the handle and resumes it with the poll code as its
 * result.
 */
package rust.nostr.sdk;

import unnamed.Continuation;

public final class uniffiRustFutureContinuationCallbackImpl implements UniffiRustFutureContinuationCallback {
   public static final uniffiRustFutureContinuationCallbackImpl INSTANCE = new uniffiRustFutureContinuationCallbackImpl();

   private uniffiRustFutureContinuationCallbackImpl() {
   }

   @Override
   public void callback(long data, byte code) throws InternalException {
      // Removing the entry rather than reading it keeps the handle map from holding finished
      // continuations.
      Continuation cont = (Continuation)Nostr_sdkKt.getUniffiContinuationHandleMap().remove(data);
      cont.resumeWith(code);
   }
}
