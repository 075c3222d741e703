/*
 * Declares two transforms of a value: one alone, and one using a given Transformer.
 */
package unnamed;

public interface ResultTransformer {
    Object transformInput(Object obj);

    Object transformWith(Transformer transformer, Object obj);
}
