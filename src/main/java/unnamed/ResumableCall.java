/*
 * Holds the state of a suspended SettingsStore.saveSettings call: its fields keep locals between
 * suspensions, and resuming stores the result, sets the sign bit of stateLabel and calls
 * saveSettings again with this frame.
 */
package unnamed;

public final class ResumableCall extends CoroutineFrame {
    // Values kept across suspension points
    public StoredEntry savedEntry;
    public String savedText;
    public byte[] savedBytes;
    public byte[] savedBytesExtra;
    public Object result;
    public final SettingsStore owner;
    public int stateLabel;

    public ResumableCall(SettingsStore owner, CoroutineFrame continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        return this.owner.saveSettings(null, this);
    }
}
