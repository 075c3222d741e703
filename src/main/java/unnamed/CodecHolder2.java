/*
 * Holds a shared default mk1 instance and a lookup that answers false whenever the source or its
 * entry set is null.
 */
package unnamed;

public abstract class CodecHolder2 {
    public static final mk1 DEFAULT_HOLDER = new mk1(new qd5((byte) 20), (byte) 0);

    public static final boolean isAvailableAt(r16 source, long id) {
        if (source != null) {
            aq3 entries = source.a();
            if (entries != null) {
                return entries.b(id);
            }
        }
        return false;
    }
}
