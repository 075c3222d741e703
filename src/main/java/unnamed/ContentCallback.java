/*
 * Stores the arguments for one hp4.f call. When invoked, it forwards them with the t82 from p1 and
 * flags from o02.G(3073); p2 is ignored and ec7.a is returned.
 */
package unnamed;

public final class ContentCallback implements p72 {
    public final int width;
    public final int height;
    public final int index;
    public final String label;
    public final z62 onClick;
    public final z62 onLongClick;

    public ContentCallback(int width, int height, int index, String label, z62 onClick, z62 onLongClick, int changed) {
        this.width = width;
        this.height = height;
        this.index = index;
        this.label = label;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        t82 composer = (t82)p1;
        int flags = o02.G(3073);
        hp4.f(this.width, height, index, label, onClick, this.onLongClick, composer, flags);
        return ec7.a;
    }
}
