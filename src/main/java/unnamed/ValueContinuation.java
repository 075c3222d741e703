/*
 * Suspension state for EventSyncManager.processQueue. The resume value goes into result2, because
 * result is a SettingsState field kept across suspensions. Each resume re-enters processQueue with
 * this object.
 */
package unnamed;

public final class ValueContinuation extends du0 {
    public SettingsState result;
    public bs3 bs;
    public Object prev;
    public Object value;
    public Object result2;
    public ValueHolder next;
    public int label;
    public final EventSyncManager manager;

    public ValueContinuation(EventSyncManager manager, du0 continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result2 = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.processQueue(null, this);
    }
}
