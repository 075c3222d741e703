/*
 * The base of the static sequence helpers (Sequences); it has no state of its own.
 */
package unnamed;

public abstract class SequenceBase {
}
