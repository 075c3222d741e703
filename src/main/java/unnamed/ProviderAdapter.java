/*
 * Adapts a no-argument lambda for the image loader's factories. Kind 6 (the only kind built)
 * calls the wrapped lambda once, on first use, and hands out that value afterwards, so a factory
 * built at start-up does not reach into the application before a request needs it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ProviderAdapter implements Function0<Object> {
    public final Function0 source;
    public final byte kind;
    private volatile Object value;
    private volatile boolean ready;

    public ProviderAdapter(Function0 source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (!ready) {
            synchronized (this) {
                if (!ready) {
                    value = source.invoke();
                    ready = true;
                }
            }
        }
        return value;
    }
}
