/*
 * Stores a delay, a jw6 context, an inner callback and a short value, then forwards them with the
 * caller's t82 to l22.c.
 */
package unnamed;

public final class LazyInvoker implements p72 {
    public final long delayMillis;
    public final jw6 context;
    public final p72 inner;
    public final short selected;

    public LazyInvoker(long delayMillis, jw6 context, p72 inner, int selected) {
        this.delayMillis = delayMillis;
        this.context = context;
        this.inner = inner;
        // Narrowing to short keeps only the low 16 bits of the given int.
        this.selected = (short) selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t82 composer = (t82) obj;
        ((Integer) obj2).getClass();
        // ORing with 1 always sets the lowest bit of the value given to o02.G; the Integer
        // argument is only null-checked, never read.
        l22.c(this.delayMillis, this.context, this.inner, composer, o02.G(this.selected | 1));
        return ec7.a;
    }
}
