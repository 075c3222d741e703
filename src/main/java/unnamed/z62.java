/*
 * z62: a no-argument function under R8's names (kotlin's Function0 with invoke renamed a), which
 * the app's merged callbacks implement.
 */
package unnamed;

public interface z62 {
    Object a();
}
