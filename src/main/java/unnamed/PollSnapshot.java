/*
 * The type of PollState.snapshot. No code of the first commit reads a member of it; its members
 * come with the poll UI that fills it.
 */
package unnamed;

public final class PollSnapshot {
}
