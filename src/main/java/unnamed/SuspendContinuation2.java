/*
 * Serves as the continuation frame for SettingsViewModel.refresh: it stores the last resumed
 * result and a label, and invokeSuspend re-enters refresh(false, this).
 */
package unnamed;

public final class SuspendContinuation2 extends du0 {
    public Object result;
    public int label;
    public boolean isStarted;
    public final SettingsViewModel owner;

    public SuspendContinuation2(SettingsViewModel settingsViewModel, du0 completion) {
        super(completion);
        this.owner = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label (Integer.MIN_VALUE) while keeping its lower bits before this
        // frame is handed back to refresh.
        this.label = this.label | -2147483648;
        return this.owner.refresh(false, this);
    }
}
