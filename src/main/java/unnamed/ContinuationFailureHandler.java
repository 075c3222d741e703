/*
 * Subclasses supply execute(), and any failure passed to onFailure propagates unchanged by
 * default.
 */
package unnamed;

public abstract class ContinuationFailureHandler {

    public abstract void execute();

    public void onFailure(Throwable throwable) {
        // Rethrows the throwable unchanged, whether checked or not
        throw ContinuationFailureHandler.<RuntimeException>rethrow(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so a checked throwable leaves here without
        // being declared.
        throw (T) thrown;
    }
}
