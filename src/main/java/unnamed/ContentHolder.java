package unnamed;

public interface ContentHolder {
   Dao getNode();

   /**
    * Suspending call: the result is either returned directly or delivered later through
    * continuation.
    */
   Object compose(Function2 block, Continuation continuation);
}
