/*
 * Declares a single-method contract that maps an rm2 response to an hm1.
 */
package unnamed;

public interface ResultTransformer2 {
    public hm1 transform(rm2 response);
}
