/*
 * A screen's panel state (CoroutineTask2 kinds 0 and 13): whether it is active, and the panel's
 * content; copy replaces the fields whose bit in [mask] is clear, as a data class copy does.
 */
package unnamed;

public final class PanelState {
    public final boolean active;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public PanelState(boolean active, Object first, Object second, boolean flag) {
        this.active = active;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public static PanelState copy(PanelState state, boolean active, Object first, Object second, boolean flag, int mask) {
        return new PanelState((mask & 1) != 0 ? state.active : active, (mask & 2) != 0 ? state.first : first,
                (mask & 4) != 0 ? state.second : second, (mask & 8) != 0 ? state.flag : flag);
    }
}
