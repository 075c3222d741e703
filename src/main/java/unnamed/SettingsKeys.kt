/*
 * How a setting copied into a new account is named there (TranslatorServiceClient passes
 * nextPreset to SettingsCopier.copy and names this class Presets through an import alias): every
 * setting keeps its name, since each account's settings live in a store of their own.
 */
package unnamed

class SettingsKeys private constructor() {
    companion object {
        /** The name the setting [key] takes in the new account's store. */
        @JvmStatic
        fun nextPreset(key: String): String = key
    }
}
