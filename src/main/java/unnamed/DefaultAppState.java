/*
 * Creates one shared DefaultAppState at class load and holds it in a static field.
 */
package unnamed;

public final class DefaultAppState extends BaseAppState {
   public static final DefaultAppState instance = new DefaultAppState();
}
