/*
 * Provides a composition key under which a SessionStateHolder can be read from a Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class LocalKeys {
   public static final WrappedSource VIEW_MODEL_KEY;

   static {
      CreationExtras.Key key = ViewModelProvider.VIEW_MODEL_KEY;
      KeyProvider provider = new KeyProvider(key, (byte) 23);
      VIEW_MODEL_KEY = new WrappedSource(provider);
   }

   public static SessionStateHolder lookupViewModel(Composer composer) {
      // The cast fails if the value stored under the key is not a SessionStateHolder.
      return (SessionStateHolder) composer.get(VIEW_MODEL_KEY);
   }
}
