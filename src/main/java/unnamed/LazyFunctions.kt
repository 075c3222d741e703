/*
 * Lambdas of the app graph over a lazy handle, so that building them does not build what they
 * reach. Kind 8 is TranslateConfig's probe (ServiceFactory case 28): whether the on-device
 * translator (TagCollector, index 6) can serve translations.
 */
package unnamed

import dagger.Lazy

class LazyFunctions(@JvmField val lazy: Lazy<*>, @JvmField val kind: Byte) : PreferenceStore {
    override suspend fun isDeviceTranslationAvailable(): Boolean = (lazy.get() as TagCollector).isAvailable()
}
