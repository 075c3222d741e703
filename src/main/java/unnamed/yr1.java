/*
 * Provides one process-wide yr1, resolved lazily with double-checked locking on the class. When
 * RegistryClasses names a class, that class's static getEmptyRegistry is called reflectively. A
 * missing class, a thrown exception or a null result all fall back to EMPTY_REGISTRY.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class yr1 {
   public static final yr1 EMPTY_REGISTRY;
   /**
    * Volatile so that threads skipping the lock still see a fully published instance.
    */
   public static volatile yr1 globalInstance;

   static {
      yr1 registry = new yr1();
      Map map = Collections.EMPTY_MAP;
      EMPTY_REGISTRY = registry;
   }

   public static yr1 getInstance() {
      RegistryRuntime runtime = RegistryRuntime.INSTANCE;
      yr1 extensionRegistry = globalInstance;
      if (extensionRegistry == null) {
         synchronized (yr1.class) {
            // Read again under the lock because another thread may have set it while this one
            // waited.
            extensionRegistry = globalInstance;
            if (extensionRegistry == null) {
               Class<?> cls = RegistryClasses.fullRegistryClass;
               if (cls != null) {
                  try {
                     extensionRegistry = (yr1) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
                  } catch (Exception unused) {
                  }
               } else {
                  extensionRegistry = null;
               }
               if (extensionRegistry == null) {
                  extensionRegistry = EMPTY_REGISTRY;
               }
               globalInstance = extensionRegistry;
            }
         }
      }
      return extensionRegistry;
   }
}
