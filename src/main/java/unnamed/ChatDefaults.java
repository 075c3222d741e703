/*
 * Holds one shared mk1, built at class load from LazyDescriptorFactory kind 15.
 */
package unnamed;

public abstract class ChatDefaults {
    public static final mk1 DEFAULT_INSTANCE = new mk1(new LazyDescriptorFactory((byte) 15), (byte) 0);
}
