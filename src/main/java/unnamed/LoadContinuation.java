/*
 * Suspension state for SafeDataUpdater.update. Besides result and label, it keeps the key, the
 * loaded entry and other locals across suspensions. Every resume re-enters update on the same
 * loader with this object.
 */
package unnamed;

public final class LoadContinuation extends du0 {
    public Object prev;
    public Object bs;
    public Object bs2;
    public ValueHolder key;
    public DataEntry loaded;
    public int label;
    public Object result;
    public final SafeDataUpdater loader;

    public LoadContinuation(SafeDataUpdater instance, du0 continuation) {
        super(continuation);
        this.loader = instance;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.update(null, this);
    }
}
