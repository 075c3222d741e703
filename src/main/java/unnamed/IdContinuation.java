/*
 * Keeps the suspended state of SettingsReadAdapter.readSettings. On resume it stores the result,
 * flags label's sign bit as a re-entry and calls readSettings again with a null argument and this
 * frame.
 */
package unnamed;

public final class IdContinuation extends Continuation2 {
    public final SettingsReadAdapter adapter;
    public Object result;
    public int label;

    public IdContinuation(SettingsReadAdapter settingsReadAdapter, Continuation continuation) {
        super(continuation);
        this.adapter = settingsReadAdapter;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.adapter.readSettings(null, this);
    }
}
