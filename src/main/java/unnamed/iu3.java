/*
 * Base for value types stored in a Bundle under a string key. Subclasses supply b(), which
 * toString reports, and e(), which writes a value. The defaults read a Parcelable array, refuse to
 * parse from a string, and compare with qp2.p. The static fields are prebuilt n60 and m60
 * instances for byte codes 0 to 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

public abstract class iu3 {
    public static final n60 b = new n60((byte) 2, false);
    public static final m60 c = new m60((byte) 2, true);
    public static final n60 d = new n60((byte) 3, false);
    public static final m60 e = new m60((byte) 3, true);
    public static final n60 f = new n60((byte) 1, false);
    public static final m60 g = new m60((byte) 1, true);
    public static final n60 h = new n60((byte) 0, false);
    public static final m60 i = new m60((byte) 0, true);
    public static final n60 j = new n60((byte) 4, true);
    public static final m60 k = new m60((byte) 4, true);

    public final boolean a;

    public iu3(boolean a) {
        this.a = a;
    }

    public Object a(String key, Bundle bundle) {
        return (Parcelable[]) bundle.get(key);
    }

    public Object c(String value) {
        throw new UnsupportedOperationException("Arrays don't support default values.");
    }

    /**
     * Ignores previous and defers to c, so a subclass that overrides only c changes both.
     */
    public Object d(String value, Object previous) {
        return c(value);
    }

    public boolean f(Object value, Object other) {
        return qp2.p(value, other);
    }

    @Override
    public final String toString() {
        return b();
    }

    public abstract String b();

    public abstract void e(Bundle bundle, String key, Object value);
}
