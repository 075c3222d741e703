/*
 * Creates the shared LOCAL_SETTINGS codec once, during class initialisation, from a CodecFactory.
 */
package unnamed;

public abstract class SettingsCodecs {
    public static final ArrayCodec LOCAL_SETTINGS;

    static {
        CodecFactory codecFactory = new CodecFactory((byte) 7);
        LOCAL_SETTINGS = new ArrayCodec(codecFactory, (byte) 1);
    }
}
