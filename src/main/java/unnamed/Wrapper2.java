/*
 * A value passed to a two-argument callback together with an entry's payload (a).
 */
package unnamed;

public final class Wrapper2 {
    public final Object a;

    public Wrapper2(Object value) {
        this.a = value;
    }
}
