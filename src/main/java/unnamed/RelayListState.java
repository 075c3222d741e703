/*
 * The relay list settings state: the relays in order, and the error to show (null when none).
 * copy$default replaces the fields whose bit in [mask] is clear, as a data class copy does; [a] is the
 * relay list under R8's field name, which the settings screens read.
 */
package unnamed;

public final class RelayListState {
    public final java.util.List relays;
    public final ErrorCode error;
    public final java.util.List a;
    /** The relays and the error under the names the settings pages' bodies read (urls; input, meta). */
    public final java.util.List urls;
    public final ErrorCode input;
    public final ErrorCode meta;

    public RelayListState(java.util.List relays, ErrorCode error) {
        this.relays = relays;
        this.error = error;
        this.a = relays;
        this.urls = relays;
        this.input = error;
        this.meta = error;
    }

    public static RelayListState copy$default(RelayListState state, java.util.List relays, ErrorCode error, int mask) {
        return new RelayListState((mask & 1) != 0 ? state.relays : relays, (mask & 2) != 0 ? state.error : error);
    }
}
