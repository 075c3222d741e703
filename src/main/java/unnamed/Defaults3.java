/*
 * Builds one shared Codec when the class loads, from a LazyValueProvider.
 */
package unnamed;

public abstract class Defaults3 {
    public static final Codec defaultInstance;

    static {
        LazyValueProvider lazyValueProvider = new LazyValueProvider((byte) 10);
        defaultInstance = new Codec(lazyValueProvider, (byte) 1);
    }
}
