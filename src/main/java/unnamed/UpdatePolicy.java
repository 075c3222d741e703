/*
 * Lists four policies: replace, keep, append, or append-or-replace.
 */
package unnamed;

public enum UpdatePolicy {
    REPLACE,
    KEEP,
    APPEND,
    APPEND_OR_REPLACE
}
