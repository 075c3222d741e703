/*
 * Holds one SharedDefault instance, created at class initialization.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final SharedDefault INSTANCE = new SharedDefault();
}
