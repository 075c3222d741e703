/*
 * Holds one shared MultiUtil, built with argument 3 when the class is initialized.
 */
package unnamed;

public final class SerializerHolder {
    public static final MultiUtil serializer;

    static {
        MultiUtil defaultInstance = new MultiUtil((byte) 3);

        serializer = defaultInstance;
    }

}
