/*
 * Enumerates three change kinds: no operation, addition and removal.
 */
package unnamed;

public enum ChangeOperation {
    NO_OP,
    ADD,
    REMOVE;

    ChangeOperation() {}
}
