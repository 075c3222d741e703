/*
 * getHandle returns exactly the context given to the constructor, and toString prints that context
 * inside a CoroutineScope label.
 */
package unnamed;

/**
 * Coroutine scope backed by a fixed context.
 */
public final class ScopeWrapper implements HandleProvider {
    public final ExecutionContext handle;

    public ScopeWrapper(ExecutionContext coroutineContext) {
        this.handle = coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.handle + ")";
    }

    @Override
    public final ExecutionContext getHandle() {
        return this.handle;
    }
}
