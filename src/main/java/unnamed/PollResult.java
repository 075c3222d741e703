/*
 * What a poll's result stream shows: a PollTally (counted votes), a PollCount (a vote count while
 * the tally loads, or after a failed load), PollEmpty (a note without a poll) or PollHidden (no
 * poll store in this composition).
 */
package unnamed;

public interface PollResult {
}
