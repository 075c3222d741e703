/*
 * The one-time probe TranslateConfig runs before it picks a default translation mode: whether the
 * on-device translator app can serve translations.
 */
package unnamed

interface PreferenceStore {
    suspend fun isDeviceTranslationAvailable(): Boolean
}
