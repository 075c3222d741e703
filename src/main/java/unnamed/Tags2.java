/*
 * Holds one shared instance and a tag string equal to TagSource's simple class name.
 */
package unnamed;

public final class Tags2 {
  public static final Tags2 INSTANCE = new Tags2();
  public static final String TAG = TagSource.class.getSimpleName();
}
