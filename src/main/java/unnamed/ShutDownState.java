/*
 * The life states of a recomposition loop, from shut down to having pending work.
 */
package unnamed;

public enum ShutDownState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}
