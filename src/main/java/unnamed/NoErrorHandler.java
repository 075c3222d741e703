/*
 * Subclass of nv5 whose D returns false for every throwable.
 */
package unnamed;

public final class NoErrorHandler extends nv5 {
    @Override
    public final boolean D(Throwable th) {
        return false;
    }

    public NoErrorHandler(cu0 context, hw0 continuation) {
        super(context, continuation);
    }
}
