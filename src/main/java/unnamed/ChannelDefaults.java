/*
 * Holds the default channel buffer size. It is read once at class load from the
 * kotlinx.coroutines.channels.defaultBuffer property, with 64 as the default and 1 and 2147483646
 * passed as bounds.
 */
package unnamed;

public final class ChannelDefaults {
    public static final ChannelDefaults INSTANCE = new ChannelDefaults();
    public static final int DEFAULT_BUFFER = (int) AppUtils.getLongProperty("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
}
