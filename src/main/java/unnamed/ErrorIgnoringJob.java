/*
 * A subclass of nv5 whose D returns true for any ag0 throwable and passes every other throwable to
 * x.
 */
package unnamed;

public final class ErrorIgnoringJob extends nv5 {
    @Override
    public final boolean D(Throwable e) {
        if (e instanceof ag0) {
            return true;
        }
        return x(e);
    }

    public ErrorIgnoringJob(cu0 context, hw0 completion) {
        super(context, completion);
    }
}
