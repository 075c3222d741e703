/*
 * Context element that exposes an opacity, keyed by SettingsStore.FLOAT_SOURCE_KEY.
 */
package unnamed;
import kotlin.coroutines.CoroutineContext;

public interface FloatSource extends CoroutineContext.Element {
   float getOpacity();

   @Override
   default CoroutineContext.Key getKey() {
      return SettingsStore.FLOAT_SOURCE_KEY;
   }
}
