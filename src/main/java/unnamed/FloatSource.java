/*
 * Context element that exposes an opacity, keyed by SettingsStore.FLOAT_SOURCE_KEY.
 */
package unnamed;

public interface FloatSource extends ContextElement {
   float getOpacity();

   @Override
   default ContextKey getKey() {
      return SettingsStore.FLOAT_SOURCE_KEY;
   }
}
