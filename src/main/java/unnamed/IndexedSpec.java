/*
 * SpecBase subclass that only forwards its int to the super constructor.
 */
package unnamed;

public final class IndexedSpec extends SpecBase {
    public IndexedSpec(int i) {
        super(i);
    }
}
