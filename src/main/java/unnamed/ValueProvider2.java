/*
 * Provider that exposes an untyped value through getValue.
 */
package unnamed;

public interface ValueProvider2 extends Provider {
    Object getValue();
}
