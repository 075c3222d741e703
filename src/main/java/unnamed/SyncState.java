/*
 * How far a sync has got, as the sync screens compare it: NONE before any sync, or a SyncCursor.
 */
package unnamed;

public interface SyncState {
    SyncState NONE = new SyncState() {
        @Override
        public String toString() {
            return "SyncState.NONE";
        }
    };
}
