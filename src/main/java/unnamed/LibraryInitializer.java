/*
 * Loading this class runs RegistryLoader.ensureLoaded once, as part of static initialization.
 */
package unnamed;

public final class LibraryInitializer implements LibraryComponent {
   static {
      RegistryLoader.ensureLoaded();
   }
}
