/*
 * Failure wrapper with a volatile resumed field whose offset is resolved once at class load
 * through UnsafeHolder.
 */
package unnamed;

public final class WrappedFailure extends FailureBase {
   public static final long RESUMED_OFFSET;
   private volatile int _resumed$volatile;

   public WrappedFailure(Throwable exception, boolean handleCoroutineException) {
      super(exception, handleCoroutineException);
   }

   /**
    * The unchecked generic cast lets any Throwable, even a checked one, escape the static
    * initializer.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      try {
         RESUMED_OFFSET = UnsafeHolder.UNSAFE.objectFieldOffset(WrappedFailure.class.getDeclaredField("_resumed$volatile"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
}
