/*
 * Holds one shared Codec, built when the class is first initialized.
 */
package unnamed;

public abstract class CodecHolder {
    public static final Codec codec = new Codec(new LazyValueProvider((byte) 13), (byte) 1);
}
