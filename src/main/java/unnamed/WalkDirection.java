/*
 * The order of a file-tree walk: a directory before its contents (TOP_DOWN) or after them
 * (BOTTOM_UP).
 */
package unnamed;

public enum WalkDirection {
    TOP_DOWN,
    BOTTOM_UP
}
