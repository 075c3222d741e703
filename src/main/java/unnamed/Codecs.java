/*
 * Builds one shared LocalDefinition from a ValueFactory when the class loads.
 */
package unnamed;

public abstract class Codecs {
    public static final LocalDefinition CODEC;

    static {
        ValueFactory factory = new ValueFactory((byte) 12);
        CODEC = new LocalDefinition(factory, (byte) 1);
    }
}
