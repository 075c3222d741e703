package unnamed;

/**
 * Holds one action; the reference is fixed at construction.
 */
public final class ActionHolder {
    public final tr1 action;

    public ActionHolder(tr1 action) {
        this.action = action;
    }
}
