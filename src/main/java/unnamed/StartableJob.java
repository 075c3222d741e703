/*
 * Coroutine job created unstarted that begins running only when onStart is called. The constructor
 * builds the coroutine from the block with this job as both receiver and completion, and onStart
 * resumes its intercepted form with unit.
 */
package unnamed;

public final class StartableJob extends AsyncTask2 {
    public final cu0 job;

    public StartableJob(ExecContext context, p72 function2) {
        super(context, false);
        this.job = CoroutineUtils3.createCoroutine(function2, this, this);
    }

    @Override
    public final void onStart() {
        try {
            cu0 continuation = this.job;
            try {
                DispatchHelper.resumeCancellable(CoroutineUtils3.intercepted(continuation), ec7.a);
                return;
            } catch (Throwable exception) {
                if (exception instanceof WrappedException) {
                    exception = ((WrappedException) exception).exception;
                }
                resumeWith(new qq5(exception));
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
