/*
 * A markdown bullet list ("-", "*" or "+" items); [marker] is the item marker.
 */
package unnamed;

public final class BulletListNode extends ValueRecord {
    public char marker;

    public BulletListNode(char marker) {
        this.marker = marker;
    }

    public BulletListNode() {
    }
}
