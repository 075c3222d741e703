/*
 * Supplies a SourceValue to whoever holds an implementation.
 */
package unnamed;

public interface ValueSource {
    SourceValue getSource();
}
