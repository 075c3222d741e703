/*
 * Single-method factory that turns a FactoryInput into a FactoryProduct.
 */
package unnamed;

public interface Callable1Factory {
    FactoryProduct create(FactoryInput input);
}
