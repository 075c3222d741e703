/*
 * An action a screen's state holds until it runs: the target it acts on, the note id it concerns
 * (if any), an extra argument and the bound callback. The last constructor argument is the
 * Kotlin default mask of the decompiled call sites; every defaulted field is null.
 */
package unnamed;

public final class PendingAction {
    public final ActionTarget target;
    public final String noteId;
    public final Object extra;
    public final Object action;

    public PendingAction(ActionTarget target, String noteId, Object extra, Object action, int defaults) {
        this.target = target;
        this.noteId = noteId;
        this.extra = extra;
        this.action = action;
    }
}
