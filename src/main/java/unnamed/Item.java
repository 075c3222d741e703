/*
 * Mutable record carrying a name and an optional boxed index.
 */
package unnamed;

public final class Item extends ValueRecord {
   public String name;
   public Integer index;
}
