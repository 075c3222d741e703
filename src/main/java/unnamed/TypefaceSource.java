/*
 * Interface adding no members to Provider, so implementers fit wherever either type is expected.
 */
package unnamed;

public interface TypefaceSource extends Provider {
}
