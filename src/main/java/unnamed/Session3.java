/*
 * The builder scope of a text context menu: the components added so far (a). a() adds a
 * separator between groups of items.
 */
package unnamed;

public final class Session3 {
    public final m43 a = new m43();

    public void a() {
        this.a.a(m43.SEPARATOR);
    }
}
