/*
 * The value a PollState's status flow starts with. INITIAL is the only value the first commit
 * names; the poll UI's other results come with PollUi and its store.
 */
package unnamed;

public enum PollStatus {
    INITIAL
}
