/*
 * Singleton node callback whose event handler only casts the node to InsetsNodeImpl, so any other
 * node type throws ClassCastException. Equality is by identity, with a fixed hash.
 */
package unnamed;

final class NoOpCallback extends NodeElementBase {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public void onNodeEvent(BaseInsetsNode node) {
      InsetsNodeImpl impl = (InsetsNodeImpl)node;
   }

   public boolean equals(Object o) {
      return o == this;
   }

   public int hashCode() {
      return -1929324230;
   }

   public NoOpCallback() {
   }
}
